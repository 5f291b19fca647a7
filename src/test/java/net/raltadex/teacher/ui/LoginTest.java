/*
 * Drives the login screen through TestSupport and the backend inherited from AppTest. One test
 * logs in and checks three things: the home screen is the next activity, and the static User
 * values hold the role, name and password. The other test submits a wrong password and checks that
 * the server's message is toasted, that nobody is logged in and that the login screen stays open.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.ui.activity.MainActivity;
import net.raltadex.teacher.user.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends AppTest {

    @Test
    public void teacherLogsInAndKeepsPassword() {
        TestSupport.login(false);
        // The started activity is read from the application's shadow rather than from a login
        // activity, because login(false) hides which activity did the start.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, User.getRoleType());
        assertEquals("王丽", User.getUsername());
        assertEquals("123456", User.getPasw());
        // The test fails if the login path appears in backend.cleartext.
        assertFalse(backend.cleartext.contains("/Safe_userLogin.do"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.fill(login, R.id.et_phone, TestSupport.TEACHER_PHONE);
        TestSupport.fill(login, R.id.et_password, "bad");
        TestSupport.click(login, R.id.btn_login);
        // The reply comes back asynchronously, so the test polls until a toast exists before it
        // reads the toast's text.
        TestSupport.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isLogin());
        assertFalse(login.isFinishing());
    }
}
