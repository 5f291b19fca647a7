/*
 * Converts between dp and px using the display density, rounding to the nearest whole pixel, and
 * tells whether the screen is in portrait. It also builds image and text buttons whose layout
 * params, from rightAligned, pin them to the right edge and the vertical centre of a
 * RelativeLayout parent.
 */
package net.raltadex.teacher.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Unit conversions, the orientation check and the buttons that screens add to the right end of
 * their toolbar (a RelativeLayout).
 */
public class UIUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating: 11 dp at density 1.5 is 16.5,
        // and adding 0.5 gives 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding runs the other way: 100 px at density 1.5 is 66.7, and adding 0.5
        // casts to 67 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static ImageView createToolbarPrimaryImageButton(Context context, int id, int resId) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setImageResource(resId);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The button is a fixed 48 dp square. CENTER_INSIDE keeps the image within it and never
        // scales it up.
        int size = dip2px(context, 48);
        button.setLayoutParams(rightAligned(size, size));
        return button;
    }

    /** size: the least width of the button, in dp. */
    public static TextView createToolbarPrimaryTextButton(Context context, int id, int size, String text) {
        TextView button = new TextView(context);
        // An id of 0 leaves the view without one.
        if (id != 0) button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setMinWidth(dip2px(context, size));
        button.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 12);
        button.setPadding(padding, 0, padding, 0);
        // The width wraps the text, but setMinWidth keeps it at least size dp wide. The height
        // fills the parent.
        button.setLayoutParams(rightAligned(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    private static RelativeLayout.LayoutParams rightAligned(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }
}
