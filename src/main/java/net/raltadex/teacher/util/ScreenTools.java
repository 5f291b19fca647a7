/*
 * Keeps one instance, made on first use, that holds the application context and reads the current
 * display metrics on each call.
 */
package net.raltadex.teacher.util;

import android.content.Context;

/**
 * Screen size and dp conversion for one context's display.
 */
public class ScreenTools {

    private static ScreenTools instance;
    private Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (instance == null) {
            // The first caller's context is the one kept; context arguments on later calls are
            // ignored.
            instance = new ScreenTools(context);
        }
        return instance;
    }

    public int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
