/*
 * Tests the notices screens against the backend inherited from AppTest, whose tables the tests
 * read and whose routes they replace. It covers the inbox and sent lists, the detail screen
 * marking a receipt read, the read and unread tabs, and sending to parents or teachers through
 * chooser screens. Each chooser is started for result, built from the recorded intent, and its
 * result handed back by returnResult. Replies arrive asynchronously, so checks poll with waitFor,
 * and the list helpers lay out the whole window before reading rows, which means only laid-out
 * rows are seen.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.bean.StudentSortBean;
import net.raltadex.teacher.ui.activity.BaseActivity;
import net.raltadex.teacher.ui.activity.DeanSendNoticeS1Activity;
import net.raltadex.teacher.ui.activity.DeanSendParentNoticeS2Activity;
import net.raltadex.teacher.ui.activity.DeanSendTeacherNoticeS2Activity;
import net.raltadex.teacher.ui.activity.InformActivity;
import net.raltadex.teacher.ui.activity.NoticeDetailActivity;
import net.raltadex.teacher.ui.activity.NoticesReadStateInfo;
import net.raltadex.teacher.ui.activity.TeacherSendNoticeS1Activity;
import net.raltadex.teacher.ui.activity.TeacherSendNoticeS2Activity;
import net.raltadex.teacher.ui.adapter.DeanSendTeacherNoticeS2Adapter;
import net.raltadex.teacher.ui.adapter.TeacherSendNoticeS2Adapter;
import net.raltadex.teacher.ui.adapter.TeacherSendNoticeS3Adapter;

import static net.raltadex.teacher.TestSupport.click;
import static net.raltadex.teacher.TestSupport.fill;
import static net.raltadex.teacher.TestSupport.startedActivity;
import static net.raltadex.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices (JOBS J05-J09): lists, reading, read receipts and sending, through the stand-in. */
public class NoticesTest extends AppTest {

    /**
     * Content of the notice the backend holds from the start; it is the director's only sent row
     * and the one notice counted in the table later.
     */
    private static final String SEED_NOTICE = "周五下午开家长会，请各位老师做好准备。";
    /** Logs in and opens the notices from the home screen's toolbar. */
    private static InformActivity inform(boolean director) {
        // director selects which home screen the login leads to; the toolbar click must start
        // InformActivity.
        FragmentActivity home = TestSupport.home(director);
        return (InformActivity) TestSupport.open(home, () -> click(home, R.id.layout_inform));
    }

    /** Logs in and opens the notices' send screen. */
    private static Activity send(boolean director) {
        InformActivity inform = inform(director);
        return TestSupport.open(inform, () -> click(inform, R.id.send_notice));
    }

    @Test
    public void teacherInboxNoticeOpensAndIsMarkedRead() {
        InformActivity inform = inform(false);
        // Tab 0 is the inbox; its single row's sender field must show the one expected sender.
        waitFor("inbox", () -> texts(page(inform, 0), R.id.tv_sender).equals(List.of("张华")));
        rows(page(inform, 0)).get(0).performClick();
        Intent open = shadowOf(inform).getNextStartedActivity();
        // The detail intent is taken from the inform screen's shadow and built by hand, since the
        // started activity is only recorded.
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        assertEquals(SEED_NOTICE, TestSupport.text(detail, R.id.tv_content));
        assertEquals("张华", TestSupport.text(detail, R.id.tv_sender));
        // Opening the detail must set read_yes_no to "1" on notice 1's receipt for sendee 201;
        // this is polled because the update goes out asynchronously.
        waitFor("read in store", () -> "1".equals(receipt("1", "201").getString("read_yes_no")));
        click(detail, R.id.back);
        // Back returns to the inbox, whose row icon must now use the read drawable; matching
        // constant states show it is the same resource.
        ImageView status = (ImageView) rows(page(inform, 0)).get(0).findViewById(R.id.iv_status);
        assertSame(inform.getDrawable(R.mipmap.icon_message_read).getConstantState(), status.getBackground().getConstantState());
        // For a non-director, the send button leads to the teacher's first send step.
        inform.findViewById(R.id.send_notice).performClick();
        assertEquals(TeacherSendNoticeS1Activity.class.getName(), startedActivity(inform));
    }

