/*
 * Checks how TmpDir erases tmp files and folders. Before each test, java.io.tmpdir is pointed at a
 * fresh JUnit TemporaryFolder, so FileHelper.getFile resolves under it. Hard links kept outside
 * the cryptlib folders outlive deletion and show whether the bytes were zeroed.
 */
package net.ellefen.cryptlib;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TmpDirTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void pointTmpDirAtTemporaryFolder() {
        // Must precede any getFile call, because getFile reads this property on every call.
        System.setProperty("java.io.tmpdir", tmp.getRoot().getPath());
    }

    private static File write(String userPath, FileType type) throws Exception {
        File file = FileHelper.getFile(userPath, type);
        // Creates the type folder and any subfolder, such as sub for "sub/b".
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    @Test
    public void saveEraseTmpDirRemovesBothFolders() throws Exception {
        File link = new File(tmp.getRoot(), "link");
        // The hard link shares the file's data, so after the erase it still shows whether the
        // three bytes became zeros.
        Files.createLink(link.toPath(), write("a", FileType.TmpFile).toPath());
        write("sub/b", FileType.TmpThumb);
        TmpDir.saveEraseTmpDir();
        assertArrayEquals(new byte[3], Files.readAllBytes(link.toPath()));
        for (FileType type : FileType.values()) {
            assertFalse(FileHelper.getFile("", type).exists());
        }
        // Absent folders pass quietly
        TmpDir.saveEraseTmpDir();
    }

    @Test
    public void saveEraseTmpFileZeroesAndRemovesFileAndThumb() throws Exception {
        File file = write("a", FileType.TmpFile);
        File thumb = write("a", FileType.TmpThumb);
        // "b" has no thumbnail, so erasing it checks that a missing thumb passes without error.
        File noThumb = write("b", FileType.TmpFile);
        File link = new File(tmp.getRoot(), "link");
        Files.createLink(link.toPath(), file.toPath());
        TmpDir.saveEraseTmpFile("a");
        TmpDir.saveEraseTmpFile("b");
        assertFalse(file.exists() || thumb.exists() || noThumb.exists());
        assertArrayEquals(new byte[3], Files.readAllBytes(link.toPath()));
        // A second erase of the now-gone name is expected to fail with AssertionError.
        assertThrows(AssertionError.class, () -> TmpDir.saveEraseTmpFile("a"));
    }

    @Test
    public void saveEraseTmpThumbOnlyKeepsTmpFile() throws Exception {
        File file = write("a", FileType.TmpFile);
        File thumb = write("a", FileType.TmpThumb);
        TmpDir.saveEraseTmpThumbOnly("a");
        assertFalse(thumb.exists());
        assertTrue(file.exists());
    }

}
