package net.raltadex.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.ui.activity.ClassJianChaActivity;
import net.raltadex.teacher.ui.activity.ClassMailChatListActivity;
import net.raltadex.teacher.ui.activity.ClassMailListDeanActivity;
import net.raltadex.teacher.ui.activity.ClassMailListDeanThreeActivity;
import net.raltadex.teacher.ui.activity.ClassMailListDeanTwoActivity;
import net.raltadex.teacher.ui.activity.ClassMailListDetailActivity;
import net.raltadex.teacher.ui.activity.ColleagueActivity;
import net.raltadex.teacher.ui.activity.ConversationActivity;
import net.raltadex.teacher.ui.activity.JianChaActivity;
import net.raltadex.teacher.ui.activity.ParentMallActivity;
import net.raltadex.teacher.ui.activity.SOSOLocationActivity;
import net.raltadex.teacher.ui.activity.kindergartenActivity;
import net.raltadex.teacher.ui.adapter.ClassChatListAdapter;
import net.raltadex.teacher.ui.adapter.ClassJianChaAdapter;
import net.raltadex.teacher.ui.adapter.ClassMailListDetailAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Address book screens and chats. Sent messages are checked through the RongIM client's history.
 */
public class ContactsTest extends AppTest {

    /** Logs in and taps the entry with that id on the home screen's address book tab; the screen it opens. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T fromMailTab(boolean director, int entry) {
        FragmentActivity main = mailTab(director);
        // The cast is only checked where the caller assigns the result; a wrong screen fails there
        // with a ClassCastException.
        return (T) TestSupport.open(main, () -> TestSupport.click(main, entry));
    }

    private static FragmentActivity mailTab(boolean director) {
        FragmentActivity main = TestSupport.home(director);
        TestSupport.click(main, R.id.btn_mail_list);
        TestSupport.waitFor("address book", () -> main.findViewById(R.id.tv_tongshi) != null);
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the activity started, made into one for the given screen. */
    private static Intent next(Activity from, Class<?> expected) {
        // Each call takes the next started intent, so successive calls check successive starts.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        if (intent.getComponent() == null) {
            intent.setComponent(from.getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName());
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void layout(Activity activity) {
        TestSupport.layout(activity.getWindow().getDecorView());
    }

    /** The rows of a list, each as the texts of its visible text views joined by spaces. */
    private static List<String> rows(Activity activity, int listId) {
        layout(activity);
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Only children that are currently laid out count, not every row of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).trim());
        return rows;
    }

    /** The lines of an open conversation's message list. */
    private static List<String> chatLines(Activity chat) {
        layout(chat);
        ViewGroup list = (ViewGroup) chat.findViewById(R.id.conversation).findViewWithTag("rc_list");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) lines.add(texts(list.getChildAt(i)).trim());
        return lines;
    }

    private static String texts(View view) {
        // Views that are not visible add nothing, so hidden labels stay out of a row. Each
        // TextView adds its text and a space, which callers trim: a letter heading and a name give
        // "L name".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static List<String> waitRows(Activity activity, int listId, int count) {
        // The rows are read again after the wait, because layout may have changed them.
        TestSupport.waitFor("list rows", () -> rows(activity, listId).size() >= count);
        return rows(activity, listId);
    }

    private static View row(Activity activity, int listId, int index) {
        layout(activity);
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(index);
    }

    private static void clickListRow(Activity activity, int index) {
        ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
        layout(activity);
        // The row index also serves as the item id.
        list.performItemClick(list.getChildAt(index), index, index);
    }

    /** Types a message into an open conversation and sends it. */
    private static void say(Activity conversation, String text) {
        View view = conversation.findViewById(R.id.conversation);
        ((EditText) view.findViewWithTag("rc_edit_text")).setText(text);
        view.findViewWithTag("rc_send").performClick();
    }

    private static List<String> history(String targetId) {
        List<String> texts = new ArrayList<>();
        for (Message message : RongIM.getInstance().getRongIMClient()
                .getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId)) {
            // Each entry reads "sender>target:summary", as in "301>502:text".
            texts.add(message.getSenderUserId() + ">" + message.getTargetId() + ":" + message.getContent().getSummary());
        }
        return texts;
    }

    @Test
    public void addressBookEntriesFollowTheRole() {
        FragmentActivity teacherHome = mailTab(false);
        assertEquals(View.VISIBLE, teacherHome.findViewById(R.id.tv_boss).getVisibility());
        TestSupport.click(teacherHome, R.id.tv_boss);
        next(teacherHome, kindergartenActivity.class);
        TestSupport.click(teacherHome, R.id.tv_tongshi);
        next(teacherHome, ColleagueActivity.class);
        TestSupport.click(teacherHome, R.id.tv_jiazhang);
        next(teacherHome, ParentMallActivity.class);
        TestSupport.click(teacherHome, R.id.jianchalayout);
        next(teacherHome, JianChaActivity.class);

        FragmentActivity deanHome = mailTab(true);
        assertEquals(View.GONE, deanHome.findViewById(R.id.tv_boss).getVisibility());
        TestSupport.click(deanHome, R.id.tv_jiazhang);
        next(deanHome, ClassMailListDeanTwoActivity.class);
        TestSupport.click(deanHome, R.id.jianchalayout);
        next(deanHome, ClassMailListDeanThreeActivity.class);
    }

    @Test
    public void colleaguesAreSortedByPinyinAndARowOpensAChat() {
        ColleagueActivity colleagues = fromMailTab(false, R.id.tv_tongshi);
        // Rows are ordered by the pinyin of the name. A letter heading shows only on the first row
        // of its letter, which is why one row in the parents list has no letter.
        assertEquals(List.of("C 陈静", "W 王丽", "Z 赵敏"), waitRows(colleagues, R.id.country_lvcountry, 3));
        row(colleagues, R.id.country_lvcountry, 0).performClick();
        Intent intent = next(colleagues, ConversationActivity.class);
        assertEquals("202", intent.getData().getQueryParameter("targetId"));
        assertEquals("陈静", TestSupport.text(open(ConversationActivity.class, intent), R.id.title));
    }

    @Test
    public void directorPicksAClassAndAChildAndChatsWithAParent() {
        ClassMailListDeanTwoActivity classes = fromMailTab(true, R.id.tv_jiazhang);
        assertEquals("小一班", TestSupport.text(classes, R.id.tv_class_name));
        assertEquals("L 李小明", waitRows(classes, R.id.country_lvcountry, 4).get(1));
        clickListRow(classes, 1);
        ClassMailChatListActivity parents = open(ClassMailChatListActivity.class, next(classes, ClassMailChatListActivity.class));
        assertEquals("李小明", TestSupport.text(parents, R.id.name));
        assertEquals(List.of("李强 爸爸 幸福路1号", "刘芳 妈妈 幸福路1号"), waitRows(parents, R.id.list_view, 2));
        row(parents, R.id.list_view, 1).performClick();
        ConversationActivity chat = open(ConversationActivity.class, next(parents, ConversationActivity.class));
        assertEquals("刘芳", TestSupport.text(chat, R.id.title));
        say(chat, "明天记得带水杯");
        // The message is stored once, under the parent's id, with the director as its sender.
        assertEquals(List.of("301>502:明天记得带水杯"), history("502"));
        assertEquals(List.of("张华: 明天记得带水杯"), chatLines(chat));
    }

    @Test
    public void teacherReachesTheParentsOfItsOwnClassOnly() {
        ParentMallActivity mall = fromMailTab(false, R.id.tv_jiazhang);
        assertEquals("小一班", TestSupport.text(mall, R.id.tv_class_name));
        assertEquals(List.of("A 安安", "L 李小明", "Z 赵小红", "周小宝"), waitRows(mall, R.id.country_lvcountry, 4));
        clickListRow(mall, 2);
        ClassMailChatListActivity parents = open(ClassMailChatListActivity.class, next(mall, ClassMailChatListActivity.class));
        assertEquals(List.of("赵刚 爸爸 和平街8号"), waitRows(parents, R.id.list_view, 1));
    }

    @Test
    public void installCheckMarksParentsWhoHaveLoggedIn() {
        JianChaActivity check = fromMailTab(false, R.id.jianchalayout);
        assertEquals("检查安装", TestSupport.text(check, R.id.title));
        waitRows(check, R.id.country_lvcountry, 4);
        clickListRow(check, 1);
        ClassJianChaActivity parents = open(ClassJianChaActivity.class, next(check, ClassJianChaActivity.class));
        waitRows(parents, R.id.list_view, 2);
        // iv_true is shown and iv_fasle hidden for a parent who has logged in; the second parent
        // shows the reverse.
        assertEquals(View.VISIBLE, row(parents, R.id.list_view, 0).findViewById(R.id.iv_true).getVisibility());
        assertEquals(View.GONE, row(parents, R.id.list_view, 0).findViewById(R.id.iv_fasle).getVisibility());
        assertEquals(View.VISIBLE, row(parents, R.id.list_view, 1).findViewById(R.id.iv_fasle).getVisibility());
    }

    @Test
    public void contactDetailsDialTheParentOrSayThereIsNone() {
        Activity classes = TestSupport.open(TestSupport.home(true), R.string.me_class_mail_list);
        assertEquals(ClassMailListDeanActivity.class, classes.getClass());
        assertEquals("A 安安", waitRows(classes, R.id.country_lvcountry, 4).get(0));
        clickListRow(classes, 1);
        ClassMailListDetailActivity detail = open(ClassMailListDetailActivity.class, next(classes, ClassMailListDetailActivity.class));
        assertEquals("李小明", TestSupport.text(detail, R.id.tv_student_name));
        assertEquals("李强 爸爸 13700000001 幸福路1号", waitRows(detail, R.id.list_view, 2).get(0));
        row(detail, R.id.list_view, 0).findViewById(R.id.iv_call).performClick();
        Intent dial = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());

        clickListRow(classes, 0);
        ClassMailListDetailActivity none = open(ClassMailListDetailActivity.class, next(classes, ClassMailListDetailActivity.class));
        // A child without parents gets this toast and an empty list.
        TestSupport.waitFor("toast", () -> "这宝贝还没添加家长通讯录哦!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(none, R.id.list_view).size());
    }

    @Test
    public void messageToTheTeacherShowsInItsUnreadBadgeUntilRead() {
        ColleagueActivity colleagues = fromMailTab(true, R.id.tv_tongshi);
        waitRows(colleagues, R.id.country_lvcountry, 3);
        row(colleagues, R.id.country_lvcountry, 1).performClick();
        say(open(ConversationActivity.class, next(colleagues, ConversationActivity.class)), "下午三点开会");

        FragmentActivity teacherHome = mailTab(false);
        TextView badge = (TextView) teacherHome.findViewById(R.id.tv_message_tip);
        TestSupport.waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // The badge counts one unread message sent to this teacher by the director.
        assertEquals("1", badge.getText().toString());
        Activity directors = TestSupport.open(teacherHome, () -> TestSupport.click(teacherHome, R.id.tv_boss));
        assertEquals(List.of("Z 张华"), waitRows(directors, R.id.country_lvcountry, 1));
        row(directors, R.id.country_lvcountry, 0).performClick();
        ConversationActivity chat = open(ConversationActivity.class, next(directors, ConversationActivity.class));
        assertEquals(List.of("张华: 下午三点开会"), chatLines(chat));
        // Opening the conversation marks it read, and the badge on the home screen hides again.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void messageArrivingWhileTheHomeIsOpenRaisesTheBadge() {
        FragmentActivity teacherHome = TestSupport.home(false);
        TextView badge = (TextView) teacherHome.findViewById(R.id.tv_message_tip);
        assertEquals(View.GONE, badge.getVisibility());
        // A second client sends as user 301 to the logged-in teacher, while the home screen stays
        // open.
        RongIMClient directorsPhone = new RongIMClient();
        directorsPhone.setCurrentUserId("301");
        directorsPhone.sendMessage(Conversation.ConversationType.PRIVATE,
                RongIM.getInstance().getRongIMClient().getCurrentUserId(), TextMessage.obtain("明天早到"), null, null, null);
        TestSupport.waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void groupSendTargetResendsEachMessageToTheListedUsers() {
        TestSupport.home(true);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://net.raltadex.teacher/conversation/private?targetId=群发&title=群发"));
        say(open(ConversationActivity.class, intent), "周五放假");
        assertEquals(List.of("301>群发:周五放假"), history("群发"));
        // A message to the group-send target is stored under that target and sent again to each
        // listed user id.
        for (String userId : new String[]{"1", "2", "10086", "1220"}) {
            assertTrue(userId, history(userId).contains("301>" + userId + ":周五放假"));
        }
    }

    @Test
    public void locationChosenInAChatIsSentThere() {
        FragmentActivity main = TestSupport.home(false);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        // The location picker reads this last known location and shows it with five decimals.
        Shadows.shadowOf((LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        RongIM.getInstance().startPrivateChat(main, "203", "赵敏");
        ConversationActivity chat = open(ConversationActivity.class, next(main, ConversationActivity.class));
        chat.findViewById(R.id.conversation).findViewWithTag("rc_location").performClick();
        SOSOLocationActivity picker = open(SOSOLocationActivity.class, next(chat, SOSOLocationActivity.class));
        assertEquals("我的位置 (31.23040, 121.47370)", TestSupport.text(picker, R.id.tv_location));
        TestSupport.click(picker, R.id.btn_confirm);
        assertTrue(picker.isFinishing());
        assertEquals(List.of("201>203:[位置] 我的位置 (31.23040, 121.47370)"), history("203"));
    }

    @Test
    public void parentListsComeOverHttpsStayOutOfTheLogAndTakeAppendedParents() {
        TestSupport.login(true);
        // The screens are opened directly with the child's extras, not through the class lists.
        Intent intent = new Intent().putExtra("student_id", "401").putExtra("student_name", "李小明");
        List<Activity> screens = List.of(open(ClassMailChatListActivity.class, intent),
                open(ClassJianChaActivity.class, intent), open(ClassMailListDetailActivity.class, intent));
        for (Activity screen : screens) waitRows(screen, R.id.list_view, 2);
        // The parent lists are requested over TLS, and no log line contains a parent's phone
        // number.
        assertFalse(backend.cleartext.contains("/Face_parentAddrBook.do"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("13700000002")));
        BabyFamilyBean parent = new BabyFamilyBean();
        parent.setParentId("509");
        parent.setParentName("周平");
        parent.setAddress("长江路9号");
        parent.setParent_face("/files/face_parent.png");
        ((ClassChatListAdapter) adapter(screens.get(0))).addAdapterData(List.of(parent));
        ((ClassJianChaAdapter) adapter(screens.get(1))).addAdapterData(List.of(parent));
        ((ClassMailListDetailAdapter) adapter(screens.get(2))).addAdapterData(List.of(parent));
        for (Activity screen : screens) {
            List<String> rows = rows(screen, R.id.list_view);
            assertEquals(3, rows.size());
            // An appended parent with no relation set shows 其他.
            assertTrue(rows.get(2), rows.get(2).contains("周平") && rows.get(2).contains("其他"));
        }
    }

    private static RecyclerView.Adapter<?> adapter(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.list_view)).getAdapter();
    }

    @Test
    public void aClassThatFailsToLoadShowsTheErrorAndNoOtherClassesChildren() {
        TestSupport.home(true);
        List<Activity> screens = List.of(open(ClassMailListDeanActivity.class, new Intent()),
                open(ClassMailListDeanTwoActivity.class, new Intent()), open(ClassMailListDeanThreeActivity.class, new Intent()));
        for (Activity screen : screens) waitRows(screen, R.id.country_lvcountry, 4);
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
        // Any exception from the route, not only an IOException, must reach the screen as the
        // network-error toast.
        backend.route("/Shuttle_getStudentStaus.do", call -> {
            throw new IllegalStateException("down");
        });
        for (Activity screen : screens) {
            int toasts = ShadowToast.shownToastCount();
            TestSupport.pickClass(screen, 1);
            TestSupport.waitFor("error toast", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(screen.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
            assertEquals("中一班", TestSupport.text(screen, R.id.tv_class_name));
            // The class name follows the switch, but the list is emptied instead of keeping the
            // previous class's children.
            assertEquals(List.of(), rows(screen, R.id.country_lvcountry));
        }
    }
}
