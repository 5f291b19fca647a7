/*
 * Stands in for the umeng update SDK (com.umeng.update, an app-store-like update service that no
 * registry serves): only the members the app calls. The check asks no store; it answers
 * "no update" (status 1) to the listener on the main thread, as the SDK answers asynchronously.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static boolean sAutoPopup = true;
    private static UmengUpdateListener sListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
        sAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void update(final Context context) {
        final UmengUpdateListener listener = sListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUpdateReturned(1, null); // 1: no update
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (response == null) return;
        new AlertDialog.Builder(context).setTitle(response.version).setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
