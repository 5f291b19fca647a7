package net.raltadex.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.ui.fragment.ClassFrament;
import net.raltadex.teacher.user.User;
import stub.backend.Backend;

import static org.junit.Assert.assertTrue;

/**
 * Shared by the tests: the backend stand-in on a free port with the proxy set to it, waiting for
 * answers on the main looper, and logging in through the login screen.
 */
public class TestSupport {

    public static final String TEACHER_PHONE = "13800000001";
    public static final String TEACHER_PASSWORD = "123456";
    public static final String DIRECTOR_PHONE = "13900000001";
    public static final String DIRECTOR_PASSWORD = "654321";

    /**
     * Starts a fresh stand-in and forgets the previous test's login, which User and the
     * application keep in static fields across the tests of one JVM.
     */
    public static Backend startBackend() throws Exception {
        User.clear();
        RaltaDexApplication.mClassBeans.clear();
        Backend backend = new Backend();
        backend.start();
        return backend;
    }

    /** Idles the main looper until the condition holds, for thirty seconds (the machine may be busy) at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Logs in through the login screen as the seed teacher or director. */
    public static void login(boolean director) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.et_phone, director ? DIRECTOR_PHONE : TEACHER_PHONE);
        fill(login, R.id.et_password, director ? DIRECTOR_PASSWORD : TEACHER_PASSWORD);
        if (director) login.findViewById(R.id.boss).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", User::isLogin);
    }

    /** Logs in through the login screen with the given phone and password; whether it was let in. */
    public static boolean login(String phone, String password, boolean director) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        fill(login, R.id.et_phone, phone);
        fill(login, R.id.et_password, password);
        if (director) login.findViewById(R.id.boss).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login answer", () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login.isFinishing();
    }

    public static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shows the home screen's class tab and taps its tile with the given label; the intent of
     * the screen it starts.
     */
    public static Intent openClassTile(int label) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassFrament()).commitNow();
        android.view.ViewGroup tiles = host.findViewById(R.id.gl_tiles);
        String text = host.getString(label);
        // forget the screens started before, such as the home screen after logging in
        while (Shadows.shadowOf(host).getNextStartedActivity() != null) {
        }
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (text.contentEquals(((TextView) tiles.getChildAt(i)).getText())) tiles.getChildAt(i).performClick();
        }
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** The class of the activity the given one started last, or null. */
    public static String startedActivity(Activity activity) {
        android.content.Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
