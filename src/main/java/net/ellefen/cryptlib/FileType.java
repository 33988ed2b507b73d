package net.ellefen.cryptlib;

/**
 * The kinds of files the library keeps, each in a folder of its own.
 */
public enum FileType {
    TmpFile, TmpThumb
}
