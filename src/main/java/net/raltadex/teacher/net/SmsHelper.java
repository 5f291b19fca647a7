package net.raltadex.teacher.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.raltadex.teacher.Const;

/**
 * Asks the server to send a verification code to a phone, and while listening reads the incoming
 * SMS broadcasts and hands the code found in them to the listener.
 */
public class SmsHelper {

    public interface SmsListener {
        void onRequestVerificationCode(boolean successful, String reason);

        void onNetworkException();

        void onReceivedSms(String message);

        void onReceivedVerificationCode(String verificationCode);
    }

    /**
     * The first run of 4 to 6 digits is taken as the code. For "code 482913, valid 5 min" that is
     * "482913". A run of 8 digits yields its first 6.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4,6}");

    private final Context mContext;
    private final RequestQueue mQueue;
    private SmsListener mListener;
    private BroadcastReceiver mReceiver;

    public SmsHelper(Context context, RequestQueue queue) {
        mContext = context;
        mQueue = queue;
    }

    public void setListener(SmsListener listener) {
        mListener = listener;
    }

    public void beginListenSms() {
        // A second call while listening is ignored, so a single endListenSms unregisters it.
        if (mReceiver != null) return;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StringBuilder body = new StringBuilder();
                // A long SMS arrives in several parts. They are joined in order first, so a code
                // that spans two parts is still found.
                for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    body.append(message.getMessageBody());
                }
                // With no listener the message is read and dropped.
                if (mListener == null) return;
                mListener.onReceivedSms(body.toString());
                Matcher matcher = CODE.matcher(body);
                if (matcher.find()) mListener.onReceivedVerificationCode(matcher.group());
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    public void endListenSms() {
        if (mReceiver == null) return;
        mContext.unregisterReceiver(mReceiver);
        // Cleared so that beginListenSms can register a new receiver.
        mReceiver = null;
    }

    public void getVerificationCode(final String phone) {
        mQueue.add(new VolleyStringRequest(Request.Method.POST,
                "https://admin.school.example/Face_sendSmsCaptcha.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                if (mListener != null) {
                    // Any result code other than SUCCESS reports failure, with the server's
                    // message as the reason.
                    mListener.onRequestVerificationCode(json.getIntValue("resultCode") == Const.respnseResultCode.SUCCESS, json.getString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, a timeout included, is reported as a network exception.
                if (mListener != null) mListener.onNetworkException();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the session map of VolleyStringRequest, so the phone is sent along
                // with the session.
                Map<String, String> params = super.getParams();
                params.put("phone_number", phone);
                return params;
            }
        });
    }
}
