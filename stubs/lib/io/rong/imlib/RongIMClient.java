/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.imlib;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_USER_OR_PASSWD_ERROR, RC_NET_UNAVAILABLE
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onError(Integer messageId, ErrorCode errorCode);

        public abstract void onSuccess(Integer messageId);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** The IM cloud: every message sent in this process, whoever was logged in. */
    private static final List<Message> messages = new ArrayList<>();
    /** The client that listens for what arrives for its user (one connected client, as on a phone). */
    private static RongIMClient receiver;

    private String currentUserId;
    private OnReceiveMessageListener receiveListener;

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Sends as the connected user; without a connection the callback gets an error. */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            String pushContent, String pushData, SendMessageCallback callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(-1, ErrorCode.RC_NET_UNAVAILABLE);
            return null;
        }
        // The callback runs before this returns, and a send never fails once connected, while the
        // RongCloud client answers only after its server does.
        Message message = store(type, targetId, content);
        if (callback != null) callback.onSuccess(message.getMessageId());
        return message;
    }

    /** As sendMessage; the image is kept where it lies, which becomes its remote address. */
    public Message sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
            String pushContent, String pushData, SendImageMessageCallback callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(null, ErrorCode.RC_NET_UNAVAILABLE);
            return null;
        }
        if (content.getRemoteUri() == null) content.setRemoteUri(content.getLocalUri());
        Message message = store(type, targetId, content);
        if (callback != null) {
            callback.onAttached(message);
            callback.onProgress(message, 100);
            callback.onSuccess(message);
        }
        return message;
    }

    /** Tells the listener of each message stored for this client's user by another user. */
    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
        receiver = this;
    }

    private Message store(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message;
        synchronized (messages) {
            message = new Message(type, targetId, currentUserId, content);
            message.setMessageId(messages.size() + 1);
            messages.add(message);
        }
        RongIMClient listening = receiver;
        if (listening != null && listening.receiveListener != null && !targetId.equals(currentUserId)
                && targetId.equals(listening.currentUserId)) {
            listening.receiveListener.onReceived(message, 0);
        }
        return message;
    }

    /** The messages between the connected user and another user (or of a group), oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        synchronized (messages) {
            for (Message message : messages) {
                if (message.getConversationType() == type && inConversation(message, type, targetId)) list.add(message);
            }
        }
        return list;
    }

    private boolean inConversation(Message message, Conversation.ConversationType type, String targetId) {
        if (type != Conversation.ConversationType.PRIVATE) return targetId.equals(message.getTargetId());
        return targetId.equals(message.getTargetId()) && String.valueOf(currentUserId).equals(message.getSenderUserId())
                || targetId.equals(message.getSenderUserId()) && String.valueOf(currentUserId).equals(message.getTargetId());
    }

    /** Marks what the other side of a conversation sent to the connected user as read. */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        for (Message message : getHistoryMessages(type, targetId)) {
            if (!String.valueOf(currentUserId).equals(message.getSenderUserId())) message.setRead(true);
        }
        return true;
    }

    /**
     * Messages received by the connected user in conversations of this type and not read yet.
     */
    public int getUnreadCount(Conversation.ConversationType type) {
        int count = 0;
        synchronized (messages) {
            for (Message message : messages) {
                if (message.getConversationType() == type && !message.isRead()
                        && String.valueOf(currentUserId).equals(message.getTargetId())
                        && !message.getTargetId().equals(message.getSenderUserId())) {
                    count++;
                }
            }
        }
        return count;
    }
}
