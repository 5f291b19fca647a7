package net.raltadex.teacher.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /** The status bar's height in pixels (0 if the system names none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, hence the zero fallback.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
