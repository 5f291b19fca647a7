/*
 * These tests drive the pickup screens against the in-memory backend: the teacher's and director's
 * class board, the roll call, a child's day and the attendance-record tabs. Each test opens a
 * screen from home, then waits until a RecyclerView has laid out and counted the expected rows. It
 * reads each row as child's name to cell colour or status text, in display order. Some tests seed
 * leaves or remove students straight in the store, or swap a route for one that fails. TODAY is
 * fixed once when the class loads, while the stub takes its own date on each call.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.bean.RecordBean;
import net.raltadex.teacher.ui.adapter.BabyGoSchoolAdapter;
import net.raltadex.teacher.ui.activity.DeanCheckDutyActivity;
import net.raltadex.teacher.ui.activity.SafeTransferActivity;
import net.raltadex.teacher.ui.activity.SafeTransferDeanActivity;
import net.raltadex.teacher.ui.activity.TeacherCheckDutyActivity;
import net.raltadex.teacher.user.User;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J11 board, J12 a child's day, J13 roll call, J14 attendance records. */
public class PickupTest extends AppTest {

    /**
     * ARGB backgrounds of a board cell. The tests show a child counted in by roll call as IN, one
     * not yet in as the grey OUT, and one with a leave today as the orange LEAVE.
     */
    private static final int IN = 0xFFFFFFFF, OUT = 0xFF9E9E9E, LEAVE = 0xFFFF8A00;
    /**
     * Same pattern and locale as the stub's own date, so leave rows and check_date lookups match
     * it text for text.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    /**
     * Writes a one-day leave straight into the store. The record_id is one more than the largest
     * there, so if the largest is 7 the new row gets 8. Tests call this before opening a screen,
     * so the leave is present when the screen first loads.
     */
    private void leaveToday(String studentId, String reason) {
        JSONObject leave = new JSONObject();
        leave.put("record_id", backend.nextId("leaves", "record_id"));
        leave.put("student_id", studentId);
        leave.put("start_date", TODAY);
        leave.put("end_date", TODAY);
        leave.put("leave_desc", reason);
        backend.table("leaves").add(leave);
    }

    /** Logs in and opens the home screen's tile or me-tab row with this label. */
    private static Activity fromHome(boolean director, int label) {
        return TestSupport.open(TestSupport.home(director), label);
    }

    /** The teacher's board with its four children shown. */
    private static Activity board() {
        Activity board = fromHome(false, R.string.btn_safe_transfer);
        // Waiting for all four cells means later taps by child index hit laid-out views.
        waitRows((RecyclerView) board.findViewById(R.id.gridview), false, 4);
        return board;
    }

    private static Activity tap(Activity from, View view) {
        // Used to get the screen that a click on a cell or button opens.
        return TestSupport.open(from, view::performClick);
    }

