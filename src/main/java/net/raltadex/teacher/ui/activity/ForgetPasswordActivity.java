/*
 * Lets a user reset their password with a phone number, an SMS verification code and a chosen
 * role. Tapping the code button asks SmsHelper to send a code and to listen for incoming SMS. When
 * a code is extracted, the listener writes it into the code field, and each request reply starts a
 * 90-second countdown on the button. Tapping send checks the four inputs and POSTs them with
 * Volley, closing the screen when the server answers resultCode 1. Two checkboxes, kept mutually
 * exclusive, pick the role, and onDestroy stops the SMS listener, the timer and pending UI posts.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.raltadex.teacher.R;
import net.raltadex.teacher.net.SmsHelper;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.util.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.bt_getidentify_code)
    Button getIdentifyCode;
    @InjectView(R.id.et_input_identify_code)
    EditText inputIdentifyCode;
    @InjectView(R.id.et_input_new_password)
    EditText inputNewPassword;
    @InjectView(R.id.et_inputphone)
    EditText inputPhone;
    private String identifyCode;
    private TextWatcher watcher;
    @InjectView(R.id.btn_send)
    Button mSend;
    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.boss)
    CheckBox mBoss;
    @InjectView(R.id.teacher)
    CheckBox mTeacher;
    /**
     * Role sent to the server: -1 until a checkbox changes, then 3 for the boss box or 2 for the
     * teacher box. The send button refuses -1.
     */
    private int Roletype =-1;
    @InjectView(R.id.back)
    View mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Views must be injected before initToolBar and initView, which use the fields directly.
        ButterKnife.inject(this);
        mUIHandler = new Handler();

        // Created before initView because initView attaches the SMS listener to this helper.
        mSMSHelper = new SmsHelper(getApplicationContext(), getVolleyRequestQueue());

        initToolBar();
        initView();
    }

    private void initView() {

        getIdentifyCode.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mBack.setOnClickListener(this);

        // Request results and network errors close the progress dialog opened in onClick. A
        // received SMS is shown as a toast, and an extracted code fills the code field.
        mSMSHelper.setListener(new SmsHelper.SmsListener() {
            @Override
            public void onRequestVerificationCode(boolean successful, String reason) {
                dismissProgressDialog();
                onGetVerificationCode(successful, reason);
            }

            @Override
            public void onNetworkException() {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);
            }

            @Override
            public void onReceivedSms(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onReceivedVerificationCode(String verificationCode) {
                onVerificationCodeReceived(verificationCode);
            }
        });

        // The two boxes act as a radio pair. Example: checking boss calls
        // mTeacher.setChecked(false). If teacher was checked, its listener runs with false,
        // re-checks boss with no change and sets 3. Back here, Roletype is set to 3 again.
        mBoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTeacher.setChecked(!isChecked);
                if (isChecked) {
                    Roletype = 3;
                }else {
                    Roletype =2;
                }
            }
        });
        mTeacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBoss.setChecked(!isChecked);
               if (isChecked) {
                   Roletype = 2;
               }else {
                   Roletype =3;
               }
            }
        });
    }

    private void initToolBar() {
        mTitle.setText(R.string.text_forget_password);
    }

    private void onVerificationCodeReceived(String verificationCode) {
        inputIdentifyCode.setText(verificationCode);
    }

    /**
     * The countdown starts whether or not the request succeeded. Only the toast differs: a fixed
     * string on success, the helper's reason otherwise.
     */
    private void onGetVerificationCode(boolean successful, String reason) {

        if (successful) {
            startVerificationCodeTimer();
            ToastUtils.showToast(R.string.verification_code_send);
        } else {

            startVerificationCodeTimer();
            ToastUtils.showToast(reason);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:

                // Inputs are trimmed, so entries made only of whitespace count as empty.
                String finalNewPassword = inputNewPassword.getText().toString().trim();
                String finalIdentifyCode = inputIdentifyCode.getText().toString().trim();
                String finalPhone = inputPhone.getText().toString().trim();

                // Any empty field, or a role never chosen, blocks the request with a toast.
                if(finalNewPassword.isEmpty() ||finalIdentifyCode.isEmpty()
                                || finalPhone.isEmpty()|| Roletype ==-1){
                    ToastUtils.showToast("信息输入有误");
                    return;
                }
                send(finalNewPassword, finalIdentifyCode, finalPhone,Roletype);
                break;
            case R.id.bt_getidentify_code:

                String phone = inputPhone.getText().toString().trim();
                // Only an 11-character phone number starts a request; any other input does nothing
                // and shows no message. The SmsHelper listener dismisses the dialog shown here.
                if (!phone.isEmpty() && phone.length() == 11) {
                    showProgressDialog();
                    mSMSHelper.beginListenSms();
                    mSMSHelper.getVerificationCode(phone);
                }

                break;
               case R.id.back:
                   onBackPressed();
                break;
            default:
                break;
        }
    }

    private void send(
            final String finalNewPassword,
            final String finalIdentifyCode,
            final String finalPhone,
            final int Roletype)
    {
        // POSTs the reset to the password-by-SMS endpoint. The response listener and the error
        // listener both dismiss the progress dialog.
        StringRequest request = new VolleyStringRequest(
                Request.Method.POST,
                "https://admin.school.example/Safe_modPassOfsms.do",
                new VolleyResponseListener()
                {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        dismissProgressDialog();
                        int resultCode = json.getIntValue("resultCode");
                        String message = json.getString("message");
                         Log.e("json", json.toJSONString());
                        // resultCode 1 shows the server message and closes the screen. Every other
                        // code only shows the message and leaves the inputs for another try.
                        switch (resultCode) {
                            case 1:
                                ToastUtils.showToast(message);
                                finish();
                                break;
                                default:
                                    ToastUtils.showToast(message);
                                  break;

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.network_exception);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The four form fields go into the map the base request supplies. roleType is sent
                // as its decimal string, "2" or "3".
                Map<String, String> params = super.getParams();
                params.put("smsCaptcha", finalIdentifyCode);
                params.put("login_password", finalNewPassword);
                params.put("phone_number", finalPhone);
                params.put("roleType",String.valueOf(Roletype));
                return params;
            }
        };

        getVolleyRequestQueue().add(request);

    }

    public void getIdentifyCodeSms(final String phone) {

    }

    SmsHelper mSMSHelper;

    /**
     * Countdown length in seconds; each timer tick removes one.
     */
    final private int VERIFICATION_CODE_TIME_INTERVAL = 90;
    int mVerifyCodeTime = 0;
    Timer mSMSTimer;

    Handler mUIHandler;

    /**
     * Cancels any earlier timer first so two timers never tick the same counter. The task fires at
     * once and then every 1000 ms on the Timer's own thread, so it posts each tick to mUIHandler
     * to reach the button on the main thread.
     */
    public void startVerificationCodeTimer() {

        stopVerificationCodeTimer();
        mVerifyCodeTime = VERIFICATION_CODE_TIME_INTERVAL;

        mSMSTimer = new Timer();

        final Runnable timerTickCallback = new Runnable() {
            @Override
            public void run() {
                onVerifyCodeTimerTick();
            }
        };

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mUIHandler.post(timerTickCallback);
            }

        };

        mSMSTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Also zeroes the counter, so a tick already posted to the handler restores the button instead
     * of counting down.
     */
    public void stopVerificationCodeTimer() {

        if (mSMSTimer != null) {

            mSMSTimer.cancel();
            mSMSTimer = null;
        }

        mVerifyCodeTime = 0;
    }

    /**
     * Runs on the main thread. Starting from 90, the first tick shows 89 plus the seconds suffix
     * and disables the button. The tick after the one that shows 0 restores the label and
     * re-enables the button, and later ticks repeat that while the timer runs.
     */
    public void onVerifyCodeTimerTick() {

        if (mVerifyCodeTime > 0) {

            --mVerifyCodeTime;
            getIdentifyCode.setText(mVerifyCodeTime + getString(R.string.second));
            getIdentifyCode.setEnabled(false);

        } else {

            getIdentifyCode.setText(R.string.get_verification_code);
            getIdentifyCode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SMS listening, cancels the timer and drops ticks already posted, so nothing
        // updates views after the activity is gone.
        mSMSHelper.endListenSms();
        stopVerificationCodeTimer();
        mUIHandler.removeCallbacksAndMessages(null);
    }
}
