/*
 * Checks the course, recipe, activity and album screens of teachers and directors against the
 * backend rows each test starts with. Tests open screens from the home screen, change the date or
 * class, and wait for the lists to reload. Other tests add rows with copies and page through
 * lists. Some break a backend route with failing, to check that a failed load or delete is
 * reported and can be retried. Others clear the backend's sessions to get not-logged-in answers,
 * or publish albums and activities with photos fed in through the picker result. contentOfFirst
 * and TestSupport.layout bind rows so that their views can be read.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.bean.BabyCourseBean;
import net.raltadex.teacher.bean.CookBookBean;
import net.raltadex.teacher.bean.Group;
import net.raltadex.teacher.ui.activity.BabyCourseActivity;
import net.raltadex.teacher.ui.activity.BabyCourseDeanActivity;
import net.raltadex.teacher.ui.activity.BrowerPhotoActivity;
import net.raltadex.teacher.ui.activity.PostEventActivity;
import net.raltadex.teacher.ui.activity.PostEventDeanActivity;
import net.raltadex.teacher.ui.activity.PostKindergartenAlbumActivity;
import net.raltadex.teacher.ui.activity.PostKindergartenAlbumDeanActivity;
import net.raltadex.teacher.ui.adapter.BabyCourseAdapter;
import net.raltadex.teacher.ui.adapter.CookBookAdapter;
import net.raltadex.teacher.ui.adapter.FrientCircleAdapter;
import net.raltadex.teacher.ui.adapter.FrientCircleList;
import net.raltadex.teacher.ui.view.NineGridlayout;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClassLifeTest extends AppTest {

    // ---- J15 course schedule ----

    @Test
    public void teacherSeesTheWeeksCoursesThenOnePickedDay() {
        Activity activity = TestSupport.open(TestSupport.home(false), R.string.btn_baby_course);
        // From the same tile a teacher gets this screen, while a director gets the dean variant,
        // as the next test checks.
        assertEquals(BabyCourseActivity.class, activity.getClass());
        ExpandableListView list = activity.findViewById(R.id.expand_listview);
        // The adapter stays null until the first answer sets it.
        TestSupport.waitFor("courses", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter courses = list.getExpandableListAdapter();
        // The week shown first has five groups, each titled by its day. Child 1 of the first group
        // is a course line.
        assertEquals(5, courses.getGroupCount());
        assertTrue(((Group) courses.getGroup(0)).title.startsWith("2026年12月7日"));
        assertEquals("语言：小兔乖乖", courses.getChild(0, 1));

        // The month is one-based here. pickDate turns it into the DatePicker's zero-based month.
        TestSupport.pickDate(activity, 2026, 11, 30);
        // Each load sets a new adapter, so a change of instance marks the arrival of the answer
        // for the picked day.
        TestSupport.waitFor("one day", () -> list.getExpandableListAdapter() != courses);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("语言：三只小猪", list.getExpandableListAdapter().getChild(0, 1));

        // A day with no courses in the backend still gets an adapter, with no groups.
        TestSupport.pickDate(activity, 2025, 1, 6);
        TestSupport.waitFor("no courses that day", () -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void directorSwitchesClassOnCourses() {
        Activity activity = TestSupport.open(TestSupport.home(true), R.string.btn_baby_course);
        assertEquals(BabyCourseDeanActivity.class, activity.getClass());
        ExpandableListView list = activity.findViewById(R.id.expand_listview);
        TestSupport.waitFor("courses of 小一班", () -> list.getExpandableListAdapter() != null);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());

        ExpandableListAdapter before = list.getExpandableListAdapter();
        // Index 1 in the spinner is the second class, whose week holds two days with courses.
        TestSupport.pickClass(activity, 1);
        TestSupport.waitFor("courses of 中一班", () -> list.getExpandableListAdapter() != before);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("数学：分类", list.getExpandableListAdapter().getChild(0, 1));

        // A week with no courses empties the list for the picked class too.
        TestSupport.pickDate(activity, 2025, 1, 6);
        TestSupport.waitFor("no courses that week", () -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    /** A director whose classes are not known opens activities and courses, and picks a date. */
    @Test
    public void directorWithoutClassesOpensActivitiesAndCourses() {
        // Logging in without opening the home screen leaves RaltaDexApplication.mClassBeans empty.
        // startBackend cleared it, and only home waits for it to fill.
        TestSupport.login(true);
        BGARefreshLayout refresh = Robolectric.buildActivity(PostEventDeanActivity.class).setup().get().findViewById(R.id.refresh);
        // The activity screen must finish its first load even with no class to ask for.
        TestSupport.waitFor("first load", () -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        Activity courses = Robolectric.buildActivity(BabyCourseDeanActivity.class).setup().get();
        TestSupport.pickDate(courses, 2026, 12, 7);
        // The course screen answers the date pick with the no-data toast instead of failing.
        TestSupport.waitFor("told", () -> ShadowToast.showedToast("没有查询到数据"));
    }

    /** A further page adds its rows to those shown, in each list that appends. */
    @Test
    public void furtherPagesAddTheirRows() {
        FragmentActivity home = TestSupport.home(false);
        Activity recipes = TestSupport.open(home, R.string.btn_baby_recipes);
        RecyclerView list = recipes.findViewById(R.id.listView_cookbook);
        // Five rows make the first page, and the two empty beans added below make seven.
        TestSupport.waitFor("recipes", () -> list.getAdapter().getItemCount() == 5);
        ((CookBookAdapter) list.getAdapter()).addAdapterData(new ArrayList<>(Arrays.asList(new CookBookBean(), new CookBookBean())));
        // Laying out binds rows, so the two beans with no fields set are bound as well.
        TestSupport.layout(list);
        assertEquals(7, list.getAdapter().getItemCount());

        Activity questions = TestSupport.open(home, R.string.me_my_question);
        RecyclerView moments = questions.findViewById(R.id.lv_my_question);
        ((FrientCircleAdapter) moments.getAdapter()).addAdapterData(FrientCircleList.getFrientCircleList());
        assertEquals(20, moments.getAdapter().getItemCount());
        moments.scrollToPosition(19);
        TestSupport.layout(moments);
        // After scrolling to position 19, the last child laid out is that row, so the appended
        // rows are reached and bound.
        assertEquals(19, moments.getChildAdapterPosition(moments.getChildAt(moments.getChildCount() - 1)));

        // The adapter is built without a screen: one row is set and two are added, for three in
        // all.
        BabyCourseAdapter courses = new BabyCourseAdapter();
        courses.setAdapterData(new ArrayList<>(Arrays.asList(new BabyCourseBean())));
        courses.addAdapterData(Arrays.asList(new BabyCourseBean(), new BabyCourseBean()));
        assertEquals(3, courses.getItemCount());
    }

    // ---- J16 recipes ----

    @Test
    public void teacherSeesTheRecipesOfThePickedWeek() {
        Activity activity = TestSupport.open(TestSupport.home(false), R.string.btn_baby_recipes);
        RecyclerView list = activity.findViewById(R.id.listView_cookbook);
        TestSupport.waitFor("recipes", () -> list.getAdapter().getItemCount() == 5);

        // Picking a day in another week loads that week's two recipes.
        TestSupport.pickDate(activity, 2026, 12, 1);
        TestSupport.waitFor("last week's recipes", () -> list.getAdapter().getItemCount() == 2);
        TestSupport.layout(list);
        // The first row's date comes from the week's first row, not from the picked day.
        assertEquals("2026-11-30", TestSupport.text(activity, R.id.tv_date));
        assertEquals("米饭、鸡腿、青菜", TestSupport.text(activity, R.id.tv_lunch));
    }

    // ---- J17 activities ----

    @Test
    public void teacherPagesThroughActivitiesAndDeletesOne() {
        Activity activity = TestSupport.open(TestSupport.home(false), R.string.btn_post_event);
        RecyclerView list = activity.findViewById(R.id.listview);
        // The first page has three rows, and a load-more brings the fourth and last.
        TestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() == 3);
        ((BGARefreshLayout) activity.findViewById(R.id.refresh)).beginLoadingMore();
        TestSupport.waitFor("second page", () -> list.getAdapter().getItemCount() == 4);

        TestSupport.layout(list);
        // findViewById returns the first match, the top row, so both the text and the delete
        // concern that row.
        assertEquals("小一班绘本分享", TestSupport.text(activity, R.id.tv_event_content));
        TestSupport.click(activity, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("deleted", () -> list.getAdapter().getItemCount() == 3);
        // The deleted row was activity 4, and three of the backend's rows remain.
        assertEquals(null, backend.first("activities", "activity_id", "4"));
        assertEquals(3, backend.table("activities").size());
    }

    /** The director's list follows the spinner's class from the start: that class's and kindergarten-wide ones. */
    @Test
    public void directorSwitchesClassOnActivitiesAndAlbums() {
        FragmentActivity home = TestSupport.home(true);
        Activity events = TestSupport.open(home, R.string.btn_post_event);
        assertEquals(PostEventDeanActivity.class, events.getClass());
        RecyclerView list = events.findViewById(R.id.listview);
        // The first class's list shows three rows at once, with no class picked first.
        TestSupport.waitFor("activities of 小一班", () -> list.getAdapter().getItemCount() == 3);
        TestSupport.pickClass(events, 1);
        // The second class has two rows, the first of them a kindergarten-wide one.
        TestSupport.waitFor("activities of 中一班", () -> list.getAdapter().getItemCount() == 2);
        TestSupport.layout(list);
        assertEquals("全园亲子运动会", TestSupport.text(events, R.id.tv_event_content));

        Activity albums = TestSupport.open(home, R.string.btn_post_kindergarten_album);
        assertEquals(PostKindergartenAlbumDeanActivity.class, albums.getClass());
        RecyclerView albumList = albums.findViewById(R.id.listview);
        TestSupport.waitFor("albums of 小一班", () -> albumList.getAdapter().getItemCount() == 1);
        TestSupport.layout(albumList);
        assertEquals("公园里的小一班", TestSupport.text(albums, R.id.tv_event_content));
        TestSupport.pickClass(albums, 1);
        // Waits on the first row's text instead of on a count.
        TestSupport.waitFor("albums of 中一班", () -> "中一班的灯笼".equals(contentOfFirst(albums, albumList)));
    }

    /** A row reused for another activity shows that activity's text, and no earlier avatar. */
    @Test
    public void aReusedActivityRowShowsItsOwnTextAndAvatar() {
        // A copy of activity 4 with no text and a publish time of its own; activity 4 itself then
        // loses its publisher face.
        JSONObject photoOnly = copies("activities", "activity_id", "4", 1).getJSONObject(0);
        photoOnly.put("activity_content", "");
        photoOnly.put("publish_time", "2026-12-06 09:00:00");
        backend.first("activities", "activity_id", "4").put("publisher_face", null);
        Activity activity = TestSupport.open(TestSupport.home(false), R.string.btn_post_event);
        RecyclerView list = activity.findViewById(R.id.listview);
        TestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() == 3);
        TestSupport.layout(list);
        // Deletes the top row, so the row view it used can be bound again for another activity.
        TestSupport.click(activity, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("deleted", () -> list.getAdapter().getItemCount() == 2);
        TestSupport.layout(list);
        assertNotNull(TestSupport.find(list, "小一班绘本分享"));
        // The top row's avatar has no controller, so no image from the row's earlier binding
        // remains.
        assertNull(((SimpleDraweeView) list.getChildAt(0).findViewById(R.id.img_head)).getController());
    }

    /** A failed page loads again on the next try, a failed delete is told, and an answer of "not logged in" ends the refresh. */
    @Test
    public void teacherListsGetOverFailures() {
        FragmentActivity home = TestSupport.home(false);
        // Five extra albums make the album list's first page five rows and the whole list six.
        copies("albums", "album_id", "1", 5);
        Activity events = TestSupport.open(home, R.string.btn_post_event);
        // The activity list shows three of its four rows on the first page.
        loadMoreAfterAFailure(events, "/Home_getActivityList.do", 3, 4);
        Activity albums = TestSupport.open(home, R.string.btn_post_kindergarten_album);
        loadMoreAfterAFailure(albums, "/Home_getAlbumList.do", 5, 6);
        // The deletes run on the lists the load tests left shown, and the routes broken here stay
        // down.
        deleteFails(events, "/Home_deleteActivity.do");
        deleteFails(albums, "/Home_deleteAlbum.do");
        // With no sessions, the backend answers the requests that follow as not logged in.
        backend.sessions.clear();
        // The refresh must come back to IDLE on that answer instead of hanging.
        refreshEnds(events);
        refreshEnds(albums);
    }

    /** The same on the director's lists. */
    @Test
    public void directorListsGetOverFailures() {
        FragmentActivity home = TestSupport.home(true);
        // One extra activity and five extra albums give the same page sizes as in the teacher's
        // test.
        copies("activities", "activity_id", "1", 1);
        copies("albums", "album_id", "1", 5);
        Activity events = TestSupport.open(home, R.string.btn_post_event);
        loadMoreAfterAFailure(events, "/Home_getActivityList.do", 3, 4);
        Activity albums = TestSupport.open(home, R.string.btn_post_kindergarten_album);
        loadMoreAfterAFailure(albums, "/Home_getAlbumList.do", 5, 6);
        backend.sessions.clear();
        refreshEnds(events);
        refreshEnds(albums);
    }

    // ---- J18, J19 publish an album with two photos and an activity; J20 open a photo ----

    @Test
    public void teacherPublishesAnAlbumWithTwoPhotosAndOpensOne() throws Exception {
        FragmentActivity home = TestSupport.home(false);
        Activity publish = openPublisher(home, R.string.btn_post_kindergarten_album);
        assertEquals("发布相册", TestSupport.text(publish, R.id.title));
        TestSupport.fill(publish, R.id.et_title, "元旦");
        TestSupport.fill(publish, R.id.et_content, "元旦联欢会");
        // Two seed pictures are fed in as two picked items.
        pickPhotos(publish, "/files/advert1.png", "/files/advert2.png");
        TestSupport.click(publish, R.id.btn_publish);
        TestSupport.waitFor("published", publish::isFinishing);
        JSONObject album = backend.first("albums", "album_title", "元旦");
        // The album row keeps its pictures as one comma-joined string of urls, two here, together
        // with the teacher's class.
        String[] urls = album.getString("picture_url_list").split(",");
        assertEquals(2, urls.length);
        assertEquals("101", album.getString("class_id"));
        assertEquals("王丽", album.getString("publish_teacher_name"));

        Activity albums = Robolectric.buildActivity(PostKindergartenAlbumActivity.class).setup().get();
        RecyclerView list = albums.findViewById(R.id.listview);
        // The new album joins the one already there.
        TestSupport.waitFor("album list", () -> list.getAdapter().getItemCount() == 2);
        TestSupport.layout(list);
        assertEquals("元旦联欢会", TestSupport.text(albums, R.id.tv_event_content));
        NineGridlayout grid = albums.findViewById(R.id.iv_ngrid_layout);
        // There is one grid cell for each picture.
        assertEquals(2, grid.getChildCount());

        // Tapping the grid starts the photo viewer, which is built here from the started intent.
        grid.performClick();
        Intent open = Shadows.shadowOf(albums).getNextStartedActivity();
        assertEquals(BrowerPhotoActivity.class.getName(), open.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(BrowerPhotoActivity.class, open).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The viewer has a page and an ll_tips child for each photo.
        assertEquals(2, ((ViewGroup) viewer.findViewById(R.id.ll_tips)).getChildCount());
        // the uploaded photo is served back by its uri
        assertTrue(backend.files.get(urls[0]).length > 0);

        Activity event = openPublisher(home, R.string.btn_post_event);
        TestSupport.fill(event, R.id.et_title, "包饺子");
        TestSupport.fill(event, R.id.et_content, "小一班包饺子");
        // This activity has text only and no photos.
        TestSupport.click(event, R.id.btn_publish);
        TestSupport.waitFor("activity published", event::isFinishing);
        // The upload and both adds avoided plain http.
        for (String path : new String[]{"/File_upload.do", "/Home_addAlbum.do", "/Home_addActivity.do"})
            assertFalse(path, backend.cleartext.contains(path));
        Activity events = Robolectric.buildActivity(PostEventActivity.class).setup().get();
        RecyclerView eventList = events.findViewById(R.id.listview);
        // The new activity is the first row once its list has loaded.
        TestSupport.waitFor("activity on top", () -> "小一班包饺子".equals(contentOfFirst(events, eventList)));
    }

    /** Nothing is published without text, nor with an upload that the stand-in refuses without a session. */
    @Test
    public void publishNeedsTextAndALoggedInUpload() throws Exception {
        Activity publish = openPublisher(TestSupport.home(false), R.string.btn_post_event);
        TestSupport.click(publish, R.id.btn_publish);
        // The screen refuses empty text at once, without a request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        TestSupport.fill(publish, R.id.et_content, "春游");
        pickPhotos(publish, "/files/advert1.png");
        // Clearing the sessions after the photo is picked makes the backend refuse the upload as
        // not logged in.
        backend.sessions.clear();
        TestSupport.click(publish, R.id.btn_publish);
        TestSupport.waitFor("refused", () -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was added and no file was stored.
        assertEquals(4, backend.table("activities").size());
        assertEquals(0, backend.files.size());
    }

    // ---- helpers ----

    /** Opens the home screen's tile with the label and taps its post button; the publisher. */
    private static Activity openPublisher(FragmentActivity home, int label) {
        Activity list = TestSupport.open(home, label);
        return TestSupport.open(list, () -> TestSupport.click(list, R.id.img_post));
    }

    /** Taps "add photo" and answers the picker with the given seed pictures. */
    private void pickPhotos(Activity publish, String... seedFiles) {
        TestSupport.click(publish, R.id.btn_add_photo);
        ShadowActivity shadow = Shadows.shadowOf(publish);
        // The picker was started for a result, and its intent is answered below.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ClipData clip = null;
        for (int i = 0; i < seedFiles.length; i++) {
            // Each picture gets its own content uri, registered with the shadow resolver to read
            // from a seed resource on the classpath.
            Uri uri = Uri.parse("content://net.raltadex.teacher.test/photo/" + (i + 1));
            Shadows.shadowOf(publish.getContentResolver()).registerInputStream(uri, Backend.class.getResourceAsStream(seedFiles[i]));
            ClipData.Item item = new ClipData.Item(uri);
            // The first item creates the ClipData with a PNG type, and later items are added to
            // it, so several pictures come back as one multiple pick.
            if (clip == null) clip = new ClipData("photos", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        // With no seed files the clip stays null and no pictures are returned.
        picked.setClipData(clip);
        shadow.receiveResult(pick, Activity.RESULT_OK, picked);
    }

    /** Adds n copies of the row with the id to the stand-in's table, each with an id of its own; the copies. */
    private JSONArray copies(String table, String idField, String id, int n) {
        JSONArray added = new JSONArray();
        for (int i = 0; i < n; i++) {
            // A JSON round trip gives an independent copy, so the seed row stays as it was.
            JSONObject row = JSON.parseObject(backend.first(table, idField, id).toJSONString());
            // nextId gives each copy a fresh id, so a lookup by the original id still finds the
            // seed row first.
            row.put(idField, String.valueOf(backend.nextId(table, idField)));
            backend.table(table).add(row);
            added.add(row);
        }
        return added;
    }

    /** Makes the stand-in fail the path, as a lost connection does, while the flag holds. */
    private boolean[] failing(String path) {
        // The route map is private to Backend, so it is read by reflection to keep the path's own
        // handler.
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Route route = routes.get(path);
        // The flag is an array so the caller can lower it after the lambda has captured it.
        boolean[] down = {true};
        backend.route(path, call -> {
            // While the flag holds, the real handler is never called, so the backend's rows stay
            // unchanged.
            if (down[0]) throw new IOException("connection lost");
            return route.handle(call);
        });
        return down;
    }

    /** With the first page shown, a load-more fails; the next one brings the page that failed. */
    private void loadMoreAfterAFailure(Activity screen, String path, int first, int all) {
        RecyclerView list = screen.findViewById(R.id.listview);
        BGARefreshLayout refresh = screen.findViewById(R.id.refresh);
        // The list must be at rest, with no load-more or refresh running, so that the load-more
        // below starts cleanly.
        TestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() == first && !refresh.isLoadingMore()
                && refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        boolean[] down = failing(path);
        int toasts = ShadowToast.shownToastCount();
        refresh.beginLoadingMore();
        // The failed load-more is known only by the toast it brings.
        TestSupport.waitFor("failed page", () -> ShadowToast.shownToastCount() > toasts);
        down[0] = false;
        // pulled again until a load-more starts: one ends a moment after its answer, and the list
        // at its end may start one of its own
        TestSupport.waitFor("the page that failed", () -> {
            // Moves the main looper's clock half a second on, so that delayed work such as the end
            // of a load-more runs.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            refresh.beginLoadingMore();
            return list.getAdapter().getItemCount() == all;
        });
    }

    /** A delete whose request fails closes the progress dialog and tells of the error. */
    private void deleteFails(Activity screen, String path) {
        // The route stays failing for the rest of the test.
        failing(path);
        // Laying out binds the rows, so that the delete button can be found.
        TestSupport.layout(screen.findViewById(R.id.listview));
        TestSupport.click(screen, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count is taken after the confirm, since the toast comes only with the failed answer.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.waitFor("error told", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(screen.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
        // The progress dialog is a private field of the screen, read by reflection. It must be
        // closed after the error.
        assertFalse(((Dialog) ReflectionHelpers.getField(screen, "progressDialog")).isShowing());
    }

    private static void refreshEnds(Activity screen) {
        BGARefreshLayout refresh = screen.findViewById(R.id.refresh);
        // Starts a refresh whose answer, with the sessions cleared, is not logged in. The wait
        // passes once the layout is back to IDLE.
        refresh.beginRefreshing();
        TestSupport.waitFor("refresh ended", () -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
    }

    private static String contentOfFirst(Activity activity, RecyclerView list) {
        TestSupport.layout(list);
        // Laying out first binds the top row. An empty list gives null, which lets waits compare
        // the result with a string.
        return list.getAdapter().getItemCount() == 0 ? null : TestSupport.text(activity, R.id.tv_event_content);
    }
}
