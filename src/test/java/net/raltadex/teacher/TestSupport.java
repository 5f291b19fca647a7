package net.raltadex.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.ui.activity.MainActivity;
import net.raltadex.teacher.user.User;
import stub.backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Shared by the tests: the backend stand-in on a free port with the proxy set to it, waiting for
 * answers on the main looper, and logging in through the login screen.
 */
public class TestSupport {

    /**
     * Accounts the backend starts with; each phone goes with the password below it.
     */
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
        // The deadline uses real time, because the network threads answer in real time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Idling first lets the condition see answers posted to the main thread since the last
            // check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                // A short sleep gives the network threads time without spinning the loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the loop still runs to its deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the deadline, failing with the named condition if it still does not
        // hold.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Logs in through the login screen as the seed teacher or director. */
    public static void login(boolean director) {
        // waits for this login's own answer: a user may be logged in already
        assertTrue("login", login(director ? DIRECTOR_PHONE : TEACHER_PHONE,
                director ? DIRECTOR_PASSWORD : TEACHER_PASSWORD, director));
    }

    /** Logs in through the login screen with the given phone and password; whether it was let in. */
    public static boolean login(String phone, String password, boolean director) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Counted before the tap, so only a toast from this attempt counts as a refusal.
        int toasts = ShadowToast.shownToastCount();
        fill(login, R.id.et_phone, phone);
        fill(login, R.id.et_password, password);
        // The director choice must be made before the login tap.
        if (director) login.findViewById(R.id.boss).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // A finishing screen means let in, and a new toast means refused.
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
     * Logs in through the login screen and brings up the home screen it leads to; waits for its
     * tabs (they come with the advert answer) and, for a director, for the classes it loads.
     */
    public static FragmentActivity home(boolean director) {
        login(director);
        // Built after the login, so it starts as the logged-in user.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs are in place once the fragment tagged "ide" is added.
        waitFor("home tabs", () -> main.getSupportFragmentManager().findFragmentByTag("ide") != null);
        // Only a director waits for the class list to fill.
        if (director) waitFor("classes", () -> !RaltaDexApplication.mClassBeans.isEmpty());
        return main;
    }

    /**
     * Taps the home screen's class-tab tile with this label or, where the class tab has none, the
     * me-tab row, and brings up the screen it starts.
     */
    public static Activity open(FragmentActivity home, int label) {
        String text = home.getString(label);
        // When no shown view has the label, the me tab is opened and its row is waited for.
        if (find(home.getWindow().getDecorView(), text) == null) click(home, R.id.btn_me);
        waitFor(text, () -> find(home.getWindow().getDecorView(), text) != null);
        // Looked up again at tap time, after the wait.
        return open(home, () -> find(home.getWindow().getDecorView(), text).performClick());
    }

    /** Does what starts a screen from the given one, and brings that screen up. */
    @SuppressWarnings("unchecked")
    public static Activity open(Activity from, Runnable tap) {
        // Clears earlier starts, so the intent read below is the one this tap caused.
        Shadows.shadowOf(from).clearNextStartedActivities();
        tap.run();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            // The started class is built with the same intent, so its extras reach the new screen.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text view under the root with this text, or null. */
    public static View find(View root, String text) {
        // Only shown views match, so a label on a hidden tab is passed over. contentEquals also
        // matches styled text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first, so the first match in child order wins.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the view out on a phone-sized screen, so that lists bind their rows. */
    public static void layout(View view) {
        // Exactly 480 by 1600 pixels, whatever the content asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** Opens the toolbar calendar, sets the date and confirms. */
    public static void pickDate(Activity activity, int year, int month, int day) {
        click(activity, R.id.calendar);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = findPicker(dialog.getWindow().getDecorView());
        // DatePicker months count from 0 while callers count from 1, so month 3 is passed as 2.
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        // The ViewGroup test sits in the loop condition, so a plain view that is no DatePicker
        // gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the class at the index in the screen's class spinner, as a tap in its list does. */
    public static void pickClass(Activity activity, int index) {
        click(activity, R.id.ns_class_name);
        // The assert fails the test when no item was clicked at that index.
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(index));
    }

    /** The class of the activity the given one started last, or null. */
    public static String startedActivity(Activity activity) {
        // Reading takes the intent off the queue, so a second call sees the next start or null.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
