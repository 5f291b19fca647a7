package net.raltadex.teacher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.BabyAttendActivity;
import net.raltadex.teacher.ui.activity.BabyGoSchoolActivity;
import net.raltadex.teacher.ui.activity.DeanCheckDutyActivity;
import net.raltadex.teacher.ui.activity.MainActivity;
import net.raltadex.teacher.ui.activity.SafeTransferActivity;
import net.raltadex.teacher.ui.activity.SafeTransferDeanActivity;
import net.raltadex.teacher.ui.activity.TeacherCheckDutyActivity;
import net.raltadex.teacher.user.User;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;

/** J11 board, J12 a child's day, J13 roll call, J14 attendance records. */
@RunWith(RobolectricTestRunner.class)
public class PickupTest {

    private static final int IN = 0xFFFFFFFF, OUT = 0xFF9E9E9E, LEAVE = 0xFFFF8A00;
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    private Backend backend;
    private ActivityController<? extends Activity> opened;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        if (opened != null) opened.destroy();
        backend.stop();
    }

    private void leaveToday(String studentId, String reason) {
        JSONObject leave = new JSONObject();
        leave.put("record_id", backend.nextId("leaves", "record_id"));
        leave.put("student_id", studentId);
        leave.put("start_date", TODAY);
        leave.put("end_date", TODAY);
        leave.put("leave_desc", reason);
        backend.table("leaves").add(leave);
    }

    /** Opens the screen that the home screen's tile or me-tab row with this label starts. */
    private Activity openFromHome(boolean meTab, String label) {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("home tabs", () -> main.getSupportFragmentManager().findFragmentByTag("ide") != null);
        if (User.getRoleType() == 3) {
            TestSupport.waitFor("classes", () -> RaltaDexApplication.mClassBeans.size() == 2);
        }
        if (meTab) TestSupport.click(main, R.id.btn_me);
        TestSupport.waitFor(label, () -> find(main.getWindow().getDecorView(), label) != null);
        find(main.getWindow().getDecorView(), label).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        opened = Robolectric.buildActivity(classOf(intent), intent).setup();
        return opened.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A grid's or list's rows: the child's name and, by the given view, its colour or status text. */
    private static Map<String, Object> rows(RecyclerView list, boolean statusText) {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_baby_name);
            rows.put(name.getText().toString(), statusText
                    ? ((TextView) row.findViewById(R.id.tv_status)).getText().toString()
                    : ((GradientDrawable) name.getBackground().getCurrent()).getColor().getDefaultColor());
        }
        return rows;
    }

    private static Map<String, Object> waitRows(RecyclerView list, boolean statusText, int count) {
        TestSupport.waitFor(count + " rows", () -> list.getChildCount() == count && list.getAdapter().getItemCount() == count);
        return rows(list, statusText);
    }

    private static RecyclerView tabList(FragmentActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }

    private static void pickDate(Activity activity, int year, int month, int day) {
        TestSupport.click(activity, R.id.calendar);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) findPicker(dialog.getWindow().getDecorView());
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View findPicker(View view) {
        if (view instanceof DatePicker) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pickClass(Activity activity, int index) {
        TestSupport.click(activity, R.id.ns_class_name);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(index);
    }

    @Test
    public void teacherBoardColoursTheClassByStatusAndSearches() {
        leaveToday("404", "发烧");
        TestSupport.login(false);
        Activity board = openFromHome(false, "安全接送");
        assertEquals(SafeTransferActivity.class, board.getClass());
        RecyclerView grid = (RecyclerView) board.findViewById(R.id.gridview);
        Map<String, Object> cells = waitRows(grid, false, 4);
        assertEquals(OUT, cells.get("李小明"));
        assertEquals(LEAVE, cells.get("周小宝"));

        TestSupport.fill(board, R.id.et_search, "小");
        TestSupport.click(board, R.id.btn_search);
        assertEquals("[李小明, 赵小红, 周小宝]", waitRows(grid, false, 3).keySet().toString());
    }

    @Test
    public void directorBoardShowsTheChosenClass() {
        TestSupport.login(true);
        Activity board = openFromHome(false, "安全接送");
        assertEquals(SafeTransferDeanActivity.class, board.getClass());
        RecyclerView grid = (RecyclerView) board.findViewById(R.id.gridview);
        waitRows(grid, false, 4);
        pickClass(board, 1);
        assertEquals("[孙乐乐, 吴天天]", waitRows(grid, false, 2).keySet().toString());
    }

    @Test
    public void rollCallMarksTheTickedChildrenArrivedOnBoardAndDay() {
        TestSupport.login(false);
        Activity attend = Robolectric.buildActivity(BabyAttendActivity.class,
                new Intent().putExtra("flag", 1)).setup().get();
        RecyclerView grid = (RecyclerView) attend.findViewById(R.id.recycler_view);
        waitRows(grid, false, 4);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        TestSupport.click(attend, R.id.tv_confirm);
        TestSupport.waitFor("answer", () -> "入园点到成功2人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.where("checks", "check_date", TODAY).size());

        Activity board = Robolectric.buildActivity(SafeTransferActivity.class).setup().get();
        Map<String, Object> cells = waitRows((RecyclerView) board.findViewById(R.id.gridview), false, 4);
        assertEquals("{李小明=" + IN + ", 赵小红=" + IN + ", 安安=" + OUT + ", 周小宝=" + OUT + "}", cells.toString());

        Activity day = Robolectric.buildActivity(BabyGoSchoolActivity.class,
                new Intent().putExtra("student_id", "402")).setup().get();
        RecyclerView records = (RecyclerView) day.findViewById(R.id.recycler_view);
        TestSupport.waitFor("day", () -> records.getChildCount() == 1);
        assertEquals("正常入园", TestSupport.text(day, R.id.tv_baby_status));
        assertEquals("赵小红", TestSupport.text(day, R.id.tv_baby_name));
        String record = ((TextView) records.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString();
        assertEquals(true, record.endsWith("入园，王丽点到"));
    }

    @Test
    public void confirmingWithNobodyTickedShowsTheServersMessage() {
        TestSupport.login(false);
        Activity attend = Robolectric.buildActivity(BabyAttendActivity.class,
                new Intent().putExtra("flag", 2)).setup().get();
        waitRows((RecyclerView) attend.findViewById(R.id.recycler_view), false, 4);
        TestSupport.click(attend, R.id.tv_confirm);
        TestSupport.waitFor("answer", () -> "请选择点到的幼儿".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("离园点到", TestSupport.text(attend, R.id.title));
        assertEquals(4, backend.table("checks").size());
    }

    @Test
    public void childOnLeaveShowsTheLeaveAndAbsentChildNoRecords() {
        leaveToday("403", "发烧");
        TestSupport.login(false);
        Activity day = Robolectric.buildActivity(BabyGoSchoolActivity.class,
                new Intent().putExtra("student_id", "403")).setup().get();
        TestSupport.waitFor("leave", () -> "发烧".equals(TestSupport.text(day, R.id.tv_leave_reason)));
        assertEquals("请假", TestSupport.text(day, R.id.tv_baby_status));
        assertEquals(TODAY, TestSupport.text(day, R.id.tv_start_time));

        Activity absent = Robolectric.buildActivity(BabyGoSchoolActivity.class,
                new Intent().putExtra("student_id", "401")).setup().get();
        TestSupport.waitFor("absent", () -> "缺勤".equals(TestSupport.text(absent, R.id.tv_baby_status)));
        assertEquals(View.GONE, absent.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void teacherRecordsOfAPickedDate() {
        TestSupport.login(false);
        FragmentActivity duty = (FragmentActivity) openFromHome(true, "考勤记录");
        assertEquals(TeacherCheckDutyActivity.class, duty.getClass());
        waitRows(tabList(duty, 0), true, 4);
        pickDate(duty, 2026, 12, 1);
        TestSupport.waitFor("records", () -> "已入园".equals(rows(tabList(duty, 0), true).get("赵小红")));
        assertEquals("{李小明=已入园, 赵小红=已入园, 安安=未入园, 周小宝=请假}", rows(tabList(duty, 0), true).toString());
        TestSupport.waitFor("check-out", () -> "已离园".equals(rows(tabList(duty, 1), true).get("李小明")));
        assertEquals("未离园", rows(tabList(duty, 1), true).get("赵小红"));
    }

    @Test
    public void directorRecordsOfTheChosenClassAndDate() {
        TestSupport.login(true);
        FragmentActivity duty = (FragmentActivity) openFromHome(true, "考勤记录");
        assertEquals(DeanCheckDutyActivity.class, duty.getClass());
        waitRows(tabList(duty, 0), true, 4);
        pickClass(duty, 1);
        waitRows(tabList(duty, 0), true, 2);
        pickDate(duty, 2026, 12, 1);
        TestSupport.waitFor("records", () -> "已入园".equals(rows(tabList(duty, 0), true).get("孙乐乐")));
        assertEquals("{孙乐乐=已入园, 吴天天=请假}", rows(tabList(duty, 0), true).toString());
    }
}
