/*
 * Shows short toasts from a string or a string resource. The overloads without a context use
 * RaltaDexApplication.getInstance(). showPayResult picks between the pay-success and pay-failure
 * strings.
 */
package net.raltadex.teacher.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;

/**
 * Short toasts, from the application context when none is given.
 */
public class ToastUtils {

    public static void showToast(String text) {
        showToast(RaltaDexApplication.getInstance(), text);
    }

    public static void showToast(int resId) {
        showToast(RaltaDexApplication.getInstance(), resId);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The activity serves only as the toast's context.
     */
    public static void showPayResult(Activity activity, boolean success) {
        showToast(activity, success ? R.string.pay_success : R.string.pay_failure);
    }
}
