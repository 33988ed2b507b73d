package net.ellefen.cryptlib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import junit.framework.Assert;

/**
 * Finds and save-erases the files in the tmp directory.
 */
public class FileHelper {

    // The file of userPath in the folder of type; "" gives the folder
    public static File getFile(String userPath, FileType type) {
        File root = new File(System.getProperty("java.io.tmpdir"), "cryptlib");
        return new File(new File(root, type.name()), userPath);
    }

    // Overwrite every byte with zeros, force it to the disk, then delete
    // @throws assertion if the file was not there or is not gone
    static void saveEraseAbsoluteFile(File file) {
        Assert.assertTrue(file.exists());
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            for (long left = raf.length(); left > 0; left -= 8192) {
                raf.write(new byte[(int) Math.min(left, 8192)]);
            }
            raf.getFD().sync();
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        Assert.assertTrue(file.delete() && !file.exists());
    }

}
