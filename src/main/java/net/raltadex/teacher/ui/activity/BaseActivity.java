/*
 * Gives every screen a shared Volley request queue, a reusable loading dialog, navigation and
 * keyboard helpers, and a way to close them together. Each activity adds itself to the
 * application's list on create and, through a local receiver, finishes when a "FinishActivity"
 * broadcast arrives; onDestroy undoes both and dismisses the dialog.
 */
package net.raltadex.teacher.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.util.ToastUtils;

/**
 * Base of the app's screens: the request queue, the progress dialog, navigation, and finishing
 * on the "FinishActivity" broadcast that a restart sends.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * One queue for all activities, created on first use from the application context so it does
     * not hold on to any single screen.
     */
    private static RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaltaDexApplication.getInstance().addActivity(this);
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // finish the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter("FinishActivity"));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away so the dialog is not left attached to a destroyed
        // activity.
        dismissProgressDialog();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        RaltaDexApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Lays the window under a translucent status bar.
     */
    public void setImmerseLayout() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * As setImmerseLayout(), with the given head bar padded down by the status bar's height.
     */
    public void setImmerseLayout(View view) {
        setImmerseLayout();
        if (view == null) return;
        // Looks up the platform's status bar height by name; when no such resource exists the id
        // is 0 and no top padding is added. At 24 dp on a density 3 screen the head bar gets 72
        // px.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void showProgressDialog() {
        // Built once per activity and reused; a second call while it shows does nothing, and
        // nothing is shown once the activity is finishing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        if (!isFinishing() && !progressDialog.isShowing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public RequestQueue getVolleyRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public void addRequest(Request request) {
        getVolleyRequestQueue().add(request);
    }

    public void forward(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void forward(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }
}
