/*
 * Walks a resource directory tree and, for every file whose name ends in xml, copies each quoted
 * android:text value into string.txt under the root path, one value per line. main starts the walk
 * at rootPath, getFiles recurses through folders, resolve makes sure the output file exists, and
 * largeFileIO reads the XML and appends the values.
 */
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileXmlUtils {

    /**
     * Root of the walk and also the folder that receives string.txt; that output name ends in txt,
     * so the walk never reads it back in.
     */
    public static String rootPath = "D:\\Android\\android-shop-to-x\\app\\src\\main\\res";

    public static void main(String[] args) {

        getFiles(rootPath);

    }

    public static void getFiles(String path) {

        // listFiles returns null when the path is not a readable directory, so the null check
        // below quietly ends that branch.
        File[] files = new File(path).listFiles();

        int fileSize = files != null ? files.length : 0;

        if (files != null)
            for (File file : files) {
                if (file.isDirectory()) {
                    getFiles(file.getPath());
                } else {
                    if (file.getName().endsWith("xml")) {
                        resolve(file.getAbsolutePath());
                    }
                }
            }
    }

    public static void resolve(String xmlPath) {

        File translateFile = new File(rootPath, "string.txt");

        if (!translateFile.exists()) {
            try {
                translateFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        largeFileIO(xmlPath, translateFile.getAbsolutePath());

    }

    /**
     * 10M大缓冲区读写加速
     */
    public static void largeFileIO(String large_file_path, String in_write_path) {
        try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(new File(large_file_path)));
             BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"), 10 * 1024 * 1024);//10M缓冲区
             FileWriter fileWriter = new FileWriter(in_write_path, true)) {
            String line;
            while (br.ready()) {
                line = br.readLine();
                // Example: <TextView android:text="Hi" android:text="Yo"/> splits into <TextView ,
                // "Hi" and "Yo"/>, which write Hi and Yo.
                for (String content : line.split("android:text=")) {
                    // Only pieces holding a complete quoted value are written; the piece before the
                    // first attribute usually has none.
                    int open = content.indexOf("\""), close = content.indexOf("\"", open + 1);
                    if (open >= 0 && close > 0) {
                        fileWriter.append(content.substring(open + 1, close) + "\n");
                    }
                }
            }

            br.close();
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("读写异常========================================");
        }
    }

}