    @Test
    public void directorSentNoticeShowsWhoHasAndHasNotReadIt() {
        InformActivity inform = inform(true);
        View sent = inform.findViewById(R.id.rv_notices_list);
        // For the director, the sent list's sender field holds the notice text.
        waitFor("sent list", () -> texts(sent, R.id.tv_sender).equals(List.of(SEED_NOTICE)));
        rows(sent).get(0).performClick();
        ActivityController<NoticesReadStateInfo> controller = Robolectric.buildActivity(NoticesReadStateInfo.class,
                shadowOf(inform).getNextStartedActivity()).setup();
        Activity receipts = controller.get();
        // Tab 0 lists the readers, and tab 1 lists those who have not read the notice, in the
        // order the screen shows them.
        waitFor("read tab", () -> texts(page(receipts, 0), R.id.tv_sender).equals(List.of("陈静")));
        waitFor("unread tab", () -> texts(page(receipts, 1), R.id.tv_sender).equals(List.of("王丽", "赵敏")));
        // the system recreates it, e.g. after a rotation
        NoticesReadStateInfo again = controller.recreate().get();
        // Recreation must load the read tab again.
        waitFor("read tab after recreation", () -> texts(page(again, 0), R.id.tv_sender).equals(List.of("陈静")));
    }

    @Test
    public void teacherSendsToParentsPickedFromSortedList() {
        Activity send = send(false);
        click(send, R.id.tv_chose_parent);
        // The parent chooser is started for result; its intent is taken from the send screen and
        // built into a real activity.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        Activity chooser = Robolectric.buildActivity(TeacherSendNoticeS2Activity.class, pick).setup().get();
        View list = chooser.findViewById(R.id.country_lvcountry);
        // server order 李小明, 赵小红, 安安, 周小宝; sorted by pinyin 安安 comes first
        waitFor("children", () -> texts(list, R.id.tv_city_name).size() == 4);
        // The student status path must not appear in backend.cleartext.
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
        assertEquals(List.of("安安", "李小明"), texts(list, R.id.tv_city_name).subList(0, 2));
        // The first two rows of the sorted list are picked, and returnResult confirms them back to
        // the send screen.
        rows(list).get(0).performClick();
        rows(list).get(1).performClick();
        returnResult(chooser, send);
        fill(send, R.id.et_notice, "明天春游");
        click(send, R.id.btn_save);
        // The send screen finishes once the save has gone through.
        waitFor("sent", send::isFinishing);

        JSONObject notice = backend.first("notices", "content", "明天春游");
        // Both picked children get receipts with role 4 and read flag 2.
        assertEquals(new TreeSet<>(List.of("401/4/2", "403/4/2")), recipients(notice.getString("notice_id")));
        InformActivity inform = Robolectric.buildActivity(InformActivity.class).setup().get();
        // A fresh inform screen must show the new notice on tab 1.
        waitFor("outbox", () -> texts(page(inform, 1), R.id.tv_sender).equals(List.of("明天春游")));
    }

