/*
 * Lets the user set a new password with an SMS verification code instead of the old one. Tapping
 * the get-code button asks SmsHelper to send a code to the stored phone number and to listen for
 * the reply SMS. Its callbacks close the progress dialog, fill the code field and start a
 * 90-second countdown on the button. The countdown runs on a java.util.Timer whose ticks are
 * posted to a main-thread Handler. Confirming posts the code, new password, role type and phone
 * number, and on success saves the password and goes back.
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
import net.raltadex.teacher.ui.activity.SecurityCenterActivity;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

public class ReplacePasswordByCodeFragment extends BaseFragment implements View.OnClickListener {
  @InjectView(R.id.et_new_pass_word) EditText mNewPassword;
  @InjectView(R.id.et_code) EditText mCodeEt;
  @InjectView(R.id.btn_get_code) Button mGetCodeBtn;
  @InjectView(R.id.btn_confirm) Button mconfirmBtn;

  String smsCode;
  Handler mUIHandler;
  Timer mSMSTimer;
  SecurityCenterActivity mActivity;
  SmsHelper mSMSHelper;

  /**
   * Seconds the get-code button stays disabled after each request.
   */
  private final int VERIFICATION_CODE_TIME_INTERVAL = 90;
  /**
   * Seconds left in the countdown; 0 lets a tick enable the button.
   */
  int mVerifyCodeTime = 0;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_replace_password_by_code, container, false);
    ButterKnife.inject(this, view);
    // Precondition: the host activity must be SecurityCenterActivity, which supplies the progress
    // dialog and the Volley request queue.
    mActivity = (SecurityCenterActivity) getActivity();
    mUIHandler = new Handler();
    mSMSHelper = new SmsHelper(mActivity, mActivity.getVolleyRequestQueue());
    setListeners();
    return view;
  }

  private void setListeners() {
    mGetCodeBtn.setOnClickListener(this);
    mconfirmBtn.setOnClickListener(this);
    mSMSHelper.setListener(new SmsHelper.SmsListener() {
      @Override public void onRequestVerificationCode(boolean successful, String msg) {
        // Each SmsHelper result closes the progress dialog opened in onClick.
        mActivity.dismissProgressDialog();
        onGetVerificationCode(successful, msg);
      }

      @Override public void onNetworkException() {
        mActivity.dismissProgressDialog();
        ToastUtils.showToast(R.string.network_exception);
      }

      @Override public void onReceivedSms(String smsContent) {
        ToastUtils.showToast(smsContent);
      }

      @Override public void onReceivedVerificationCode(String verificationCode) {
        onVerificationCodeReceived(verificationCode);
      }
    });
  }

  private void onVerificationCodeReceived(String code) {
    mCodeEt.setText(code);
  }

  /**
   * Both outcomes start the countdown, so the button is locked for 90 seconds even when sending
   * failed; only the toast differs.
   */
  private void onGetVerificationCode(boolean successful, String msg) {
    if (successful) {
      startVerificationCodeTimer();
      ToastUtils.showToast(R.string.verification_code_send);
    } else {
      startVerificationCodeTimer();
      ToastUtils.showToast(msg);
    }
  }

  /**
   * Stops SMS listening, cancels the timer and drops ticks already posted to the handler, so no
   * callback touches views after the fragment is gone.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    mSMSHelper.endListenSms();
    stopVerificationCodeTimer();
    mUIHandler.removeCallbacksAndMessages(null);
  }

  public void startVerificationCodeTimer() {
    // Cancels any running timer first, so repeated requests never leave two timers ticking the
    // same counter.
    stopVerificationCodeTimer();
    mVerifyCodeTime = VERIFICATION_CODE_TIME_INTERVAL;
    mSMSTimer = new Timer();
    final Runnable timerTickCallback = new Runnable() {
      public void run() {
        ReplacePasswordByCodeFragment.this.onVerifyCodeTimerTick();
      }
    };
    TimerTask task = new TimerTask() {
      @Override public void run() {
        // The TimerTask runs on the timer's own thread. Posting to mUIHandler, created on the main
        // thread in onCreateView, moves the button update onto the UI thread.
        mUIHandler.post(timerTickCallback);
      }
    };
    // The first tick runs at once, then one per second: 90 becomes 89 right away, and the button
    // reads 0 after 90 ticks, about 89 seconds later. The next tick re-enables it.
    mSMSTimer.schedule(task, 0, 1000);
  }

  /**
   * Leaves the button text as it is; with the timer cancelled, no further tick changes it.
   */
  public void stopVerificationCodeTimer() {
    if (null != mSMSTimer) {
      mSMSTimer.cancel();
      mSMSTimer = null;
    }
    mVerifyCodeTime = 0;
  }

  public void onVerifyCodeTimerTick() {
    if (mVerifyCodeTime > 0) {
      mVerifyCodeTime--;
      mGetCodeBtn.setText(mVerifyCodeTime + mActivity.getString(R.string.second));
      mGetCodeBtn.setEnabled(false);
    } else {
      // The timer keeps firing every second at zero and reapplies this state until it is stopped.
      mGetCodeBtn.setText(R.string.get_verification_code);
      mGetCodeBtn.setEnabled(true);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_confirm:
        replacePassword();
        break;
      case R.id.btn_get_code:
        // The dialog is closed by the SmsHelper callbacks, on either a result or a network
        // exception.
        mActivity.showProgressDialog();
        mSMSHelper.beginListenSms();
        mSMSHelper.getVerificationCode(User.getPhone());
        break;
    }
  }

  /**
   * Asks the server directly to send a captcha to the stored phone. resultCode 1 also stores the
   * returned captcha from the first root entry in smsCode; codes 0 and 2 only show the message,
   * and a network error is only logged.
   */
  private void getCode() {
    mActivity.showProgressDialog();
    String url = "https://admin.school.example/Face_sendSmsCaptcha.do";
    StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
      @Override public void handleJson(JSONObject json) {
        super.handleJson(json);
        mActivity.dismissProgressDialog();
        int result = json.getIntValue("resultCode");
        String msg = json.getString("message");
        switch (result) {
          case 0:
            ToastUtils.showToast(getContext(), msg);
            break;
          case 1:
            ToastUtils.showToast(getContext(), msg);
            smsCode = json.getJSONArray("root").getJSONObject(0).getString("smsCaptcha");
            break;
          case 2:
            ToastUtils.showToast(getContext(), msg);

            break;
        }
      }
    }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        mActivity.dismissProgressDialog();
        Log.e("net", String.valueOf(error.getMessage()));
      }
    }) {
      @Override protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = super.getParams();
        m.put("phone_number", User.getPhone());
        return m;
      }
    };
    mActivity.getVolleyRequestQueue().add(request);
  }

  /**
   * Shows the dialog first, then closes it at once if either field is empty, so a request is sent
   * only with both values. Result codes other than 0 and 1 only close the dialog.
   */
  private void replacePassword() {
    mActivity.showProgressDialog();
    final String code = mCodeEt.getText().toString();
    final String newPassword = mNewPassword.getText().toString();
    if (code.isEmpty() || newPassword.isEmpty()) {
      mActivity.dismissProgressDialog();
      ToastUtils.showToast(getContext(), "请正确填写信息");
    } else {
      String url = "https://admin.school.example/Safe_modPassOfsms.do";
      StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
        @Override public void handleJson(JSONObject json) {
          super.handleJson(json);
          mActivity.dismissProgressDialog();
          int result = json.getIntValue("resultCode");
          String msg = json.getString("message");
          switch (result) {
            case 0:
              ToastUtils.showToast(getContext(), msg);
              break;
            case 1:
              ToastUtils.showToast(getContext(), msg);
              // Keeps the locally stored password in step with the server before leaving the
              // screen.
              User.setPasw(newPassword);
              mActivity.onBackPressed();
              break;
          }
        }
      }, new Response.ErrorListener() {
        @Override public void onErrorResponse(VolleyError error) {
          Log.e("net", String.valueOf(error.getMessage()));
          mActivity.dismissProgressDialog();
        }
      }) {
        // Sends the typed code, the new password, the user's role type as text and the phone
        // number.
        @Override protected Map<String, String> getParams() throws AuthFailureError {
          Map<String, String> map = super.getParams();
          map.put("smsCaptcha", code);
          map.put("login_password", newPassword);
          map.put("roleType", String.valueOf(User.getRoleType()));
          map.put("phone_number", User.getPhone());
          return map;
        }
      };
      mActivity.getVolleyRequestQueue().add(request);
    }
  }
}
