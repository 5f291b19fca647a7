/*
 * Replacement for android.colin.mediacontroller.Log (a media-controller library no registry
 * serves): the logging call the app makes, passed on to android.util.Log.
 */
package android.colin.mediacontroller;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