    @Test
    public void teacherIsToldOfFailedSendAndChooserWithoutListStaysOpen() {
        Activity send = send(false);
        click(send, R.id.tv_chose_parent);
        Activity chooser = Robolectric.buildActivity(TeacherSendNoticeS2Activity.class,
                shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        waitFor("children", () -> texts(chooser.findViewById(R.id.country_lvcountry), R.id.tv_city_name).size() == 4);
        rows(chooser.findViewById(R.id.country_lvcountry)).get(0).performClick();
        returnResult(chooser, send);
        // route replaces the server's handler for the path; throwing makes the add fail, which
        // must toast the network error and keep the screen open.
        backend.route("/Notify_addNotice.do", call -> { throw new IllegalStateException("server down"); });
        fill(send, R.id.et_notice, "明天春游");
        click(send, R.id.btn_save);
        waitFor("error shown", () -> send.getString(R.string.net_work_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());

        // With the student list failing, the chooser has no rows, so select-all followed by
        // confirm must leave it open.
        backend.route("/Shuttle_getStudentStaus.do", call -> { throw new IllegalStateException("server down"); });
        click(send, R.id.tv_chose_parent);
        Activity empty = Robolectric.buildActivity(TeacherSendNoticeS2Activity.class,
                shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        click(empty, R.id.tv_getall);
        click(empty, R.id.btn_confirm);
        assertFalse(empty.isFinishing());
    }

    @Test
    public void directorSendsToTeachersPickedFromSortedListAndToWholeSchool() {
        Activity send = send(true);
        // A director gets the dean's first step rather than the teacher's.
        assertEquals(DeanSendNoticeS1Activity.class, send.getClass());
        click(send, R.id.rl_choose_teacher_all);
        Activity chooser = Robolectric.buildActivity(DeanSendTeacherNoticeS2Activity.class,
                shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        View list = chooser.findViewById(R.id.country_lvcountry);
        // server order 王丽, 陈静, 赵敏
        waitFor("teachers", () -> texts(list, R.id.tv_city_name).equals(List.of("陈静", "王丽", "赵敏")));
        // Rows 0 and 2 of the sorted list are picked, which gives the count of two checked below.
        rows(list).get(0).performClick();
        rows(list).get(2).performClick();
        returnResult(chooser, send);
        assertEquals("已选择：2人", TestSupport.text(send, R.id.tv_selected_teacher_num));
        fill(send, R.id.et_notice, "教师例会");
        click(send, R.id.btn_send);
        waitFor("sent", send::isFinishing);
        JSONObject notice = backend.first("notices", "content", "教师例会");
        assertEquals(new TreeSet<>(List.of("202/2/2", "203/2/2")), recipients(notice.getString("notice_id")));

        // A fresh send screen aimed at the whole school. Its notice must produce nine receipts,
        // including ones with role 2 and ones with role 4.
        DeanSendNoticeS1Activity all = Robolectric.buildActivity(DeanSendNoticeS1Activity.class).setup().get();
        click(all, R.id.tv_chose_parent_teacher);
        fill(all, R.id.et_notice, "全园放假");
        click(all, R.id.btn_send);
        waitFor("sent to all", all::isFinishing);
        TreeSet<String> everyone = recipients(backend.first("notices", "content", "全园放假").getString("notice_id"));
        assertEquals(9, everyone.size());
        assertTrue(everyone.containsAll(List.of("201/2/2", "401/4/2", "406/4/2")));
    }

    @Test
    public void directorSendsToParentsChosenByClassAndTeachers() {
        Activity send = send(true);
        click(send, R.id.rl_choose_parent_all);
        Activity chooser = Robolectric.buildActivity(DeanSendParentNoticeS2Activity.class,
                shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        View list = chooser.findViewById(R.id.rlv_choose_parent);
        // The chooser first loads one class's four children.
        waitFor("children of 小一班", () -> texts(list, R.id.tv_city_name).size() == 4);
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
        // Select-all and then a tap on row 0 leave three of the four picked, the count checked
        // below.
        click(chooser, R.id.tv_getall);
        rows(list).get(0).performClick();
        // 中一班 has no children now; its answer comes after the user is back in 小一班
        backend.table("students").removeIf(row -> "102".equals(((JSONObject) row).getString("class_id")));
        AtomicInteger answers = new AtomicInteger();
        ((BaseActivity) chooser).getVolleyRequestQueue().addRequestFinishedListener(request -> answers.incrementAndGet());
        // Moving to class 1 and straight back to class 0 makes class 1's empty answer arrive late;
        // it must not undo the picks made in class 0.
        TestSupport.pickClass(chooser, 1);
        TestSupport.pickClass(chooser, 0);
        waitFor("both classes' answers", () -> answers.get() == 2);
        returnResult(chooser, send);
        assertEquals("已选择：3人", TestSupport.text(send, R.id.tv_selected_parent_num));
        // then all teachers as well: the parents picked stay counted
        click(send, R.id.rl_choose_teacher_all);
        Activity teachers = Robolectric.buildActivity(DeanSendTeacherNoticeS2Activity.class,
                shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        waitFor("teachers", () -> texts(teachers.findViewById(R.id.country_lvcountry), R.id.tv_city_name).size() == 3);
        // Select-all, then unpicking row 1, then select-all again ends with all three teachers
        // picked.
        click(teachers, R.id.tv_getall);
        rows(teachers.findViewById(R.id.country_lvcountry)).get(1).performClick();
        click(teachers, R.id.tv_getall);
        returnResult(teachers, send);
        assertEquals("已选择：3人", TestSupport.text(send, R.id.tv_selected_parent_num));
        assertEquals("已选择：3人", TestSupport.text(send, R.id.tv_selected_teacher_num));
        fill(send, R.id.et_notice, "家长开放日");
        click(send, R.id.btn_send);
        // Parents and teachers go out as two notices, so the test waits for two toasts and merges
        // the receipts of both.
        waitFor("both sent", () -> ShadowToast.shownToastCount() == 2);
        JSONArray notices = backend.where("notices", "content", "家长开放日");
        TreeSet<String> all = recipients(notices.getJSONObject(0).getString("notice_id"));
        all.addAll(recipients(notices.getJSONObject(1).getString("notice_id")));
        assertEquals(new TreeSet<>(List.of("201/2/2", "202/2/2", "203/2/2", "401/4/2", "402/4/2", "404/4/2")), all);
    }

    @Test
    public void emptyTextOrNoRecipientsSendsNothing() {
        Activity dean = send(true);
        fill(dean, R.id.et_notice, "没有接收人");
        // With no recipients chosen, send does nothing. Whole-school is then chosen, and blank
        // text is refused with a prompt.
        click(dean, R.id.btn_send);
        click(dean, R.id.tv_chose_parent_teacher);
        fill(dean, R.id.et_notice, "   ");
        click(dean, R.id.btn_send);
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor("nothing sent", () -> true);
        // Only the notice present from the start is in the table, so neither attempt reached the
        // server.
        assertEquals(1, backend.table("notices").size());
        assertTrue(!dean.isFinishing());

        // A failing teacher list leaves the chooser empty, and select-all followed by confirm must
        // keep it open.
        backend.route("/Messaging_getTeacherList.do", call -> { throw new IllegalStateException("server down"); });
        click(dean, R.id.rl_choose_teacher_all);
        Activity chooser = Robolectric.buildActivity(DeanSendTeacherNoticeS2Activity.class,
                shadowOf(dean).getNextStartedActivityForResult().intent).setup().get();
        click(chooser, R.id.tv_getall);
        click(chooser, R.id.btn_confirm);
        assertFalse(chooser.isFinishing());
        // A failing whole-school route must produce the network error toast.
        backend.route("/Notify_fullNotice.do", call -> { throw new IllegalStateException("server down"); });
        fill(dean, R.id.et_notice, "全园放假");
        click(dean, R.id.btn_send);
        waitFor("error shown", () -> dean.getString(R.string.net_work_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticeAdaptersAppendItemsAndTakeNoSelection() {
        // A bare activity hosts each adapter in turn; each recycler() call replaces the content
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherSendNoticeS2Adapter children = new TeacherSendNoticeS2Adapter();
        DeanSendTeacherNoticeS2Adapter teachers = new DeanSendTeacherNoticeS2Adapter();
        TeacherSendNoticeS3Adapter family = new TeacherSendNoticeS3Adapter();
        // In each adapter, setAdapterData followed by addAdapterData must end with two rows shown.
        children.setAdapterData(new ArrayList<>(List.of(sortBean("安安"))));
        children.addAdapterData(List.of(sortBean("李小明")));
        teachers.setAdapterData(new ArrayList<>(List.of(sortBean("陈静"))));
        teachers.addAdapterData(List.of(sortBean("王丽")));
        family.setAdapterData(new ArrayList<>(List.of(new BabyFamilyBean())));
        family.addAdapterData(new ArrayList<>(List.of(new BabyFamilyBean())));
        List<Integer> shown = new ArrayList<>();
        for (RecyclerView.Adapter<?> adapter : List.of(children, teachers, family)) shown.add(rows(recycler(activity, adapter)).size());
        assertEquals(List.of(2, 2, 2), shown);

        RecyclerView list = recycler(activity, children);
        // Even with a null checked-position list, a row click must record the pick, so
        // returnSelectData holds just position 1.
        children.setCheckPositionlist(null);
        rows(list).get(1).performClick();
        assertEquals(List.of(1), children.returnSelectData());
    }

    // ---- helpers ----

    private static StudentSortBean sortBean(String name) {
        StudentSortBean bean = new StudentSortBean();
        bean.setName(name);
        // A sort letter of A for one name and L for every other.
        bean.setSortLetters(name.equals("安安") ? "A" : "L");
        return bean;
    }

    /** A list on the activity's screen showing the adapter. */
    private static RecyclerView recycler(Activity activity, RecyclerView.Adapter<?> adapter) {
        // Each call builds a new list and sets it as the activity's whole content view.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    /** Passes the chooser's result back to the screen that started it, as the system would. */
    private static void returnResult(Activity chooser, Activity starter) {
        // Confirm must finish the chooser. Its result code and data are then delivered to the
        // starter, with the chooser's own intent as the request it answers.
        click(chooser, R.id.btn_confirm);
        ShadowActivity shadow = shadowOf(chooser);
        assertTrue(chooser.isFinishing());
        shadowOf(starter).receiveResult(chooser.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The view of tab i of an activity's view pager. */
    private static View page(Activity activity, int i) {
        // Fragments are taken after layout, skipping nulls, and indexed in fragment-manager order.
        // A tab that does not exist gives null, which texts() turns into an empty list.
        layout(activity);
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment != null) fragments.add(fragment);
        }
        return fragments.size() > i ? fragments.get(i).getView() : null;
    }

    /** The rows a list shows, after laying the screen out. */
    private static List<View> rows(View list) {
        // The list's context is cast to Activity. A view that is not a RecyclerView is searched
        // for the notices list id.
        layout((Activity) list.getContext());
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list
                : (RecyclerView) list.findViewById(R.id.rv_notices_list);
        List<View> rows = new ArrayList<>();
        // Only attached child views are collected, in screen order, so items that are not laid out
        // are missed.
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    /** The texts of the views with the given id in a list's rows. */
    private static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        if (list == null) return texts;
        // Every row must contain a TextView with the given id.
        for (View row : rows(list)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    private static void layout(Activity activity) {
        // Lays out the whole decor view so that nested lists get sizes and bind their rows.
        TestSupport.layout(activity.getWindow().getDecorView());
    }

    private JSONObject receipt(String noticeId, String sendeeId) {
        // Returns the first receipt of the notice whose sendee_id matches, or null if none does.
        for (Object row : backend.where("receipts", "notice_id", noticeId)) {
            if (((JSONObject) row).getString("sendee_id").equals(sendeeId)) return (JSONObject) row;
        }
        return null;
    }

    /** A notice's receipts as "sendee/role/read" strings. */
    private TreeSet<String> recipients(String noticeId) {
        TreeSet<String> recipients = new TreeSet<>();
        JSONArray rows = backend.where("receipts", "notice_id", noticeId);
        for (Object row : rows) {
            JSONObject r = (JSONObject) row;
            // For example, sendee 401 with role 4 and read flag 2 gives "401/4/2". The TreeSet
            // sorts the entries and drops duplicates, so equality checks ignore row order.
            recipients.add(r.getString("sendee_id") + "/" + r.getString("role_type") + "/" + r.getString("read_yes_no"));
        }
        return recipients;
    }
}
