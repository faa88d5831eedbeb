/*
 * Decides where camera recordings and snapshots go and creates the folders; both paths stay null
 * until init runs.
 */
package management.lxgdgj.com.xmcamera;

import android.content.Context;

import java.io.File;

/**
 * Folders of the camera recordings (*.mp4) and snapshots (*.jpg), made by FunSupport.init.
 */
public final class FunPath {

    public static String PATH_VIDEO;
    public static String PATH_CAPTURE_TEMP;

    private FunPath() {
    }

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used in that case.
        if (base == null) {
            base = context.getFilesDir();
        }
        PATH_VIDEO = mkdir(new File(base, "video"));
        PATH_CAPTURE_TEMP = mkdir(new File(base, "capture"));
    }

    private static String mkdir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
