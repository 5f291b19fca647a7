package net.raltadex.teacher.util;

import android.util.Log;

/**
 * Error-level log lines under the app's tag.
 */
public class LogUtils {
    private static final String TAG = "raltadex";

    /**
     * Only the error level is offered, and every line carries the one tag.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
