package net.ellefen.cryptlib;

import java.io.File;

import junit.framework.Assert;

/**
 * Handles touching the files in the tmp directory.
 */
public class TmpDir {

    // Save Erase all files (including thumbs) for one file
    // NOTE: Does NOT save-erase the userpath! deleting the file is the callers responsibility
    static void saveEraseTmpFile(String userPath) {
        File file = FileHelper.getFile(userPath, FileType.TmpFile);
        FileHelper.saveEraseAbsoluteFile(file);

        file = FileHelper.getFile(userPath, FileType.TmpThumb);
        // The thumb may not exist for every file, so it is erased only when present; the tmp file
        // above is erased unconditionally.
        if (file.exists()) {
            FileHelper.saveEraseAbsoluteFile(file);
        }
    }

    // Clean tmp file- and tmp dir
    // @throws assertion if not all dirs or files have been deleted
    public static void saveEraseTmpDir() {
        File file = FileHelper.getFile("", FileType.TmpFile);
        deleteDirectoryRecursive(file);

        // Clean TmpThumb
        file = FileHelper.getFile("", FileType.TmpThumb);
        deleteDirectoryRecursive(file);
    }

    // Clean one TmpThumb file
    static void saveEraseTmpThumbOnly(String userPathOfFile) {
        File thumbFile = FileHelper.getFile(userPathOfFile, FileType.TmpThumb);
        FileHelper.saveEraseAbsoluteFile(thumbFile);
    }

    ////////////////////////
    // Helpers
    ////////////////////////

    private static void deleteDirectoryRecursive(File dir) {
        // Recursively delete all
        if (dir.exists()) {
            File[] childs = dir.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read; the
            // children are then skipped, but deleting the entry itself is still attempted.
            if (childs != null) {
                for (File child : childs) {
                    if (child.isDirectory()) {
                        deleteDirectoryRecursive(child);
                    }
                    else {
                        // A failed delete throws here, so the remaining children and the directory
                        // itself stay in place.
                        FileHelper.saveEraseAbsoluteFile(child);
                    }
                }
            }
            // After emptying the childs, try to delete
            Boolean dirDelOk = dir.delete();
            // The directory can only be deleted once the loop above has emptied it.
            Assert.assertTrue(dirDelOk && !dir.exists()); // for root of file tree
        }
    }

}
