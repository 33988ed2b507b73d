import java.io.File;
import java.nio.file.Files;

import net.ellefen.cryptlib.*;

// Writes a tmp file per name, then cleans the tmp dir
public class TmpDirExample {

    public static void main(String[] args) throws Exception {
        for (String name : args) {
            File file = FileHelper.getFile(name, FileType.TmpFile);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes());
        }
        File dir = FileHelper.getFile("", FileType.TmpFile);
        TmpDir.saveEraseTmpDir();
        System.out.println(dir + " exists: " + dir.exists());
    }

}
