/*
 * Hosts a RongIM chat screen whose title comes from the launching intent's data URI. If that URI's
 * targetId equals the marker value tested in initData, the activity registers itself as the send
 * listener. onSend then marks a message as outgoing, and onSent re-sends a copy to every id in the
 * fixed userIds list except the conversation's own target. For any other target a pass-through
 * listener is installed instead, so no copies are made.
 */
package net.raltadex.teacher.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.MessageEvent;

public class ConversationActivity extends BaseActivity implements RongIM.OnSendMessageListener {


    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;

    /**
     * Title text and data URI, both read from the launching intent in setUserName.
     */
    String targetTitle;
    Uri uri;
    /**
     * Recipients of the copies made by sendGroupMsg, filled with four fixed ids in initData.
     */
    List<String> userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must come before initToolbar and setListener, which use mTitle and mBack.
        ButterKnife.inject(this);
        initToolbar();
        setListener();
        initData();
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_news);
    }

    private void setListener() {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

        }
    }

    /**
     * The intent must carry a data URI with targetId and title query parameters. If either is
     * absent, getQueryParameter returns null and the following equals or toString call throws.
     */
    private void initData() {
        userIds = new ArrayList<>();
        userIds.add("1");
        userIds.add("2");
        userIds.add("10086");
        userIds.add("1220");

        Log.e("RongYun", "进入会话界面");
        // Posts an empty MessageEvent on the default EventBus each time the screen opens, for any
        // subscriber to react to.
        EventBus.getDefault().post(new MessageEvent());
        setUserName();
        if (getIntent().getData().getQueryParameter("targetId").equals("群发")) {
            Log.e("RongYun", "listener success");
            RongIM.getInstance().setSendMessageListener(this);
        } else {
            // Installing this listener also replaces any earlier registration of a broadcast
            // screen with RongIM, so ordinary chats never reach sendGroupMsg.
            RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
                @Override
                public Message onSend(Message message) {
                    return message;
                }

                @Override
                public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                    return false;
                }
            });
        }
    }

    private void setUserName() {

        uri = getIntent().getData();
        targetTitle = uri.getQueryParameter("title").toString();
        mTitle.setText(targetTitle);
    }

    /**
     * Re-sends the content of a just-sent message as private messages to each id in userIds except
     * the current targetId. With targetId "2", copies go to "1", "10086" and "1220". Text is
     * rebuilt with TextMessage.obtain, while image and voice content objects are passed on as they
     * are. Any other content type is skipped, and every callback only logs.
     */
    private void sendGroupMsg(Message message) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            Log.e("RongYun", "onReceived-TextMessage:" + textMessage.getContent());
            for (String userId : userIds) {
                if (!getIntent().getData().getQueryParameter("targetId").equals(userId)) {
                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, userId, TextMessage.obtain(textMessage.getContent()), "", "", new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            Log.e("RongYun", "send to " + userId + "->error");
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e("RongYun", "send to " + userId + "->success");
                        }
                    });
                }
            }
        } else if (messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.e("RongYun", "onReceived-ImageMessage:" + imageMessage.getRemoteUri());
            for (String userId : userIds) {
                if (!getIntent().getData().getQueryParameter("targetId").equals(userId)) {
                    RongIM.getInstance().getRongIMClient().sendImageMessage(Conversation.ConversationType.PRIVATE, userId, imageMessage, "", "", new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            Log.e("RongYun", "send to " + userId + "->attached");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("RongYun", "send to " + userId + "->error");
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Log.e("RongYun", "send to " + userId + "->success");
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
                }
            }
        } else if (messageContent instanceof VoiceMessage) {

            VoiceMessage voiceMessage = (VoiceMessage) messageContent;

            Log.e("RongYun send", "onReceived-voiceMessage:" + voiceMessage.getUri().toString());
            for (String userId : userIds) {
                if (!getIntent().getData().getQueryParameter("targetId").equals(userId)) {
                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, userId, voiceMessage, "", "", new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            Log.e("RongYun", "send to " + userId + "->error");
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e("RongYun", "send to " + userId + "->success");
                        }
                    });
                }
            }
        }
    }

    /**
     * Set by onSend and cleared after every onSent, so sendGroupMsg runs only for a message that
     * passed through onSend since the last onSent.
     */
    private boolean control;

    @Override
    public Message onSend(Message message) {
        control = true;
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        Log.e("RongYun", "send->success");
        if (control) {
            sendGroupMsg(message);
        }
        control = false;
        return false;
    }
}
