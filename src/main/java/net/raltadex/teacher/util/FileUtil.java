package net.raltadex.teacher.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Deletes the files directly inside a folder; the folder itself stays.
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                // Subfolders are not emptied, and a failed delete is ignored.
                item.delete();
            }
        }
    }
}
