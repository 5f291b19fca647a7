/*
 * Signs a teacher or director in. Two check boxes act as one choice that sets roleType, 2 for
 * teacher and 3 for director; login posts the trimmed phone, password and role, and on success
 * stores the returned user, saves the password, opens the main screen and closes this one.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BossBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.user.UserBean;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 登录: phone, password and the role (teacher 2 / director 3), checked by the server.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mPassword;
    private CheckBox mBoss;
    private CheckBox mTeacher;
    /**
     * The role sent to the server and used to pick the bean the reply is parsed into; it starts as
     * teacher.
     */
    private int roleType = 2;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A context that is not an activity has no task to start into, so the new activity needs a
        // task of its own.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setImmerseLayout(findViewById(R.id.head_bar));
        mPhone = (EditText) findViewById(R.id.et_phone);
        mPassword = (EditText) findViewById(R.id.et_password);
        mBoss = (CheckBox) findViewById(R.id.boss);
        mTeacher = (CheckBox) findViewById(R.id.teacher);
        Button login = (Button) findViewById(R.id.btn_login);
        login.setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(ForgetPasswordActivity.class);
            }
        });
        mBoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking either box sets the other to the opposite, so after any
                // change exactly one is checked. Checking the director box unchecks the teacher
                // box; its listener sets the director box to true, which is unchanged and fires
                // nothing, and roleType ends at 3.
                mTeacher.setChecked(!isChecked);
                roleType = isChecked ? 3 : 2;
            }
        });
        mTeacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBoss.setChecked(!isChecked);
                roleType = isChecked ? 2 : 3;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        final String phone = mPhone.getText().toString().trim();
        final String password = mPassword.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.input_phone_password);
            return;
        }
        hideSoftInput();
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST,
                "https://admin.kidcare.example/Safe_userLogin.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                // Any result code but 1 is a refusal, and the server's own message is shown.
                if (json.getIntValue("resultCode") != 1) {
                    ToastUtils.showToast(LoginActivity.this, json.getString("message"));
                    return;
                }
                // The user record is the first object of the root array.
                JSONObject object = json.getJSONArray("root").getJSONObject(0);
                // A director's record is read as BossBean, any other role as UserBean.
                if (roleType == 3) {
                    User.logIn(null, JSON.toJavaObject(object, BossBean.class));
                } else {
                    User.logIn(null, JSON.toJavaObject(object, UserBean.class));
                }
                User.setPasw(password);
                // Finishing after starting the main screen keeps the back button from returning
                // here.
                MainActivity.start(LoginActivity.this);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgressDialog();
                ToastUtils.showToast(LoginActivity.this, R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The role and credentials are added to whatever map VolleyStringRequest supplies;
                // roleType is read when the request is sent.
                Map<String, String> params = super.getParams();
                params.put("roleType", String.valueOf(roleType));
                params.put("phone_number", phone);
                params.put("login_password", password);
                return params;
            }
        };
        addRequest(request);
    }
}
