/*
 * Lets the logged-in user change their phone number in two steps: get an SMS verification code,
 * then submit it with the new number. The get-code button starts SmsHelper listening and requests
 * a code for the current User phone. SmsHelper callbacks close the progress dialog, fill in the
 * code field and start a 90-second button cooldown. The confirm button checks both fields and
 * posts them; on success the user is logged out and the app restarted. A Timer posts countdown
 * ticks to mUIHandler, and onDestroy stops the timer, the SMS listening and any pending ticks.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.net.SmsHelper;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.SecurityCenterActivity;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 更换手机号码
 */

public class ReplacePhoneFragment extends BaseFragment implements View.OnClickListener {


    @InjectView(R.id.et_new_phone)
    EditText mNewPhoneEt;
    @InjectView(R.id.et_code)
    EditText mCodeEt;
    @InjectView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @InjectView(R.id.btn_confirm)
    Button mConfirmBtn;

    /**
     * Created in onCreateView with the host activity's request queue; setListeners attaches its
     * callbacks before any click can request a code.
     */
    SmsHelper mSMSHelper;
    Handler mUIHandler;
    Timer mSMSTimer;
    /**
     * The host must be a SecurityCenterActivity, or the cast in onCreateView throws
     * ClassCastException.
     */
    SecurityCenterActivity mActivity;

    String smsCode;

