/*
 * Changes the password using the old and the new one. Confirming checks that both fields are
 * filled, posts them to the server, and on resultCode 1 saves the new password locally and returns
 * to the previous screen. Views are found by hand with findViewById, and the host activity must be
 * SecurityCenterActivity for its progress dialog and request queue.
 */
package net.raltadex.teacher.ui.fragment;

import android.colin.mediacontroller.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.SecurityCenterActivity;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

public class ReplacePasswordFragment extends BaseFragment {

  EditText mOldPasswordEt;
  EditText mNewPasswordEt;
  Button mConfirmBtn;
  SecurityCenterActivity mActivity;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_replace_password, container, false);
    initViews(view);
    // Cast after inflation; changePassword relies on mActivity for the dialog and the queue.
    mActivity = (SecurityCenterActivity) getActivity();
    setListener();
    return view;
  }

  private void initViews(View view) {
    mOldPasswordEt = (EditText) view.findViewById(R.id.et_old_pass_word);
    mNewPasswordEt = (EditText) view.findViewById(R.id.et_new_pass_word);
    mConfirmBtn = (Button) view.findViewById(R.id.btn_confirm);
  }

  private void setListener() {
    // Routes clicks through click, which switches on the view id; only the confirm button is
    // registered.
    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        click(v);
      }
    };
    mConfirmBtn.setOnClickListener(listener);
  }

  private void click(View v) {
    switch (v.getId()) {
      case R.id.btn_confirm:
        changePassword();
        break;
    }
  }

  private void changePassword() {
    // The dialog opens before validation, so the empty-input branch must close it again.
    mActivity.showProgressDialog();
    final String oldPassword = mOldPasswordEt.getText().toString();
    final String newPassword = mNewPasswordEt.getText().toString();
    if (oldPassword.isEmpty() || newPassword.isEmpty()) {
      mActivity.dismissProgressDialog();
      ToastUtils.showToast(getContext(), "请正确填写信息");
    } else {
      String url = "https://admin.school.example/Safe_modPass.do";
      StringRequest request = new VolleyStringRequest(Request.Method.POST, url,
          new VolleyResponseListener() {
          @Override public void handleJson(JSONObject json) {
            super.handleJson(json);
            mActivity.dismissProgressDialog();
            // Codes 0 and 1 both show the server message; any other code only closes the dialog.
            int reslut = json.getIntValue("resultCode");
            String msg = json.getString("message");
            switch (reslut) {
              case 0:
                ToastUtils.showToast(getContext(), msg);
                break;
              case 1:
                ToastUtils.showToast(getContext(), msg);
                // Updated only after the server accepts, so a failed change leaves the stored
                // password untouched.
                User.setPasw(newPassword);
                mActivity.onBackPressed();
                break;
            }
          }
        }, new Response.ErrorListener() {
        // Network errors close the dialog and are logged under the "net" tag, with no toast.
        @Override public void onErrorResponse(VolleyError error) {
          mActivity.dismissProgressDialog();
          Log.e("net", String.valueOf(error.getMessage()));
        }
      }) {
        @Override protected Map<String, String> getParams() throws AuthFailureError {
          // Reuses the superclass parameter map and adds the old and new passwords.
          Map<String, String> m = super.getParams();
          m.put("old_password", oldPassword);
          m.put("new_password", newPassword);
          return m;
        }
      };
      mActivity.getVolleyRequestQueue().add(request);
    }
  }
}
