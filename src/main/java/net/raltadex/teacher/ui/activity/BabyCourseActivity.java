/*
 * Shows a class's courses in an expandable list with pinned group headers, one group per course
 * labelled by its formatted date. onCreate binds views, adds a calendar button to the toolbar,
 * wires it and the back button, then loads the course list with an empty date. Picking a date in
 * the dialog loads that day's courses from a second endpoint. Both loads post the class id and
 * date with Volley and build a CloudCourseAdapter from the parsed CloudClassBean.
 */
package net.raltadex.teacher.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CloudClassBean;
import net.raltadex.teacher.bean.Group;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.BabyCourseAdapter;
import net.raltadex.teacher.ui.adapter.CloudCourseAdapter;
import net.raltadex.teacher.ui.view.PickDateDialog;
import net.raltadex.teacher.ui.view.PinnedHeaderExpandableListView;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.DateUtil;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class BabyCourseActivity extends BaseActivity {

    @InjectView(R.id.expand_listview)
    PinnedHeaderExpandableListView mBabycourse;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    BabyCourseAdapter mAdapter;
    ImageView mBtnCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_course);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar(); //添加ToolBar
        setListener();
        initView();
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_baby_course);
        // 8dp converted to pixels for the current screen density, used as equal padding on all
        // four sides of the calendar button.
        int padding = UIUtils.dip2px(this, 8.0F);
        // The button gets the id R.id.calendar so that onClick can tell it apart from the back
        // view.
        mBtnCalendar = UIUtils.createToolbarPrimaryImageButton(this, R.id.calendar, R.mipmap.btn_calendar);
        mBtnCalendar.setPadding(padding, padding, padding, padding);
        // Appended to the injected toolbar layout. initToolbar must therefore run after
        // ButterKnife.inject and before setListener, which attaches the listener to this button.
        mToolBar.addView(mBtnCalendar);
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qualified with the activity, because an unqualified onClick(v) would resolve to
                // this anonymous listener's own method and recurse.
                BabyCourseActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        mBtnCalendar.setOnClickListener(onClickListener);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar:
                showDateDialog();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    void initView() {
        // The initial load sends an empty course date.
        getCloudClass("");
    }

    private void showDateDialog() {
        final PickDateDialog dateDialog = new PickDateDialog(this);
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen day is formatted with DateUtil's simple format and sent as
                // course_date. The list updates only when the positive button is pressed.
                String date = DateUtil.DATE_FORMAT_SIMPLE.format(dateDialog.getCurrentDate());
                getOneDayCloudClass(date);
            }
        });
        dateDialog.show();
    }

    private void getCloudClass(final String date) {
        showProgressDialog();
        VolleyStringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Course_getCourseList.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                CloudClassBean bean = JSON.parseObject(json.toJSONString(), CloudClassBean.class);
                List<Group> groups = new ArrayList<Group>();
                List<CloudClassBean.Root> courses = bean.getRoot();
                // Builds one group per course, so group i labels course i and the adapter receives
                // two lists of the same length. For example, two courses on the same day produce
                // two groups with the same label.
                if (bean.getRoot().size() > 0) {
                    for (int i = 0; i < bean.getRoot().size(); i++) {
                        CloudClassBean.Root courseInfo = bean.getRoot().get(i);
                        // This local Date shadows the date parameter only inside the loop;
                        // getParams still reads the parameter string. Each course_date is parsed
                        // as yyyy-MM-dd, then reformatted for display.
                        Date date = DateUtil.stringToDate(courseInfo.getCourse_date(), "yyyy-MM-dd");
                        String dateStr = DateUtil.getFormatDateString(date);
                        groups.add(new Group(dateStr, R.mipmap.icon_que));
                    }
                    CloudCourseAdapter adapter = new CloudCourseAdapter(groups, courses);
                    mBabycourse.setAdapter(adapter);
                    dismissProgressDialog();
                } else {
                    // With no courses, the previous adapter stays on screen and only a toast
                    // appears.
                    ToastUtils.showToast("没有查询到数据");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds the class id and the date passed in, which is empty for the first load.
                Map<String, String> params = super.getParams();
                params.put("class_id", User.getClassId());
                params.put("course_date", date);
                return params;
            }
        };
        addRequest(request);
    }

    /**
     * Posts the picked date to the second course endpoint and rebuilds the list the same way
     * getCloudClass does. Handling differs only for an empty result.
     */
    private void getOneDayCloudClass(final String date) {
        showProgressDialog();
        VolleyStringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Course_getCourseList2.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                CloudClassBean bean = JSON.parseObject(json.toJSONString(), CloudClassBean.class);
                List<Group> groups = new ArrayList<Group>();
                List<CloudClassBean.Root> courses = bean.getRoot();
                // Courses and groups must stay index-aligned here as well, and an empty day empties
                // the list on screen.
                if (bean.getRoot().size() > 0) {
                    for (int i = 0; i < bean.getRoot().size(); i++) {
                        CloudClassBean.Root courseInfo = bean.getRoot().get(i);
                        Date date = DateUtil.stringToDate(courseInfo.getCourse_date(), "yyyy-MM-dd");
                        String dateStr = DateUtil.getFormatDateString(date);
                        groups.add(new Group(dateStr, R.mipmap.icon_que));
                    }
                    CloudCourseAdapter adapter = new CloudCourseAdapter(groups, courses);
                    mBabycourse.setAdapter(adapter);
                    dismissProgressDialog();
                } else {
                    mBabycourse.setAdapter(new CloudCourseAdapter(groups, courses));
                    ToastUtils.showToast("没有查询到数据");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error keeps whatever list was last shown.
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                params.put("class_id", User.getClassId());
                params.put("course_date", date);
                return params;
            }
        };
        addRequest(request);
    }

}