    private final int VERIFICATION_CODE_TIME_INTERVAL = 90;    //verification code refresh time interval
    /**
     * Seconds left in the cooldown; at 0 the next tick re-enables the get-code button.
     */
    int mVerifyCodeTime = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_phone, container, false);
        ButterKnife.inject(this, view);
        mActivity = (SecurityCenterActivity) getActivity();
        mUIHandler = new Handler();
        mSMSHelper = new SmsHelper(mActivity, mActivity.getVolleyRequestQueue());
        setListeners();
        return view;
    }

    private void setListeners() {
        mGetCodeBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mSMSHelper.setListener(new SmsHelper.SmsListener() {
            @Override
            public void onRequestVerificationCode(boolean success, String reason) {
                // Both the result callback and the network-failure callback close the dialog
                // opened in onClick.
                mActivity.dismissProgressDialog();
                ReplacePhoneFragment.this.onGetVerificationCode(success, reason);

            }

            @Override
            public void onNetworkException() {
                mActivity.dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);
            }

            @Override
            public void onReceivedSms(String smsBody) {

                ToastUtils.showToast(smsBody);
            }

            @Override
            public void onReceivedVerificationCode(String verificationCode) {
                // Fills in the code field with the code SmsHelper reports, so the user need not
                // type it.
                onVerificationCodeReceived(verificationCode);
            }

        });
    }

    private void onVerificationCodeReceived(String verificationCode) {
        mCodeEt.setText(verificationCode);
    }

    /**
     * The cooldown starts on both outcomes, so the button is locked for 90 seconds even after a
     * failed request; only the toast differs.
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the SMS listening begun in onClick, cancels the countdown and drops ticks already
        // posted but not yet run, so no tick touches views after destruction.
        mSMSHelper.endListenSms();
        stopVerificationCodeTimer();
        mUIHandler.removeCallbacksAndMessages(null);
    }

    public void startVerificationCodeTimer() {
        // Cancels any earlier timer first, so repeated requests never leave two timers counting
        // down the same field.
        stopVerificationCodeTimer();
        mVerifyCodeTime = VERIFICATION_CODE_TIME_INTERVAL;
        mSMSTimer = new Timer();

        final Runnable timerTickCallback = new Runnable() {
            public void run() {
                onVerifyCodeTimerTick();
            }
        };

        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so each tick is posted to
                // mUIHandler and updates the button on the main thread.
                mUIHandler.post(timerTickCallback);
            }
        };
        // The first tick runs at once, then every 1000 ms. Starting from 90, the first tick shows
        // 89 and the 90th shows 0. The 91st, about 90 seconds in, re-enables the button, and the
        // timer keeps ticking until it is stopped.
        mSMSTimer.schedule(timerTask, 0, 1000);
    }

    public void stopVerificationCodeTimer() {
        if (mSMSTimer != null) {
            mSMSTimer.cancel();
            mSMSTimer = null;
        }
        mVerifyCodeTime = 0;
    }

    public void onVerifyCodeTimerTick() {
        if (mVerifyCodeTime > 0) {
            --mVerifyCodeTime;
            // The label is the remaining count followed by the "second" string resource, e.g. 89
            // and that suffix; the button stays disabled while counting.
            mGetCodeBtn.setText(mVerifyCodeTime +mActivity.getString(R.string.second));
            mGetCodeBtn.setEnabled(false);
        } else {
            // Reached once the count is 0, and repeated on every later tick while the timer runs.
            mGetCodeBtn.setText(R.string.get_verification_code);
            mGetCodeBtn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                //第一步 获取验证码
                mActivity.showProgressDialog();
                // Listening starts before the request so an early SMS is not missed; the code goes
                // to the user's current phone, not to the number typed as the new one.
                mSMSHelper.beginListenSms();
                mSMSHelper.getVerificationCode(User.getPhone());
                break;
            case R.id.btn_confirm://更换手机号码，成功提示登录新机，并退出登录。
                replacePhone();
                break;

        }

    }

    /**
     * Posts the current phone number to the captcha endpoint; on resultCode 1 it stores the first
     * root entry's smsCaptcha in smsCode, and other codes only close the dialog.
     */
    private void getCode() {
        //获取短信验证码
        mActivity.showProgressDialog();
        String url = "https://admin.school-app.example/Face_sendSmsCaptcha.do";
        StringRequest request = new VolleyStringRequest(Request.Method.POST, url,
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        mActivity.dismissProgressDialog();

                        int result = json.getIntValue("resultCode");
                        String message = json.getString("message");
                        switch (result) {
                            case -2://非法请求
                                ToastUtils.showToast(getContext(), "非法请求");
                                break;
                            case -1://未登录
                                ToastUtils.showToast(getContext(), "请先登录");
                                break;
                            case 0://失败
                                ToastUtils.showToast(getContext(), message);
                                break;
                            case 1://成功
                                JSONArray jsonArray = json.getJSONArray("root");
                                smsCode = jsonArray.getJSONObject(0).getString("smsCaptcha");
                                Log.e("yanzhengma", "smsCaptcha received");
                                ToastUtils.showToast(getContext(), message);
                                break;

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("net", String.valueOf(volleyError.getMessage()));
                mActivity.dismissProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                params.put("phone_number", User.getPhone());
                return params;
            }
        };
        mActivity.getVolleyRequestQueue().add(request);

    }

    /**
     * Checks input before any request: an empty code, or a new number that is empty or not exactly
     * 11 characters, shows an error toast and sends nothing.
     */
    private void replacePhone() {
        //第二步 更换手机号码
        mActivity.showProgressDialog();
        // Kept as finals because getParams runs later, when Volley builds the request body.
        final String code = mCodeEt.getText().toString();
        final String newPhone = mNewPhoneEt.getText().toString();

        String url = "https://admin.school-app.example/Safe_modPhoneNumber.do";
        if (code.isEmpty() || newPhone.isEmpty() || newPhone.length() != 11) {
            mActivity.dismissProgressDialog();
            ToastUtils.showToast(getContext(), "请正确填写信息");
        } else {
            StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
                @Override
                public void handleJson(JSONObject json) {
                    super.handleJson(json);
                    // Closed before the switch, so the dialog goes away for every resultCode,
                    // including ones neither case handles.
                    mActivity.dismissProgressDialog();
                    int resultCode = json.getIntValue("resultCode");
                    String message = json.getString("message");

                    switch (resultCode) {
                        case 0:
                            ToastUtils.showToast(getContext(), message);
                            break;
                        case 1:
                            ToastUtils.showToast(getContext(), message);
                            // On success the session is cleared and the whole app restarted, so
                            // the user has to log in again.
                            User.logOut();
                            RaltaDexApplication.getInstance().restart();
                            break;
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e("net", String.valueOf(volleyError.getMessage()));
                    mActivity.dismissProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = super.getParams();
                    params.put("smsCaptcha", code);
                    params.put("phone_number", newPhone);
                    return params;
                }
            };
            mActivity.addRequest(request);
        }
    }
}
