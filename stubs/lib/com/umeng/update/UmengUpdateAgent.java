/*
 * Stands in for the umeng update SDK (com.umeng.update, an app-store-like update service that no
 * registry serves): only the members the app calls. The service is this class: it keeps the
 * newest version it offers, by default none newer than the installed app (only a test's own call
 * to setNewestVersion offers a newer one), and a check compares that with the app's versionCode
 * from the package manager: newer answers status 0 with the offer, else "no update" (status 1),
 * to the listener on the main thread, as the SDK answers asynchronously.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static boolean sAutoPopup = true;
    private static UmengUpdateListener sListener;
    private static int sNewestVersionCode;
    private static UpdateResponse sNewest;

    /**
     * The flag is kept but never read, so no dialog opens by itself here, unlike the umeng SDK,
     * which by default shows its own update dialog.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
        sAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    /** The newest version the service offers; null offers only the installed app's own. */
    public static void setNewestVersion(int versionCode, UpdateResponse response) {
        sNewestVersionCode = versionCode;
        sNewest = response;
    }

    public static void update(final Context context) {
        final UmengUpdateListener listener = sListener;
        final UpdateResponse newest = sNewest;
        final boolean newer = newest != null && sNewestVersionCode > installedVersionCode(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUpdateReturned(newer ? 0 : 1, newer ? newest : null); // 0: update, 1: none
            }
        });
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (response == null) return;
        new AlertDialog.Builder(context).setTitle(response.version).setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
