package net.raltadex.teacher.cache;

import java.io.File;

import net.raltadex.teacher.RaltaDexApplication;

/**
 * Where the app keeps the pictures it takes and crops: folders of its own files directory.
 */
public class FileManager {

    public static File cameraDir() {
        return new File(RaltaDexApplication.getInstance().getFilesDir(), "camera");
    }

    /**
     * A new, not yet existing file for a cropped picture, in a folder that exists.
     */
    public static File newCropFile() {
        File dir = new File(RaltaDexApplication.getInstance().getCacheDir(), "crop");
        dir.mkdirs();
        return new File(dir, "crop" + System.currentTimeMillis() + ".jpg");
    }
}
