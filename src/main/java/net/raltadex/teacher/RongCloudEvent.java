package net.raltadex.teacher;

import android.content.Context;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import net.raltadex.teacher.bean.MessageEvent;

/**
 * Listens to the IM connection for the app: once connected, and on each message received, the
 * home screen's unread badge is refreshed through a MessageEvent.
 */
public class RongCloudEvent {

    private static RongCloudEvent instance;
    private final Context context;

    private RongCloudEvent(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new RongCloudEvent(context);
    }

    public static RongCloudEvent getInstance() {
        return instance;
    }

    public void setOtherListener() {
        RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                EventBus.getDefault().post(new MessageEvent());
                return false;
            }
        });
        EventBus.getDefault().post(new MessageEvent());
    }
}
