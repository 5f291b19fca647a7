/*
 * Robolectric tests that drive the evaluation screens against the fake backend from AppTest. They
 * open the picker from the home screen, check the child grid and its search, then open the
 * per-child evaluation screen from an intent built by open or captured from the picker. Assertions
 * check the screen and the backend: backend.cleartext for requests that must not be sent, and
 * backend.table("evaluations") for rows stored or seeded. Helpers count labels only when they are
 * visible and selected, and they find the send button by its text among the toolbar's children.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xfx.label.FamilyYUNLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.TeacherEvaluateS1Activity;
import net.raltadex.teacher.ui.activity.TeacherEvaluateS2Activity;
import net.raltadex.teacher.ui.activity.TeacherEvaluateTwoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EvaluationTest extends AppTest {

    /** J21: the teacher's class in the grid, a child opens its evaluation; a search with no match shows the server's message. */
    @Test
    public void teacherPicksChildOfClass() {
        // The false flag gives the teacher's home, whose evaluate entry leads to the single-class
        // picker; directorReadsEvaluations passes true and gets a different picker.
        Activity picker = TestSupport.open(TestSupport.home(false), R.string.teacher_evaluate);
        assertEquals(TeacherEvaluateS1Activity.class, picker.getClass());
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The adapter may still be null right after the screen opens, so the poll checks it before
        // reading the count of four children.
        TestSupport.waitFor("children", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        // The whole list is compared as one string, so both the names and their order in the grid
        // must match.
        assertEquals("[李小明, 赵小红, 安安, 周小宝]", names(grid).toString());

        // The search term matches no child, so the answer is the server's not-found message rather
        // than an empty grid.
        TestSupport.fill(picker, R.id.et_search, "没有的名字");
        TestSupport.click(picker, R.id.btn_search);
        TestSupport.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有找到该宝贝", ShadowToast.getTextOfLatestToast());
        // The search must be served without these two endpoints, so neither may appear in the
        // traffic the backend recorded.
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
        assertFalse(backend.cleartext.contains("/Face_searchStudents.do"));

        // Position 1 is the second child in the grid, whose id the started intent must carry as
        // 402.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the intent instead of launching the screen, so only its target class
        // and extras are checked here.
        Intent started = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(TeacherEvaluateS2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("402", started.getStringExtra("studentId"));
    }

    /** J22: the teacher writes text with two labels and sends; reopening the child shows both, read-only. */
    @Test
    public void teacherEvaluatesChildAndSeesItAgain() {
        // open builds the screen directly rather than through the home screen, so a session has to
        // exist first.
        TestSupport.login(false);
        Activity screen = open("401");
        FamilyYUNLayout all = screen.findViewById(R.id.btuview);
        // Six children appear in the full label layout once the label list has loaded; clicks
        // before then would hit missing views.
        TestSupport.waitFor("labels", () -> all.getChildCount() == 6);
        label(all, 0).performClick();
        label(all, 2).performClick();
        TestSupport.fill(screen, R.id.et_evaluate, "今天很棒");
        sendButton(screen).performClick();
        // Sending is asynchronous, so the test waits until the fake server holds exactly one
        // evaluation row.
        TestSupport.waitFor("stored", () -> backend.table("evaluations").size() == 1);
        JSONObject stored = backend.table("evaluations").getJSONObject(0);
        assertEquals("今天很棒", stored.getString("evaluate_content"));
        assertEquals("活泼开朗,爱劳动", stored.getString("label_list"));

        // The same child id is opened again, so the screen loads the row stored above instead of
        // starting empty.
        Activity again = open("401");
        TestSupport.waitFor("evaluation", () -> TestSupport.text(again, R.id.et_evaluate).equals("今天很棒"));
        FamilyYUNLayout chosen = again.findViewById(R.id.topview);
        // The chosen-labels layout also holds six children; shownLabels keeps only the two that
        // are visible and selected.
        TestSupport.waitFor("chosen labels", () -> chosen.getChildCount() == 6);
        assertEquals("[活泼开朗, 爱劳动]", shownLabels(chosen).toString());
        // the label grid drawn again keeps the saved labels chosen
        ((BaseAdapter) ReflectionHelpers.getField(again, "btnAdapter")).notifyDataSetChanged();
        assertEquals("[活泼开朗, 爱劳动]", shownLabels(again.findViewById(R.id.btuview)).toString());
        // With an evaluation on record the text field is disabled and the send button is hidden,
        // so the screen is read-only.
        assertFalse(again.findViewById(R.id.et_evaluate).isEnabled());
        assertEquals(View.GONE, sendButton(again).getVisibility());
    }

    /** The label list could not be loaded: the teacher's text is sent all the same, with no label. */
    @Test
    public void teacherSendsWithoutTheLabelList() {
        // Every call to the label list endpoint now throws, which the screen reports with its
        // network error toast.
        backend.route("/Growth_getEvaluateLabelList.do", call -> { throw new IllegalStateException("down"); });
        TestSupport.login(false);
        Activity screen = open("403");
        TestSupport.waitFor("error", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.fill(screen, R.id.et_evaluate, "午睡很好");
        sendButton(screen).performClick();
        TestSupport.waitFor("stored", () -> backend.table("evaluations").size() == 1);
        // With no label chosen the row still gets a label_list, stored as an empty string rather
        // than left out.
        assertEquals("", backend.table("evaluations").getJSONObject(0).getString("label_list"));
    }

    /**
     * Writes an evaluation row straight into the backend table, so it has to run before the screen
     * that reads it is opened. The id comes from nextId as a string, and the time is the current
     * moment in the default time zone.
     */
    private void evaluation(String studentId, String content, String labels) {
        JSONObject evaluation = new JSONObject();
        evaluation.put("evaluate_id", String.valueOf(backend.nextId("evaluations", "evaluate_id")));
        evaluation.put("student_id", studentId);
        evaluation.put("evaluate_content", content);
        evaluation.put("label_list", labels);
        evaluation.put("evaluate_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        backend.table("evaluations").add(evaluation);
    }

    /** J21/J22 director: picks the class, searches in it, reads an evaluation, and gets the empty text for another child. */
    @Test
    public void directorReadsEvaluations() {
        // Child 405 gets one label and 404 gets none; 406, opened later, has no row at all.
        evaluation("405", "爱帮助小朋友", "乐于分享");
        evaluation("404", "按时午睡", "");
        // The true flag gives the director's home, whose evaluate entry opens the picker that has
        // a class selector.
        Activity picker = TestSupport.open(TestSupport.home(true), R.string.teacher_evaluate);
        assertEquals(TeacherEvaluateTwoActivity.class, picker.getClass());
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Index 1 selects the second class, whose grid then holds two children.
        TestSupport.pickClass(picker, 1);
        TestSupport.waitFor("class 102", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        TestSupport.fill(picker, R.id.et_search, "孙");
        TestSupport.click(picker, R.id.btn_search);
        // The search narrows the two children of that class to one.
        TestSupport.waitFor("search", () -> grid.getAdapter().getItemCount() == 1);
        assertEquals("[孙乐乐]", names(grid).toString());
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
        assertFalse(backend.cleartext.contains("/Face_searchStudents.do"));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The evaluation screen is built from the intent the picker recorded, so it opens with
        // exactly the extras the picker set.
        Activity read = Robolectric.buildActivity(TeacherEvaluateS2Activity.class, Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("evaluation", () -> TestSupport.text(read, R.id.et_evaluate).equals("爱帮助小朋友"));
        FamilyYUNLayout chosen = read.findViewById(R.id.topview);
        // The wait is on the selected count instead of the child count, since the saved labels are
        // marked after the layout is filled.
        TestSupport.waitFor("chosen labels", () -> shownLabels(chosen).size() == 1);
        assertEquals("[乐于分享]", shownLabels(chosen).toString());

        Activity none = open("406");
        // A child with no evaluation shows the empty-state text, and the send button stays hidden
        // for the director.
        TestSupport.waitFor("tips", () -> TestSupport.text(none, R.id.tv_tips).equals("宝贝暂无任何评价"));
        assertEquals(View.GONE, sendButton(none).getVisibility());

        Activity noLabel = open("404");
        TestSupport.waitFor("labels", () -> ((FamilyYUNLayout) noLabel.findViewById(R.id.btuview)).getChildCount() == 6);
        // A row whose label_list is empty leaves every label in the chosen layout unselected.
        assertEquals("[]", shownLabels(noLabel.findViewById(R.id.topview)).toString());
    }

    /**
     * Builds the evaluation screen for one child with flag 1 and a fixed display name; only the
     * student id changes between calls.
     */
    private Activity open(String studentId) {
        Intent intent = new Intent(RaltaDexApplication.getInstance(), TeacherEvaluateS2Activity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("studentId", studentId);
        intent.putExtra("studentName", "宝贝");
        return Robolectric.buildActivity(TeacherEvaluateS2Activity.class, intent).setup().get();
    }

    static List<String> names(RecyclerView grid) {
        // Laying out first binds a view holder to every position; without it
        // findViewHolderForAdapterPosition can return null.
        TestSupport.layout(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_baby_name)).getText().toString());
        }
        return names;
    }

    private static TextView label(FamilyYUNLayout layout, int index) {
        // Each child of the layout wraps its text in a tv_tag view; this fails if index is past
        // the child count.
        return (TextView) layout.getChildAt(index).findViewById(R.id.tv_tag);
    }

    private static List<String> shownLabels(FamilyYUNLayout layout) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView tag = label(layout, i);
            // A label counts only when it is both visible and selected, so hidden or unpicked
            // slots among the children are skipped.
            if (tag.getVisibility() == View.VISIBLE && tag.isSelected()) shown.add(tag.getText().toString());
        }
        return shown;
    }

    /** The toolbar's 发送 button the screen adds. */
    private static View sendButton(Activity screen) {
        // Only direct children of the toolbar are scanned. A hidden button is still found, so its
        // visibility can be checked, but a screen that never added it throws AssertionError.
        ViewGroup toolBar = screen.findViewById(R.id.toolBar);
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            View child = toolBar.getChildAt(i);
            if (child instanceof TextView && "发送".contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no 发送 button");
    }
}
