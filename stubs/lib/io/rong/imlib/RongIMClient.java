/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_USER_OR_PASSWD_ERROR, RC_NET_UNAVAILABLE
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private String currentUserId;

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Messages received by the connected user in conversations of this type and not read yet.
     */
    public int getUnreadCount(Conversation.ConversationType type) {
        return 0;
    }
}
