/*
 * Splash screen that decides where the app starts. When a login is already stored, it repeats that
 * login against the server with the saved role, phone and password, and refreshes the stored user
 * from the reply. A rejected or failed request marks the user logged out. Either way nextStep
 * waits DISPLAY_TIME on the handler, and onSplashFinish then reads the login state again to open
 * the main or login screen and closes this one with a fade. getThisVersion reads the installed
 * version code.
 */
package net.raltadex.teacher.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BossBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.user.UserBean;
import net.raltadex.teacher.util.ToastUtils;

public class WelcomeActivity extends BaseActivity {
    /**
     * Delay in milliseconds before leaving the splash. For a stored login it starts only after the
     * server answers, so the screen stays up for the request time plus two seconds.
     */
    private final int DISPLAY_TIME = 2000;

    private final String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final String APK_NAME = "小熊家长端.apk";

    @InjectView(R.id.imgSplash)
    ImageView mSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        // Must run after setContentView so that mSplash can be found in the inflated layout.
        ButterKnife.inject(this);
        // 初始化沉浸式状态栏
        setImmerseLayout();

        // Both branches end in nextStep, the login path only once the request succeeds or fails,
        // so the splash never closes before the login state is settled.
        if (User.isLogin())
            requestLogin();
        else nextStep();
    }

    private void onSplashFinish() {
        // Reads the state again rather than using the one from onCreate, since a rejected login
        // has set it to false in the meantime.
        if (User.isLogin()) {
            MainActivity.start(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }

    public void requestLogin() {
        // 用户登录
        final StringRequest request = new VolleyStringRequest(Request.Method.POST,
                "https://admin.kidcare.example/Safe_userLogin.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject response) {
                        super.handleJson(response);
                        int resultCode = response.getIntValue("resultCode");
                        String message = response.getString("message");
                        // Only resultCode 1 keeps the user logged in. Any other code, such as 0,
                        // logs out, shows the server's message and still moves on, which then
                        // leads to the login screen.
                        switch (resultCode) {
                            //成功
                            case 1:
                                setPreservation(response);
                                break;
                            default:
                                User.setLoginState(false);
                                ToastUtils.showToast(WelcomeActivity.this, message);
                                nextStep();
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or server errors are treated like a rejected login.
                        User.setLoginState(false);
                        nextStep();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds the stored credentials to the map from the base request; the role type is
                // sent as its decimal string, e.g. 3 becomes "3".
                Map<String, String> params = super.getParams();
                params.put("roleType", String.valueOf(User.getRoleType()));
                params.put("phone_number", User.getPhone());
                params.put("login_password", User.getPasw());
                return params;
            }
        };
        getVolleyRequestQueue().add(request);
    }

    private void setPreservation(JSONObject response) {
        // The first element of root is mapped onto the bean for the role: 2 gives a UserBean and 3
        // a BossBean. Any other role stores nothing new but still continues.
        switch (User.getRoleType()) {
            case 2:
                JSONObject object = response.getJSONArray("root").getJSONObject(0);
                UserBean loginResp = JSON.toJavaObject(object, UserBean.class);
                User.logIn(null, loginResp);
                break;
            //老板
            case 3:
                JSONObject jsonObject = response.getJSONArray("root").getJSONObject(0);
                BossBean bossBean = JSON.toJavaObject(jsonObject, BossBean.class);
                User.logIn(null, bossBean);
                break;
        }
        nextStep();
    }

    public void nextStep() {
        // The runnable runs on the handler's thread after the delay and then queues message 0,
        // which reaches onSplashFinish through handleMessage.
        Runnable endThread = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        handler.postDelayed(endThread, DISPLAY_TIME);
    }

    /**
     * Created with the looper of the thread that builds the activity, so onSplashFinish runs
     * there; the message contents are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onSplashFinish();
        }
    };

    @Override
    public void finish() {
        // Every finish, including the one after the splash, swaps in the fade-in and fade-out
        // transition.
        super.finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    private void checkVersion() {
        final int oldVersion = getThisVersion(this);
        int newVersion = 0;
        String tips = "";
        String msg = " \n" + "发现新版本：" + newVersion + " \n" + "升级说明："
                + tips + "\n" + "是否更新？";
        if (newVersion > oldVersion)
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("更新",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    downFile("");
                                }
                            })
                    .setNegativeButton("暂不更新",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    MainActivity.start(WelcomeActivity.this);
                                }
                            }).show();
    }


    private void downFile(String url) {

    }

    void update() {
        File filePath = new File(APK_PATH);
        if (!filePath.isDirectory()) {
            filePath.mkdir();
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(
                Uri.fromFile(new File(filePath, APK_NAME)),
                "application/vnd.android.package-archive");
        startActivity(i);
    }

    public static int getThisVersion(Context context) {
        // Returns the installed versionCode, or 0 when the context is null or the package can't be
        // found.
        int version = 0;
        try {
            if (context != null)
                version = context
                        .getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {

        }
        return version;
    }

}