    /** A grid's or list's rows: the child's name and, by the given view, its colour or status text. */
    private static Map<String, Object> rows(RecyclerView list, boolean statusText) {
        // A LinkedHashMap keeps on-screen order, so comparing toString output checks order as well
        // as values. Two children with the same name would fold into one entry.
        Map<String, Object> rows = new LinkedHashMap<>();
        // getChildCount counts only laid-out views, not adapter items, so rows scrolled off screen
        // would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_baby_name);
            // The colour comes from the name's background: getCurrent picks the drawable being
            // shown, and its default colour is a boxed ARGB Integer. That is why assertEquals
            // against IN, OUT or LEAVE compares by equals.
            rows.put(name.getText().toString(), statusText
                    ? ((TextView) row.findViewById(R.id.tv_status)).getText().toString()
                    : ((GradientDrawable) name.getBackground().getCurrent()).getColor().getDefaultColor());
        }
        return rows;
    }

    private static Map<String, Object> waitRows(RecyclerView list, boolean statusText, int count) {
        // Checks both the laid-out children and the adapter's count, so rows are not read while
        // the adapter has new data that is not yet laid out.
        TestSupport.waitFor(count + " rows", () -> list.getChildCount() == count && list.getAdapter().getItemCount() == count);
        return rows(list, statusText);
    }

    private static RecyclerView tabList(FragmentActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // This only works if the adapter's getItem hands back the fragment already on screen. A
        // newly made fragment has no view, and getView would give null.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }

    /** Destroys and creates again the views of the screen's fragments, which stay, as a pager does with tabs it lets go. */
    static void recreateViews(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Iterates a copy, so the transactions below cannot change the list being walked.
        for (Fragment fragment : new ArrayList<>(manager.getFragments())) {
            // Skips null slots, which the support library's fragment list can hold.
            if (fragment == null) continue;
            // commitNow runs each transaction at once, so the old view is destroyed before attach
            // builds a new one. A plain commit would only queue both.
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
        }
    }

    @Test
    public void teacherBoardColoursTheClassByStatusAndSearches() {
        // Puts the fourth child on leave, so its cell shows LEAVE next to the others' OUT.
        leaveToday("404", "发烧");
        Activity board = fromHome(false, R.string.btn_safe_transfer);
        assertEquals(SafeTransferActivity.class, board.getClass());
        RecyclerView grid = (RecyclerView) board.findViewById(R.id.gridview);
        Map<String, Object> cells = waitRows(grid, false, 4);
        assertEquals(OUT, cells.get("李小明"));
        assertEquals(LEAVE, cells.get("周小宝"));

        // Searching "小" keeps the three names that contain it and drops 安安.
        TestSupport.fill(board, R.id.et_search, "小");
        TestSupport.click(board, R.id.btn_search);
        assertEquals("[李小明, 赵小红, 周小宝]", waitRows(grid, false, 3).keySet().toString());
        // cleartext records only paths sent through the plain-http proxy. The status list must
        // therefore not go out over plain http.
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
    }

    @Test
    public void directorBoardShowsTheChosenClass() {
        Activity board = fromHome(true, R.string.btn_safe_transfer);
        assertEquals(SafeTransferDeanActivity.class, board.getClass());
        RecyclerView grid = (RecyclerView) board.findViewById(R.id.gridview);
        waitRows(grid, false, 4);
        // Index 1 is the director's second class, which has two children.
        TestSupport.pickClass(board, 1);
        assertEquals("[孙乐乐, 吴天天]", waitRows(grid, false, 2).keySet().toString());
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
    }

    /** The board's refresh ends when the server refuses the list or cannot be reached, teacher's and director's. */
    @Test
    public void boardsEndTheirRefreshWhenTheListFails() {
        // Runs for the teacher and the director in turn. Each route call replaces the status
        // list's answer for every later request.
        for (boolean director : new boolean[] {false, true}) {
            FragmentActivity home = TestSupport.home(director);
            // A resultCode 0 answer must end in the "查询失败" toast.
            backend.route("/Shuttle_getStudentStaus.do", call -> Backend.fail("没有数据"));
            refreshEnds(TestSupport.open(home, R.string.btn_safe_transfer), "查询失败");
            // A throwing route makes the stub answer 500, which the app must report as its
            // network-error text.
            backend.route("/Shuttle_getStudentStaus.do", call -> { throw new IllegalStateException("down"); });
            refreshEnds(TestSupport.open(home, R.string.btn_safe_transfer), home.getString(R.string.net_work_error));
        }
    }

    private static void refreshEnds(Activity board, String toast) {
        // Waits for the toast first, so the IDLE check is made after the failure has been handled.
        TestSupport.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        BGARefreshLayout refresh = (BGARefreshLayout) board.findViewById(R.id.refresh);
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
    }

    /** Opens the roll call from the teacher's board, ticks the first two children and confirms. */
    private static Activity rollCallOfTheFirstTwo() {
        Activity board = board();
        // The arrival button opens the roll call. The departure roll call is opened from tv_leave
        // at 212.
        Activity attend = tap(board, board.findViewById(R.id.tv_join_in));
        RecyclerView grid = (RecyclerView) attend.findViewById(R.id.recycler_view);
        waitRows(grid, false, 4);
        // Clicking a row toggles its tick box.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        TestSupport.click(attend, R.id.tv_confirm);
        TestSupport.waitFor("answer", () -> "入园点到成功2人".equals(ShadowToast.getTextOfLatestToast()));
        return attend;
    }

    @Test
    public void rollCallMarksTheTickedChildrenArrivedOnBoardAndDay() {
        rollCallOfTheFirstTwo();
        // Exactly the two ticked children get a check dated today.
        assertEquals(2, backend.where("checks", "check_date", TODAY).size());

        // Builds a new board directly, so its colours come from a fresh load of the store. Only
        // the two ticked children turn IN; 周小宝 has no leave in this test and stays OUT.
        Activity again = Robolectric.buildActivity(SafeTransferActivity.class).setup().get();
        RecyclerView cells = (RecyclerView) again.findViewById(R.id.gridview);
        assertEquals("{李小明=" + IN + ", 赵小红=" + IN + ", 安安=" + OUT + ", 周小宝=" + OUT + "}", waitRows(cells, false, 4).toString());

        // The second cell is 赵小红, whose day has the one arrival record.
        Activity day = tap(again, cells.getChildAt(1));
        RecyclerView records = (RecyclerView) day.findViewById(R.id.recycler_view);
        TestSupport.waitFor("day", () -> records.getChildCount() == 1);
        assertEquals("正常入园", TestSupport.text(day, R.id.tv_baby_status));
        assertEquals("赵小红", TestSupport.text(day, R.id.tv_baby_name));
        String record = ((TextView) records.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString();
        assertEquals(true, record.endsWith("入园，王丽点到"));

        RecordBean.RootEntity.ShuttleListEntity more = new RecordBean.RootEntity.ShuttleListEntity();
        more.setAction_desc("17:00:00 离园，王丽点到");
        ((BabyGoSchoolAdapter) records.getAdapter()).addAdapterData(new ArrayList<>(Collections.singletonList(more)));
        TestSupport.waitFor("appended", () -> records.getChildCount() == 2);
        assertEquals(more.getAction_desc(), ((TextView) records.getChildAt(1).findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void reloadedRollCallStartsWithNobodyTicked() {
        Activity attend = rollCallOfTheFirstTwo();
        RecyclerView grid = (RecyclerView) attend.findViewById(R.id.recycler_view);
        // The roll call reloads after a successful confirm. Waiting until its loading dialog has
        // closed marks the reload as finished.
        TestSupport.waitFor("reload", () -> !ShadowDialog.getLatestDialog().isShowing());
        waitRows(grid, false, 4);
        for (int i = 0; i < 4; i++) {
            assertFalse(((CheckBox) grid.getChildAt(i).findViewById(R.id.cb_select)).isChecked());
        }
        // With every box cleared, confirming is refused with the prompt to pick a child.
        TestSupport.click(attend, R.id.tv_confirm);
        TestSupport.waitFor("answer", () -> "请选择点到的幼儿".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmingWithNobodyTickedShowsTheServersMessage() {
        Activity board = board();
        Activity attend = tap(board, board.findViewById(R.id.tv_leave));
        waitRows((RecyclerView) attend.findViewById(R.id.recycler_view), false, 4);
        TestSupport.click(attend, R.id.tv_confirm);
        TestSupport.waitFor("answer", () -> "请选择点到的幼儿".equals(ShadowToast.getTextOfLatestToast()));
        // The same roll-call screen opens in departure mode.
        assertEquals("离园点到", TestSupport.text(attend, R.id.title));
        // The store still holds the four checks it had, so nothing was written.
        assertEquals(4, backend.table("checks").size());
    }

    @Test
    public void childOnLeaveShowsTheLeaveAndAbsentChildNoRecords() {
        // The third cell's child gets the leave. The first cell, with no check and no leave, is
        // expected to show 缺勤.
        leaveToday("403", "发烧");
        Activity board = board();
        RecyclerView grid = (RecyclerView) board.findViewById(R.id.gridview);
        Activity day = tap(board, grid.getChildAt(2));
        TestSupport.waitFor("leave", () -> "发烧".equals(TestSupport.text(day, R.id.tv_leave_reason)));
        assertEquals("请假", TestSupport.text(day, R.id.tv_baby_status));
        assertEquals(TODAY, TestSupport.text(day, R.id.tv_start_time));

        Activity absent = tap(board, grid.getChildAt(0));
        TestSupport.waitFor("absent", () -> "缺勤".equals(TestSupport.text(absent, R.id.tv_baby_status)));
        // An absent child has no records, so the record list is hidden.
        assertEquals(View.GONE, absent.findViewById(R.id.recycler_view).getVisibility());

        // a child gone from the server since the board was loaded: the day shows nothing
        TestSupport.waitFor("server date", () -> User.getServiceDate() != null && !User.getServiceDate().isEmpty());
        // The row is removed after the board has loaded, so the second cell is still there to tap.
        backend.table("students").remove(backend.first("students", "student_id", "402"));
        Activity gone = tap(board, grid.getChildAt(1));
        TestSupport.waitFor("no child", () -> TestSupport.text(gone, R.id.tv_baby_date).isEmpty());
        assertEquals("", TestSupport.text(gone, R.id.tv_baby_name));
    }

    @Test
    public void teacherRecordsOfAPickedDate() {
        FragmentActivity duty = (FragmentActivity) fromHome(false, R.string.me_teacher_attend);
        assertEquals(TeacherCheckDutyActivity.class, duty.getClass());
        waitRows(tabList(duty, 0), true, 4);
        // Rebuilds both tabs' views. Each tab must fill its recreated list again, as it would
        // after the pager releases a tab.
        recreateViews(duty);
        waitRows(tabList(duty, 0), true, 4);
        waitRows(tabList(duty, 1), true, 4);
        TestSupport.pickDate(duty, 2026, 12, 1);
        // Waits for one child's status for the picked date before comparing the whole map, so the
        // comparison does not run against today's rows.
        TestSupport.waitFor("records", () -> "已入园".equals(rows(tabList(duty, 0), true).get("赵小红")));
        assertEquals("{李小明=已入园, 赵小红=已入园, 安安=未入园, 周小宝=请假}", rows(tabList(duty, 0), true).toString());
        // Tab 1 lists departures: one child has left and one has arrived but not left.
        TestSupport.waitFor("check-out", () -> "已离园".equals(rows(tabList(duty, 1), true).get("李小明")));
        assertEquals("未离园", rows(tabList(duty, 1), true).get("赵小红"));
    }

    @Test
    public void directorRecordsOfTheChosenClassAndDate() {
        FragmentActivity duty = (FragmentActivity) fromHome(true, R.string.me_teacher_attend);
        assertEquals(DeanCheckDutyActivity.class, duty.getClass());
        waitRows(tabList(duty, 0), true, 4);
        recreateViews(duty);
        waitRows(tabList(duty, 0), true, 4);
        waitRows(tabList(duty, 1), true, 4);
        TestSupport.pickClass(duty, 1);
        // The class change shrinks the list to the second class's two children before the date is
        // picked.
        waitRows(tabList(duty, 0), true, 2);
        TestSupport.pickDate(duty, 2026, 12, 1);
        TestSupport.waitFor("records", () -> "已入园".equals(rows(tabList(duty, 0), true).get("孙乐乐")));
        assertEquals("{孙乐乐=已入园, 吴天天=请假}", rows(tabList(duty, 0), true).toString());
    }

    @Test
    public void directorClassChangeKeepsThePickedDate() {
        FragmentActivity duty = (FragmentActivity) fromHome(true, R.string.me_teacher_attend);
        waitRows(tabList(duty, 0), true, 4);
        // Here the date is picked before the class. The class change at 278 must keep that date,
        // so it shows that date's records and not today's.
        TestSupport.pickDate(duty, 2026, 12, 1);
        TestSupport.waitFor("records", () -> "已入园".equals(rows(tabList(duty, 0), true).get("李小明")));
        TestSupport.pickClass(duty, 1);
        assertEquals("{孙乐乐=已入园, 吴天天=请假}", waitRows(tabList(duty, 0), true, 2).toString());
    }
}
