/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static RongIM instance;
    private static Context context;
    private static LocationProvider locationProvider;
    private final RongIMClient client = new RongIMClient();
    private UserInfo currentUserInfo;

    public interface LocationProvider {
        interface LocationCallback {
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * A token is handed out by the login; a user connects with a non-empty one.
     */
    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            String userId = instance.currentUserInfo == null ? token : instance.currentUserInfo.getUserId();
            instance.client.setCurrentUserId(userId);
            callback.onSuccess(userId);
        }
        return instance.client;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }
}
