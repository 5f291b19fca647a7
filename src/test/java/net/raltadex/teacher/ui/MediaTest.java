/*
 * Exercises the media screens entirely inside Robolectric: baby reading, expert classroom, the pay
 * screen, the video player, the collection and my questions. The @Before hook records every
 * ShadowMediaPlayer as it is created and keeps the MediaService that DeviceStart starts. Tests can
 * then check whether that service plays and which data source the newest player was given; the
 * @After hook destroys the service. Small helpers do the shared steps. One lays a RecyclerView out
 * at a fixed size so a row's view holder exists, one switches view-pager tabs, and one builds the
 * next started activity so a test can follow a click onto the next screen.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.bean.CommentBean;
import net.raltadex.teacher.bean.MomentBean;
import net.raltadex.teacher.bean.VideoBean;
import net.raltadex.teacher.service.MediaService;
import net.raltadex.teacher.ui.activity.ExpertDetailActivity;
import net.raltadex.teacher.ui.activity.MyCollectionActivity;
import net.raltadex.teacher.ui.activity.PayOrderActivity;
import net.raltadex.teacher.ui.activity.VideoPlayActivity;
import net.raltadex.teacher.ui.adapter.CollectionExpertKnowAdapter;
import net.raltadex.teacher.ui.adapter.CommentsAdapter;
import net.raltadex.teacher.ui.adapter.FrientCircleList;
import net.raltadex.teacher.ui.adapter.MyCollectionAudioAdapter;
import net.raltadex.teacher.ui.adapter.VideoAdapter;
import net.raltadex.teacher.ui.adapter.VideoDemandAdapter;
import stub.device.DeviceStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Baby reading, expert classroom, paying for a video, the player, collection and questions: all
 * lists are the screens' own, no server is called.
 */
public class MediaTest extends AppTest {

    /**
     * Only ever compared verbatim with intent extras or handed to beans as a path; it is never
     * parsed.
     */
    private static final String VIDEO_PATH = "http://222.246.212.31/v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4?wshc_tag=0&wsts_tag=56362a76&wsid_tag=edead1a&wsiphost=ipdbm";

    /**
     * Filled by the create listener in startDevice in creation order, so the last entry is always
     * the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Assigned in startDevice; stopDevice calls onDestroy on it, so it must have been found there.
     */
    private MediaService service;

    /** The phone's part (the device stand-in's): media play (a minute long each) and the bound MediaService. */
    @Before
    public void startDevice() throws Exception {
        // Registered before any screen exists, so every player created later in the test is
        // captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // If several MediaService instances were returned, the last one wins.
        for (Service started : DeviceStart.startServices()) {
            if (started instanceof MediaService) service = (MediaService) started;
        }
    }

    @After
    public void stopDevice() {
        // Ends the service's lifecycle so it does not carry over into the next test.
        service.onDestroy();
    }

