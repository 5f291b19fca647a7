/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the conversation
 * screen's content (the SDK's conversation fragment), for the conversation that the hosting
 * activity's intent data names (rong://<package>/conversation/<type>?targetId=…&title=…):
 * the list of its messages, a text box, a send button and a location button.
 */
package io.rong.imkit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class ConversationView extends LinearLayout {

    private final ArrayAdapter<String> adapter;
    private final EditText input;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;

    public ConversationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ListView list = new ListView(context);
        list.setTag("rc_list");
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setTag("rc_edit_text");
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button location = new Button(context);
        location.setTag("rc_location");
        location.setText("位置");
        location.setOnClickListener(v -> startLocation());
        bar.addView(location);
        Button send = new Button(context);
        send.setTag("rc_send");
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            input.setText("");
            send(TextMessage.obtain(text));
        });
        bar.addView(send);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Activity activity = activity(context);
        Uri data = activity == null ? null : activity.getIntent().getData();
        if (data != null && RongIM.getInstance() != null) {
            type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase());
            targetId = data.getQueryParameter("targetId");
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(type, targetId);
            refresh();
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private void send(MessageContent content) {
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        Message message = new Message(type, targetId, client.getCurrentUserId(), content);
        RongIM.getInstance().sendMessage(message, null, null, null);
        refresh();
    }

    private void startLocation() {
        RongIM.LocationProvider provider = RongIM.getLocationProvider();
        if (provider == null) return;
        provider.onStartLocation(getContext(), new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                send(message);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /** Shows the conversation's messages, each as "sender: content". */
    private void refresh() {
        adapter.clear();
        for (Message message : RongIM.getInstance().getRongIMClient().getHistoryMessages(type, targetId)) {
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            String name = sender == null ? message.getSenderUserId() : sender.getName();
            adapter.add(name + ": " + message.getContent().getSummary());
        }
    }
}
