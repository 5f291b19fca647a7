/*
 * Shows a teacher the courses of one class, grouped by date, in a list with pinned headers.
 * `onCreate` binds the views, adds a calendar button to the toolbar, then wires listeners.
 * `initView` fills the class spinner from the application-wide `mClassBeans` list and loads the
 * first class. The spinner and the date dialog both end in `getCloudClass`. That method posts the
 * class id and an optional date, then rebuilds the list adapter from the JSON reply. The spinner
 * position is used directly as an index into `mClassBeans`, so the spinner must list the classes
 * in that same order.
 */
package net.raltadex.teacher.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CloudClassBean;
import net.raltadex.teacher.bean.Group;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.BabyCourseAdapter;
import net.raltadex.teacher.ui.adapter.CloudCourseAdapter;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.ui.view.PickDateDialog;
import net.raltadex.teacher.ui.view.PinnedHeaderExpandableListView;
import net.raltadex.teacher.util.DateUtil;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

/**
 * Depends on `RaltaDexApplication.mClassBeans` being filled before this screen opens; an empty
 * list leaves the spinner empty and sends no request.
 */
public class BabyCourseDeanActivity extends BaseActivity {

    @InjectView(R.id.expand_listview)
    PinnedHeaderExpandableListView mBabyCourse;
    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassName;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    /**
     * Not injected but created in `initToolbar`, so it stays null until that method runs.
     */
    ImageView mBtnCalendar;


    /**
     * Class display names, built in the same order as `mClassBeans` so a spinner index maps to the
     * same class.
     */
    List<String> classNames;

    BabyCourseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babay_course_dean);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must follow `setContentView`, because the views are looked up in the layout it
        // inflates.
        ButterKnife.inject(this);
        initToolbar();
        // `setListener` must run after `initToolbar`, because it attaches a listener to
        // `mBtnCalendar`, which `initToolbar` creates.
        setListener();
        initView();
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyCourseDeanActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        nsClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the second name (position 1) loads `mClassBeans.get(1)`, which
                // is valid because `classNames` was built from `mClassBeans` index by index.
                String class_id = RaltaDexApplication.mClassBeans.get(position).getClassId();
                // An empty date is posted as `course_date`, so the query is not limited to one
                // day.
                getCloudClass("", class_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mBtnCalendar.setOnClickListener(onClickListener);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            // This id is the one given to `mBtnCalendar` when it is created in `initToolbar`.
            case R.id.calendar:
                showDateDialog();
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void showDateDialog() {
        final PickDateDialog dateDialog = new PickDateDialog(this);
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int pos;
                // Returns before indexing `mClassBeans`; on an empty list, `get(pos)` below would
                // throw.
                if (RaltaDexApplication.mClassBeans.isEmpty()) {
                    ToastUtils.showToast("没有查询到数据");
                    return;
                }
                Date currentDate = dateDialog.getCurrentDate();
                // The chosen day is formatted with `DateUtil.DATE_FORMAT_SIMPLE` and sent as the
                // `course_date` filter.
                String selectedDate = DateUtil.DATE_FORMAT_SIMPLE.format(currentDate);
                // Uses the class currently shown in the spinner, so the date filter applies to
                // that class.
                pos = nsClassName.getSelectedIndex();
                String classId = RaltaDexApplication.mClassBeans.get(pos).getClassId();
                getCloudClass(selectedDate, classId);
            }
        });
        dateDialog.show();
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_baby_course);
        int padding = UIUtils.dip2px(this, 8.0F);
        // Builds the calendar button in code with the id `R.id.calendar`, which `onClick`
        // dispatches on, and then appends it to the toolbar.
        mBtnCalendar = UIUtils.createToolbarPrimaryImageButton(this, R.id.calendar, R.mipmap.btn_calendar);
        mBtnCalendar.setPadding(padding, padding, padding, padding);
        mToolBar.addView(mBtnCalendar);
    }

    void initView() {
        classNames = new ArrayList<>();
        for (int i = 0; i < RaltaDexApplication.mClassBeans.size(); i++) {
            classNames.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
        }
        if (classNames.size() != 0) {
            nsClassName.attachDataSource(classNames);
            // With at least one class, the first class is loaded with no date filter, matching the
            // spinner's starting selection.
            getCloudClass("", RaltaDexApplication.mClassBeans.get(0).getClassId());
        }

    }

    /**
     * Posts `class_id` and `course_date`, where an empty date means no date filter. On success the
     * adapter is replaced; on error a toast is shown. A progress dialog is shown for the time the
     * request is in flight.
     */
    private void getCloudClass(final String case_date, final String class_id) {
        showProgressDialog();
        VolleyStringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Course_getCourseList.do", new VolleyResponseListener() {
            @Override
            public void handleJson(final JSONObject json) {
                super.handleJson(json);
                // Dismisses the dialog as soon as a reply arrives, so the empty-result branch
                // needs no separate dismiss.
                dismissProgressDialog();
                CloudClassBean mCloudClassBean = JSON.parseObject(json.toJSONString(), CloudClassBean.class);
                List<Group> groups = new ArrayList<Group>();
                List<CloudClassBean.Root> courses = mCloudClassBean.getRoot();
                if (mCloudClassBean.getRoot().size() > 0) {
                    // Builds one header Group per course, in the same order as `courses`. Example:
                    // two courses dated 2-digit days give two groups whose labels come from
                    // reparsing `course_date` as yyyy-MM-dd and reformatting it with
                    // `getFormatDateString`. Group i then heads `courses.get(i)`.
                    for (int j = 0; j < mCloudClassBean.getRoot().size(); j++) {
                        CloudClassBean.Root courseInfo = mCloudClassBean.getRoot().get(j);
                        Date date = DateUtil.stringToDate(courseInfo.getCourse_date(), "yyyy-MM-dd");
                        String data = DateUtil.getFormatDateString(date);
                        groups.add(new Group(data, R.mipmap.icon_que));
                    }

                    mBabyCourse.setAdapter(new CloudCourseAdapter(groups, courses));
                    dismissProgressDialog();
                } else {
                    // An empty reply still installs an adapter with empty lists, so courses from
                    // the previously chosen class or date disappear.
                    mBabyCourse.setAdapter(new CloudCourseAdapter(groups, courses));
                    ToastUtils.showToast("没有查询到数据");
                }

            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismisses the dialog on a network error too, so it does not stay open.
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the base request's parameter map and adds the two query values to
                // it.
                Map<String, String> params = super.getParams();
                params.put("class_id", class_id);
                params.put("course_date", case_date);
                return params;
            }
        };
        addRequest(request);
    }

}
