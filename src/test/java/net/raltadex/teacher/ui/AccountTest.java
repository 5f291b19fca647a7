/*
 * Drives the login, forgotten-password, personal-info, security-centre, order, address and
 * update-check screens under Robolectric, against the backend that AppTest starts fresh for each
 * test. It checks both what the screens show and what the backend then holds. receiveCode asks for
 * an SMS code and feeds it back as an incoming message. plain filters the backend's record of
 * plain-http paths. timers and destroy check that a destroyed screen leaves none of its own Timer
 * threads running. Several tests end by logging in again, so a change must reach the backend, not
 * only the screen.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.ForgetPasswordActivity;
import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.ui.activity.PersonalInfoActivity;
import net.raltadex.teacher.ui.activity.SecurityCenterActivity;
import net.raltadex.teacher.user.User;
import com.mingchaogui.image.crop.CropImageActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.device.SmsDelivery;

import static net.raltadex.teacher.TestSupport.TEACHER_PASSWORD;
import static net.raltadex.teacher.TestSupport.TEACHER_PHONE;
import static net.raltadex.teacher.TestSupport.click;
import static net.raltadex.teacher.TestSupport.fill;
import static net.raltadex.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** Asks for a code for the phone on the screen and lets the SMS with it arrive; the code. */
    private void receiveCode(Activity screen, View form, String phone) {
        // The two forms name the code button and the code field differently. Whichever id the form
        // holds is used, here and for the field below.
        form.findViewById(form.findViewById(R.id.btn_get_code) != null ? R.id.btn_get_code : R.id.bt_getidentify_code).performClick();
        // The code exists only once the backend has stored a row for the phone in sms_codes, so
        // the wait is on that row and not on the screen.
        waitFor("code sent", () -> backend.first("sms_codes", "phone_number", phone) != null);
        String code = backend.first("sms_codes", "phone_number", phone).getString("smsCaptcha");
        // The message reaches the screen as an incoming SMS. The wait below passes only if the
        // screen itself reads the code out of it into the field.
        SmsDelivery.deliver(screen, "106900001234", "【幼儿园】您的验证码是" + code + "，5分钟内有效。");
        TextView field = form.findViewById(form.findViewById(R.id.et_code) != null ? R.id.et_code : R.id.et_input_identify_code);
        waitFor("code filled in", () -> field.getText().toString().equals(code));
    }

    /** Those of the paths that the app called in plain http. */
    private List<String> plain(String... paths) {
        // The list is copied first because retainAll removes in place and would otherwise change
        // the backend's record. An empty result means none of the paths went over plain http.
        List<String> plain = new ArrayList<>(backend.cleartext);
        plain.retainAll(Arrays.asList(paths));
        return plain;
    }

    /** The threads of the java.util.Timers that run now. */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        // Timer threads are picked out by the name prefix that java.util.Timer gives its threads
        // by default.
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (thread.getName().startsWith("Timer-")) timers.add(thread);
        return timers;
    }

    /** Destroys the screen and waits until no Timer thread but the given ones runs. */
    private static void destroy(ActivityController<?> screen, Set<Thread> before) {
        screen.pause().stop().destroy();
        // Passes once every running Timer thread was already in the snapshot. A timer the screen
        // started and left running keeps this false until waitFor's thirty seconds run out, and
        // the test fails.
        waitFor("timers stopped", () -> before.containsAll(timers()));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        // Only the intent is checked here. The screen is then built directly, because Robolectric
        // does not start activities from intents by itself.
        assertEquals(ForgetPasswordActivity.class.getName(), TestSupport.startedActivity(login));

        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        Activity forget = screen.get();
        // The snapshot is taken before the code is asked for, so any timer this screen starts is
        // new to it.
        Set<Thread> timers = timers();
        fill(forget, R.id.et_inputphone, TEACHER_PHONE);
        click(forget, R.id.teacher);
        receiveCode(forget, forget.getWindow().getDecorView(), TEACHER_PHONE);
        fill(forget, R.id.et_input_new_password, "abc789");
        click(forget, R.id.btn_send);
        waitFor("reset", forget::isFinishing);
        destroy(screen, timers);
        // Both the SMS request and the password change must have avoided plain http.
        assertEquals(Collections.emptyList(), plain("/Face_sendSmsCaptcha.do", "/Safe_modPassOfsms.do"));

        // The old password no longer lets the user in and the new one does, which shows the reset
        // reached the backend.
        assertFalse(TestSupport.login(TEACHER_PHONE, TEACHER_PASSWORD, false));
        assertTrue(TestSupport.login(TEACHER_PHONE, "abc789", false));
    }

    @Test
    public void forgottenPasswordRefusesShortPhoneAndWrongCode() {
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The phone has ten digits, one fewer than the seed phone, so the screen treats it as
        // wrong.
        fill(forget, R.id.et_inputphone, "1380000000");
        // With the short phone no code is requested, as the empty sms_codes table checked below
        // shows.
        click(forget, R.id.bt_getidentify_code);
        click(forget, R.id.teacher);
        click(forget, R.id.btn_send);
        // The toast is asserted at once, without waiting, because it comes from the screen's own
        // check before any request is made.
        assertEquals("信息输入有误", ShadowToast.getTextOfLatestToast());

        // A code is typed although none was ever issued, so the backend refuses it.
        fill(forget, R.id.et_input_identify_code, "000000");
        fill(forget, R.id.et_input_new_password, "abc789");
        click(forget, R.id.btn_send);
        waitFor("answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.table("sms_codes").isEmpty());
        assertFalse(forget.isFinishing());
        // The seed password still works, so the refused reset changed nothing.
        assertTrue(TestSupport.login(TEACHER_PHONE, TEACHER_PASSWORD, false));
    }

    /**
     * Native graphics give Bitmap real pixels, so the PNG written here and the stored image
     * decoded below have their true sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarAndNicknameAreKeptForTheNextLogin() throws Exception {
        Activity info = TestSupport.open(TestSupport.home(false), R.string.me_personal_information);
        click(info, R.id.ll_nick_name);
        // Runs the click's pending work on the main looper so that the nickname dialog is shown.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nick_name)).setText("丽丽老师");
        // On this dialog the negative button is the one that saves. The wait below passes only
        // once the new name is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("nickname", () -> TestSupport.text(info, R.id.tv_nick_name).equals("丽丽老师"));

        click(info, R.id.ItemHead);
        // The head item opens a popup window. Its library button picks from the gallery by
        // starting a GET_CONTENT request for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnLibrary).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picture is 640 by 480, wider than tall, so the crop below must change its shape.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The screen then starts the crop screen for a result. The crop screen is built from that
        // intent, confirmed with its button1, and its result is passed back to the personal-info
        // screen.
        Intent cropping = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(info).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The head url changes to the uploaded picture once the upload has been answered.
        waitFor("face", () -> User.getHeadUrl().startsWith("http://admin.kinder-portal.example/"));

        String face = backend.first("teachers", "teacher_id", "201").getString("teacher_face");
        byte[] stored = backend.files.get(face);
        Bitmap kept = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 640 by 480 picture is stored as a 320 by 320 square.
        assertEquals(320, kept.getWidth());
        assertEquals(320, kept.getHeight());
        assertTrue(TestSupport.login(TEACHER_PHONE, TEACHER_PASSWORD, false));
        RuntimeEnvironment.getApplication().onLowMemory();
        // The screen is rebuilt after a fresh login, so the name and head url checked below must
        // come from what the backend kept.
        Activity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("丽丽老师", TestSupport.text(again, R.id.tv_nick_name));
        // This head url is the stored path behind a different prefix from the one the wait above
        // saw.
        assertEquals("http://admin.example" + face, User.getHeadUrl());
    }

    /** The security centre's tab at the index, brought to the front; its view. */
    private View tab(Activity centre, int index) {
        // Index 0 is the phone change, 1 the password change with the old password, and 2 the
        // reset by SMS code, as the test below uses them.
        ViewPager pager = centre.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Idling lets the pager create and attach the fragment, so that its view exists.
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private void type(View tab, int id, String text) {
        ((EditText) tab.findViewById(id)).setText(text);
    }

    @Test
    public void securityCentreChangesPasswordThenPhone() throws Exception {
        Activity centre = TestSupport.open(TestSupport.home(false), R.string.change_user_password);
        View password = tab(centre, 1);
        type(password, R.id.et_old_pass_word, "wrong");
        type(password, R.id.et_new_pass_word, "pass01");
        password.findViewById(R.id.btn_confirm).performClick();
        // A wrong old password is refused with a toast and the screen stays open, so the same tab
        // is used again.
        waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.et_old_pass_word, TEACHER_PASSWORD);
        password.findViewById(R.id.btn_confirm).performClick();
        waitFor("password changed", centre::isFinishing);

        // This snapshot is taken after the first centre, whose timers are not waited for. Both
        // later centres are checked against it.
        Set<Thread> timers = timers();
        ActivityController<SecurityCenterActivity> screen = Robolectric.buildActivity(SecurityCenterActivity.class).setup();
        centre = screen.get();
        View byCode = tab(centre, 2);
        type(byCode, R.id.et_new_pass_word, "pass02");
        receiveCode(centre, byCode, TEACHER_PHONE);
        byCode.findViewById(R.id.btn_confirm).performClick();
        waitFor("password reset", centre::isFinishing);
        // User.getPasw reports the reset password once the screen has finished.
        assertEquals("pass02", User.getPasw());
        destroy(screen, timers);

        screen = Robolectric.buildActivity(SecurityCenterActivity.class).setup();
        centre = screen.get();
        View phone = tab(centre, 0);
        receiveCode(centre, phone, TEACHER_PHONE);
        type(phone, R.id.et_new_phone, "13800000009");
        phone.findViewById(R.id.btn_confirm).performClick();
        // Changing the phone logs the user out: the screen finishes with a toast asking them to
        // log in again.
        waitFor("log-out", centre::isFinishing);
        assertEquals("手机号更换成功，请重新登录", ShadowToast.getTextOfLatestToast());
        destroy(screen, timers);
        // All four kinds of request made in this test avoided plain http.
        assertEquals(Collections.emptyList(), plain("/Safe_modPass.do", "/Face_sendSmsCaptcha.do", "/Safe_modPassOfsms.do", "/Safe_modPhoneNumber.do"));

        // The reset password now works only with the new phone.
        assertFalse(TestSupport.login(TEACHER_PHONE, "pass02", false));
        assertTrue(TestSupport.login("13800000009", "pass02", false));
    }

    @Test
    public void ordersOpenWithTheirList() {
        Activity orders = TestSupport.open(TestSupport.home(false), R.string.me_my_order);
        // The order list's request ends in the network-error toast.
        waitFor("error", () -> orders.getString(R.string.net_work_error).equals(ShadowToast.getTextOfLatestToast()));
        // The refresh layout still returns to IDLE after the failure, and the list stays empty.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, ((BGARefreshLayout) orders.findViewById(R.id.refresh)).getCurrentRefreshStatus());
        assertEquals("我的订单", TestSupport.text(orders, R.id.title));
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.lv_my_order)).getAdapter().getItemCount());
    }

    @Test
    public void addressesOpenWithSaveButton() {
        Activity addresses = TestSupport.open(TestSupport.home(false), R.string.me_address_manage);
        assertEquals("地址管理", TestSupport.text(addresses, R.id.title));
        ViewGroup toolbar = addresses.findViewById(R.id.toolBar);
        // The toolbar's last child is expected to be the text button that saves.
        assertEquals("保存", ((TextView) toolbar.getChildAt(toolbar.getChildCount() - 1)).getText().toString());
        assertEquals(0, ((ListView) addresses.findViewById(R.id.lv_address_management)).getCount());
    }

    @Test
    public void updateCheckSaysThereIsNoUpdate() {
        FragmentActivity home = TestSupport.home(false);
        click(home, R.id.btn_me);
        waitFor("me tab", () -> home.findViewById(R.id.tv_check_update) != null);
        click(home, R.id.tv_check_update);
        // Waits for any toast, then checks that it reports no newer version.
        waitFor("answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckShowsTheNewerVersionOnOffer() {
        UpdateResponse offer = new UpdateResponse();
        offer.version = "2.0";
        offer.updateLog = "新增成长日记";
        // The update agent is set to offer a newer version before the home screen is built.
        UmengUpdateAgent.setNewestVersion(2, offer);
        try {
            FragmentActivity home = TestSupport.home(false);
            click(home, R.id.btn_me);
            waitFor("me tab", () -> home.findViewById(R.id.tv_check_update) != null);
            click(home, R.id.tv_check_update);
            // The update dialog is recognized by a title equal to the offered version.
            waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && "2.0".contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // This runs in finally so that a failed assertion cannot leave the offer, set through
            // a static call, in place for later tests.
            UmengUpdateAgent.setNewestVersion(0, null);
        }
    }
}
