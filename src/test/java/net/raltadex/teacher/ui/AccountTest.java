package net.raltadex.teacher.ui;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.raltadex.teacher.R;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.ForgetPasswordActivity;
import net.raltadex.teacher.ui.activity.LoginActivity;
import stub.backend.Backend;
import stub.device.SmsDelivery;

import static net.raltadex.teacher.TestSupport.TEACHER_PASSWORD;
import static net.raltadex.teacher.TestSupport.TEACHER_PHONE;
import static net.raltadex.teacher.TestSupport.click;
import static net.raltadex.teacher.TestSupport.fill;
import static net.raltadex.teacher.TestSupport.text;
import static net.raltadex.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Asks for a code for the phone on the screen and lets the SMS with it arrive; the code. */
    private String receiveCode(Activity screen, String phone, int button, int codeField) {
        click(screen, button);
        waitFor("code sent", () -> backend.first("sms_codes", "phone_number", phone) != null);
        String code = backend.first("sms_codes", "phone_number", phone).getString("smsCaptcha");
        SmsDelivery.deliver(screen, "106900001234", "【幼儿园】您的验证码是" + code + "，5分钟内有效。");
        waitFor("code filled in", () -> text(screen, codeField).equals(code));
        return code;
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), TestSupport.startedActivity(login));

        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        fill(forget, R.id.et_inputphone, TEACHER_PHONE);
        click(forget, R.id.teacher);
        receiveCode(forget, TEACHER_PHONE, R.id.bt_getidentify_code, R.id.et_input_identify_code);
        fill(forget, R.id.et_input_new_password, "abc789");
        click(forget, R.id.btn_send);
        waitFor("reset", forget::isFinishing);

        assertFalse(TestSupport.login(TEACHER_PHONE, TEACHER_PASSWORD, false));
        assertTrue(TestSupport.login(TEACHER_PHONE, "abc789", false));
    }

    @Test
    public void forgottenPasswordRefusesShortPhoneAndWrongCode() {
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        fill(forget, R.id.et_inputphone, "1380000000");
        click(forget, R.id.bt_getidentify_code);
        click(forget, R.id.teacher);
        click(forget, R.id.btn_send);
        assertEquals("信息输入有误", ShadowToast.getTextOfLatestToast());

        fill(forget, R.id.et_input_identify_code, "000000");
        fill(forget, R.id.et_input_new_password, "abc789");
        click(forget, R.id.btn_send);
        waitFor("answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.table("sms_codes").isEmpty());
        assertFalse(forget.isFinishing());
        assertTrue(TestSupport.login(TEACHER_PHONE, TEACHER_PASSWORD, false));
    }
}