    /**
     * Drains pending main-looper work first, so adapter updates and posted callbacks have run. It
     * then forces a 480 by 4000 pixel measure and layout, so rows are bound and
     * findViewHolderForAdapterPosition can return a holder. A position that is not laid out gives
     * null, and reading itemView from it fails the test.
     */
    private static View row(Activity activity, int listId, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(Activity activity, int listId) {
        return (RecyclerView) activity.findViewById(listId);
    }

    /**
     * Counts the adapter's items rather than the laid-out rows, so items below the visible area
     * count as well.
     */
    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Switches tabs without smooth scrolling, then idles the looper so the new tab's fragment
     * views and lists exist before the caller reads them.
     */
    private static void page(Activity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
    }

    /** The started activity of the given class, brought to the screen. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // The class check fails the test if the click opened some other screen.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built with that same intent, so the extras the calling screen put in
        // reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** J36: a story plays in MediaService and pauses from its controller; labels filter. */
    @Test
    public void babyReadingPlaysStoryAndPicksLabels() {
        Activity reading = TestSupport.open(TestSupport.home(false), R.string.btn_baby_reading);
        assertEquals("宝贝阅读", TestSupport.text(reading, R.id.title));
        assertEquals(3, count(reading, R.id.list_baby_video));

        TestSupport.click(reading, R.id.btn_search);
        // The search button shows a popup, and the application's shadow hands back the most recent
        // popup window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroupFinder labels = new ViewGroupFinder(popup.getContentView().findViewById(R.id.labelviewgroup));
        labels.textView("淘气").performClick();
        popup.getContentView().findViewById(R.id.determine).performClick();
        // Confirming toasts the chosen labels as JSON: one package entry whose count is the picked
        // label.
        assertEquals("{\"package\":[{\"count\":\"淘气\"}]}", ShadowToast.getTextOfLatestToast());
        // ViewGroupFinder accepts only visible TextViews, so this also checks that the label is
        // shown on the reading screen itself.
        assertTrue(new ViewGroupFinder(reading.findViewById(R.id.labelview)).textView("淘气").isShown());

        page(reading, 1);
        // Tab 1 holds the stories; clicking row 1 must start playback in the bound service once
        // the posted work has run.
        row(reading, R.id.list_baby_story, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
        // The newest captured player must have been given that story's audio path as its data
        // source.
        assertEquals(DataSource.toDataSource("http://www.xuenb.com/tools/mp3/c102376507.mp3"),
                players.get(players.size() - 1).getDataSource());
        // The media controller is a popup as well, and its title shows the playing story's name.
        View controller = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("loser", ((TextView) controller.findViewById(R.id.mediacontroller_file_name)).getText().toString());
        CompoundButton playPause = (CompoundButton) controller.findViewById(R.id.mediacontroller_play_pause);
        // The play/pause toggle is checked while playing; each click flips the service's state,
        // and both directions are checked.
        assertTrue(playPause.isChecked());
        playPause.performClick();
        assertFalse(service.isPlaying());
        playPause.performClick();
        assertTrue(service.isPlaying());
        // Next moves to the following story; the controller's title follows it and playback
        // carries on.
        controller.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("一天一天 伴奏", ((TextView) controller.findViewById(R.id.mediacontroller_file_name)).getText().toString());
        assertTrue(service.isPlaying());
    }

    /** J39: a video row opens the player with its path; the player's broadcast pauses the story. */
    @Test
    public void videoOpensPlayerAndPausesStory() {
        Activity reading = TestSupport.open(TestSupport.home(false), R.string.btn_baby_reading);
        page(reading, 1);
        // A story is started first so that the later pause can be observed.
        row(reading, R.id.list_baby_story, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());

        page(reading, 0);
        // The play button inside the video row, not the row itself, starts the player.
        row(reading, R.id.list_baby_video, 0).findViewById(R.id.btn_play).performClick();
        VideoPlayActivity player = open(reading, VideoPlayActivity.class);
        // Idling after the player starts lets its broadcast arrive; the service must then have
        // stopped playing.
        ShadowLooper.idleMainLooper();
        assertFalse(service.isPlaying());
        assertEquals(VIDEO_PATH, player.getIntent().getStringExtra("path"));
        assertFalse(player.isFinishing());
    }

    /** J37 + J38: an expert video goes to the pay screen, which shows it and only the result it is handed. */
    @Test
    public void expertVideoPayScreenShowsHandedResultOnly() {
        Activity room = TestSupport.open(TestSupport.home(false), R.string.btn_expert_classroom);
        assertEquals(6, count(room, R.id.list_video));
        // Tapping play on the first expert video opens the pay screen instead of the player; the
        // title, expert and price shown there come from that video's item.
        row(room, R.id.list_video, 0).findViewById(R.id.btn_play).performClick();
        PayOrderActivity pay = open(room, PayOrderActivity.class);
        assertEquals("怎么样了解0-3岁宝宝的心理", TestSupport.text(pay, R.id.tv_video));
        assertEquals("郑渊洁", TestSupport.text(pay, R.id.tv_expert_name));
        assertEquals("¥10", TestSupport.text(pay, R.id.tv_pay_money));

        // The two payment radio buttons exclude each other. Confirming with the first checked
        // reports success, and confirming with the second reports failure.
        TestSupport.click(pay, R.id.rb_alipay);
        TestSupport.click(pay, R.id.btn_confirm);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        TestSupport.click(pay, R.id.rb_wechat);
        assertFalse(((CompoundButton) pay.findViewById(R.id.rb_alipay)).isChecked());
        TestSupport.click(pay, R.id.btn_confirm);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Neither confirm starts another screen, so the toast is the only result shown.
        assertNull(TestSupport.startedActivity(pay));
    }

    /** J37: expert Q&A: post button on that tab only, a comment is added, a row opens its detail. */
    @Test
    public void expertQuestionsCommentAndOpenDetail() {
        Activity room = TestSupport.open(TestSupport.home(false), R.string.btn_expert_classroom);
        // The post button is hidden on the video tab and becomes visible only once tab 1, the
        // questions, is current.
        assertEquals(View.GONE, room.findViewById(R.id.img_post).getVisibility());
        page(room, 1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.img_post).getVisibility());
        assertEquals(10, count(room, R.id.list_quesion));

        // The comment icon opens an input popup; sending adds the typed text to that question's
        // comments.
        row(room, R.id.list_quesion, 0).findViewById(R.id.iv_comment).performClick();
        View input = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.comment_input)).setText("谢谢专家");
        input.findViewById(R.id.comment_send_btn).performClick();
        // The row is fetched again after the comment is added. Its user image then opens the
        // detail screen, whose serialized moment carries the new comment first and whose list
        // holds exactly one comment.
        row(room, R.id.list_quesion, 0).findViewById(R.id.img_user).performClick();
        ExpertDetailActivity detail = open(room, ExpertDetailActivity.class);
        assertEquals("方可加三分减肥开始就开饭了", TestSupport.text(detail, R.id.tv_content));
        MomentBean moment = (MomentBean) detail.getIntent().getSerializableExtra("moment");
        assertEquals("谢谢专家", moment.getComments().get(0).getContent());
        assertEquals(1, ((android.widget.ListView) detail.findViewById(R.id.lv_activity_comment)).getAdapter().getCount());
    }

    /** J42: collected videos open the player, a collected story plays, the controller stays on the audio tab. */
    @Test
    public void collectionPlaysVideoAndStory() {
        MyCollectionActivity collection = (MyCollectionActivity) TestSupport.open(TestSupport.home(false), R.string.me_my_collection);
        assertEquals(3, count(collection, R.id.lv_collection_video));
        // The third collected video's play button starts a screen whose path extra is the video
        // path.
        row(collection, R.id.lv_collection_video, 2).findViewById(R.id.btn_play).performClick();
        assertEquals(VIDEO_PATH, Shadows.shadowOf(collection).getNextStartedActivity().getStringExtra("path"));

        page(collection, 1);
        // Row 4 of the audio tab starts playback; getPlayingState must then report 2.
        row(collection, R.id.listview, 4).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
        assertEquals(2, service.getPlayingState());
        PopupWindow controller = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("missing you", ((TextView) controller.getContentView()
                .findViewById(R.id.mediacontroller_file_name)).getText().toString());
        assertTrue(controller.isShowing());

        // Leaving the audio tab for the experts tab hides the controller popup.
        page(collection, 2);
        assertFalse(controller.isShowing());
        // The third fragment in the manager is the experts tab.
        View experts = collection.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals(10, ((RecyclerView) experts.findViewById(R.id.listview)).getAdapter().getItemCount());
        // an item with six comments shows four until its more button is tapped
        RecyclerView list = (RecyclerView) experts.findViewById(R.id.listview);
        // Position 5 is below the first screenful, so the list is scrolled and laid out before its
        // holder is read.
        list.scrollToPosition(5);
        TestSupport.layout(list);
        View item = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(4, ((android.widget.ListView) item.findViewById(R.id.lv_activity_comment)).getAdapter().getCount());
        item.findViewById(R.id.iv_more).performClick();
        TestSupport.layout(list);
        // The holder is looked up again after the click and layout, because rebinding may have
        // replaced the row view.
        item = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(6, ((android.widget.ListView) item.findViewById(R.id.lv_activity_comment)).getAdapter().getCount());
    }

    /** J44: my questions list without share/collect buttons; a row opens its detail. */
    @Test
    public void myQuestionsListAndOpenDetail() {
        Activity questions = TestSupport.open(TestSupport.home(false), R.string.me_my_question);
        assertEquals("我的提问", TestSupport.text(questions, R.id.title));
        assertEquals(10, count(questions, R.id.lv_my_question));
        // the question with six comments shows four until its more button is tapped
        assertEquals(4, ((android.widget.ListView) row(questions, R.id.lv_my_question, 5)
                .findViewById(R.id.lv_activity_comment)).getAdapter().getCount());
        // Row 6 is checked for a hidden share button and is then used to open the detail screen,
        // whose list shows six comments.
        View first = row(questions, R.id.lv_my_question, 6);
        assertEquals(View.GONE, first.findViewById(R.id.iv_share).getVisibility());
        first.findViewById(R.id.img_user).performClick();
        ExpertDetailActivity detail = open(questions, ExpertDetailActivity.class);
        assertEquals(6, ((android.widget.ListView) detail.findViewById(R.id.lv_activity_comment)).getAdapter().getCount());
    }

    /** J36 + J42: a story tapped as soon as its tab shows plays; the screens bind the service at once. */
    @Test
    public void storyTappedAtOncePlays() {
        FragmentActivity home = TestSupport.home(false);
        // Both screens are opened from the same home activity. The collection's story list has the
        // id listview, and the reading screen's has list_baby_story.
        for (int label : new int[] {R.string.btn_baby_reading, R.string.me_my_collection}) {
            Activity screen = TestSupport.open(home, label);
            ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1, false);
            RecyclerView list = (RecyclerView) screen.findViewById(label == R.string.me_my_collection ? R.id.listview : R.id.list_baby_story);
            TestSupport.layout(list);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(service.isPlaying());
        }
    }

    /** J36, J37, J42: further items are added at the lists' ends; a fresh comment list takes them once. */
    @Test
    public void listsAppendFurtherItems() {
        FragmentActivity home = TestSupport.home(false);
        Activity reading = TestSupport.open(home, R.string.btn_baby_reading);
        ((VideoAdapter) list(reading, R.id.list_baby_video).getAdapter()).addAdapterData(Arrays.asList("a", "b"));
        assertEquals("b", ((TextView) row(reading, R.id.list_baby_video, 4).findViewById(R.id.tv_title)).getText().toString());
        Activity room = TestSupport.open(home, R.string.btn_expert_classroom);
        ((VideoDemandAdapter) list(room, R.id.list_video).getAdapter()).addAdapterData(
                Arrays.asList(new VideoBean("新视频", "专家", "5", VIDEO_PATH, "", 1)));
        // Six built-in expert videos plus the appended one give seven; row() at position 6 fails
        // unless the new item can be bound.
        assertEquals(7, count(room, R.id.list_video));
        row(room, R.id.list_video, 6);

        MyCollectionActivity collection = (MyCollectionActivity) TestSupport.open(home, R.string.me_my_collection);
        page(collection, 1);
        ((MyCollectionAudioAdapter) list(collection, R.id.listview).getAdapter()).addAdapterData(
                Arrays.asList(new BabyStoryBean(false, "新故事", VIDEO_PATH)));
        // Six built-in audio rows plus the appended story give seven.
        assertEquals(7, count(collection, R.id.listview));
        RecyclerView experts = (RecyclerView) collection.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.listview);
        ((CollectionExpertKnowAdapter) experts.getAdapter()).addAdapterData(FrientCircleList.getFrientCircleList());
        // Appending the ten-item circle list to the ten already shown gives 20, and position 15
        // must bind after scrolling.
        assertEquals(20, experts.getAdapter().getItemCount());
        experts.scrollToPosition(15);
        TestSupport.layout(experts);
        assertTrue(experts.findViewHolderForAdapterPosition(15) != null);

        // A fresh CommentsAdapter must take each of the six comments exactly once and leave the
        // source list at six.
        List<CommentBean> comments = FrientCircleList.getFrientCircleList().get(5).getComments();
        CommentsAdapter adapter = new CommentsAdapter();
        adapter.addAdapterData(comments);
        assertEquals(6, adapter.getCount());
        assertEquals(6, comments.size());
    }

    /** J39: the player goes with its surface and comes back with it; a player closed at once ends cleanly. */
    @Test
    public void playerFollowsItsSurface() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("path", VIDEO_PATH);
        // A player closed straight away, with no surface ever created, must run from setup to
        // destroy without throwing.
        Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().pause().stop().destroy();

        // The second player is kept in an ActivityController so its lifecycle can be driven step
        // by step.
        ActivityController<VideoPlayActivity> video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        SurfaceHolder holder = ((SurfaceView) video.get().findViewById(R.id.sv_activity_videoplayer)).getHolder();
        // The test calls the activity's surface callbacks itself; a player is only found started
        // after surfaceCreated.
        video.get().surfaceCreated(holder);
        ShadowLooper.idleMainLooper();
        ShadowMediaPlayer first = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());
        // Stopping the activity and destroying the surface must end the first player. A new
        // surface after restart creates a fresh player, which is the last one captured.
        video.pause().stop();
        video.get().surfaceDestroyed(holder);
        video.restart().resume();
        video.get().surfaceCreated(holder);
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertFalse(video.get().isFinishing());
        video.pause().stop().destroy();
    }

    /** Finds a TextView by its text under a view group. */
    private static class ViewGroupFinder {
        /**
         * Root of the depth-first search; it may itself be the TextView sought.
         */
        private final View root;

        ViewGroupFinder(View root) {
            this.root = root;
        }

        /**
         * Fails the test with the missing label's text rather than returning null.
         */
        TextView textView(String text) {
            TextView found = find(root, text);
            assertTrue("no label " + text, found != null);
            return found;
        }

        /**
         * Depth-first over children in index order; the first visible TextView whose text equals
         * the given string is returned. Only the TextView's own visibility is tested, so a hidden
         * match is skipped and a later visible one is found.
         */
        private static TextView find(View view, String text) {
            // contentEquals compares against any CharSequence, so styled text with the same
            // characters matches too.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
                return (TextView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = find(group.getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
