/*
 * Stands in for the log helper of the media-controller library android.colin.mediacontroller (no
 * registry serves it): only the member the app calls, writing to the platform log.
 */
package android.colin.mediacontroller;

public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }
}
