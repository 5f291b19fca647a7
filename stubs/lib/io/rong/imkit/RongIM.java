/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {

    private static RongIM instance;
    private static Context context;
    private static LocationProvider locationProvider;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private final RongIMClient client = new RongIMClient();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private UserInfo currentUserInfo;
    private OnSendMessageListener sendMessageListener;

    public interface LocationProvider {
        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST, NOT_FOLLOWED
    }

    /** onSend may change the message or return null to keep it from being sent. */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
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
        // Unlike the RongCloud SDK, which checks the token with its servers before it answers,
        // this stub answers at once, in the calling thread. A null or empty token gets
        // onTokenIncorrect. Any other token succeeds. The user ID is the current user info's ID if
        // one was set, and otherwise the token string itself, which also becomes the client's
        // current user ID.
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

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** From the cache, else from the provider (kept in the cache if it was set up so). */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheUserInfo) userInfoCache.put(userId, userInfo);
        }
        return userInfo;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /** Opens the app's conversation screen through the intent its manifest entry declares. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** Sends as the conversation screen does: through the send listener's onSend, then onSent. */
    public void sendMessage(Message message, String pushContent, String pushData,
            final RongIMClient.SendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        final Message toSend = listener == null ? message : listener.onSend(message);
        if (toSend == null) return;
        client.sendMessage(toSend.getConversationType(), toSend.getTargetId(), toSend.getContent(), pushContent,
                pushData, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                        if (listener != null) listener.onSent(toSend, SentMessageErrorCode.UNKNOWN);
                        if (callback != null) callback.onError(messageId, errorCode);
                    }

                    @Override
                    public void onSuccess(Integer messageId) {
                        if (listener != null) listener.onSent(toSend, null);
                        if (callback != null) callback.onSuccess(messageId);
                    }
                });
    }
}
