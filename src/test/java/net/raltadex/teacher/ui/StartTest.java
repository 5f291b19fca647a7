/*
 * These tests cover the splash's choice between home and the login screen, the home screen's
 * banner, tabs and director classes, and logging out. afterSplash builds the splash, pushes the
 * main looper's clock forward in two-second steps until a next screen has been started, and
 * returns that screen's class name. The tests set the state the splash reads first: a stored
 * login, or a password changed in the store so re-login is refused. Then they check where the
 * splash goes and what User holds afterwards.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import net.raltadex.teacher.R;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.ui.activity.MainActivity;
import net.raltadex.teacher.ui.activity.WelcomeActivity;
import net.raltadex.teacher.ui.fragment.MailListFragment;
import net.raltadex.teacher.ui.fragment.MeFragment;
import net.raltadex.teacher.user.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J01 splash and silent re-login, J04 home screen. */
public class StartTest extends AppTest {

    /** Runs the splash until it starts the next screen, and returns that screen's class name. */
    private static String afterSplash() {
        // the login screen's start of MainActivity is still queued; the splash's own start is asked for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // setup takes the splash through create, start and resume.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The lambda cannot assign a local variable, so the started class name is passed out
        // through a one-element array.
        String[] next = new String[1];
        TestSupport.waitFor("splash", () -> {
            // Moving the clock forward lets a delayed start posted by the splash come due without
            // real waiting.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            next[0] = TestSupport.startedActivity(welcome);
            return next[0] != null;
        });
        // The splash must finish itself once it has started the next screen.
        assertTrue(welcome.isFinishing());
        return next[0];
    }

    @Test
    public void storedLoginReLogsInAndOpensHome() {
        TestSupport.login(true);
        // Clears the record of plain-http paths, so only calls made during the splash are checked.
        backend.cleartext.clear();
        // A stale name that the silent re-login must replace with the store's 张华.
        User.setUsername("旧名");
        assertEquals(MainActivity.class.getName(), afterSplash());
        assertTrue(User.isLogin());
        assertEquals("张华", User.getUsername());
        assertFalse(backend.cleartext.contains("/Safe_userLogin.do"));
    }

    @Test
    public void noOrRefusedLoginOpensLoginScreen() {
        assertEquals(LoginActivity.class.getName(), afterSplash());

        TestSupport.login(false);
        ((JSONObject) backend.table("teachers").get(0)).put("login_password", "changed");
        assertEquals(LoginActivity.class.getName(), afterSplash());
        assertFalse(User.isLogin());
        // A refused re-login shows the refusal text and opens the login screen.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsBannerTabsAndDirectorClasses() {
        FragmentActivity main = TestSupport.home(true);
        assertEquals("张园长", TestSupport.text(main, R.id.position));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_advert)).getAdapter().getCount());
        // A director's home loads the two classes into the application-wide list. The first one is
        // 小一班.
        assertEquals(2, RaltaDexApplication.mClassBeans.size());
        assertEquals("小一班", RaltaDexApplication.mClassBeans.get(0).getClassName());

        TestSupport.click(main, R.id.btn_me);
        TestSupport.waitFor("me tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MeFragment);
        assertEquals("我的", TestSupport.text(main, R.id.title));
        assertEquals("张华", TestSupport.text(main, R.id.tv_name));

        TestSupport.click(main, R.id.btn_mail_list);
        TestSupport.waitFor("mail tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MailListFragment);

        TestSupport.click(main, R.id.btn_class);
        // Returning to the class tab can rebuild its view, so the wait allows for the banner being
        // briefly absent.
        TestSupport.waitFor("banner again", () -> main.findViewById(R.id.vp_advert) != null
                && ((ViewPager) main.findViewById(R.id.vp_advert)).getAdapter().getCount() == 2);

        // The first back press on home only warns with a toast and does not exit.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromMeTabOpensLoginScreen() {
        FragmentActivity main = TestSupport.home(false);
        TestSupport.click(main, R.id.btn_me);
        TestSupport.waitFor("me tab", () -> main.findViewById(R.id.btn_logout) != null);
        TestSupport.click(main, R.id.btn_logout);
        // The session is cleared as soon as the click is handled, while closing home may take
        // until later messages have run.
        assertFalse(User.isLogin());
        TestSupport.waitFor("finished", main::isFinishing);
    }
}
