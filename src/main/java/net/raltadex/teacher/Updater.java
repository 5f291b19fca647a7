/*
 * Wraps the update agent's check. forceUpdate turns off the automatic prompt and installs a
 * listener: status 0 shows the update dialog, and 1 and 3 show toasts. It then starts the check,
 * while update() only starts a check and sets nothing.
 */
package net.raltadex.teacher;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import net.raltadex.teacher.util.ToastUtils;

/**
 * 自动升级
 */
public class Updater {
    public static void forceUpdate(final Context context) {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Any other status, such as 2, gives no feedback.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case 1: // has no update
                        ToastUtils.showToast(R.string.there_is_no_update);
                        break;
                    case 3: // time out
                        ToastUtils.showToast(R.string.network_exception);
                        break;
                }
            }
        });
        UmengUpdateAgent.update(context);
    }

    public static void update(final Context context) {
        UmengUpdateAgent.update(context);
    }
}
