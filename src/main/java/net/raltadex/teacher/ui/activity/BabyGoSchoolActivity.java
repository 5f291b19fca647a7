/*
 * Shows one student's pick-up and drop-off status to a teacher. The student id comes from the
 * launching Intent. `getStudentInfo` asks the server for the student's current state, fills in the
 * name and photo, and then branches on that state. A normal state (1) shows the record list and
 * fetches it with `getShuttleList`. Absent (2) hides both detail areas. Leave (3) shows the leave
 * block and fills it from `getLeaveList`. Each request is a Volley POST whose `getParams` adds
 * `student_id` to the base parameter map.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.LeaveBean;
import net.raltadex.teacher.bean.RecordBean;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.FrescoFactory;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.BabyGoSchoolAdapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

/**
 * The two follow-up requests are chained from the status reply, so at most one of them runs for a
 * given status.
 */
public class BabyGoSchoolActivity extends BaseActivity {

    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView mBabyGoSchoolInfo;
    @InjectView(R.id.tv_baby_date)
    TextView mDateTv;
    @InjectView(R.id.tv_baby_weekday)
    TextView mWeekTv;
    @InjectView(R.id.tv_baby_status)
    TextView mStatusTv;
    @InjectView(R.id.tv_baby_name)
    TextView mBabyNameTv;
    @InjectView(R.id.iv_baby_photo)
    SimpleDraweeView mBabyHead;
    @InjectView(R.id.ll_leave_layout)
    LinearLayout mLeaveLayout;
    @InjectView(R.id.tv_start_time)
    TextView mLeaveStartTimeTv;
    @InjectView(R.id.tv_end_time)
    TextView mLeaveEndTiemTv;
    @InjectView(R.id.tv_leave_reason)
    TextView mLeaveReasonTv;
    List<RecordBean> mDate;

    BabyGoSchoolAdapter mAdapter;

    //传过来的学生id
    String studentid;
    /**
     * Holds the first student entry from the status reply, or null when the reply has none.
     */
    StudentBean.RootEntity student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_go_school_info);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        showProgressDialog();
        initToolbar();
        // Must run before `getStudentInfo`, whose request parameters read `studentid`.
        getBundle();
        initViews();
        setListener();
        getStudentInfo();
        dismissProgressDialog();
    }

    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        // Requires the launching Intent to carry extras with a `student_id` string; without
        // extras, `getExtras()` returns null and this line throws.
        studentid = extras.getString("student_id");
    }

    private void initViews() {
        // The header date and weekday come from `User`; because of the `!= null` test, each is
        // only set when it is non-null.
        String date = User.getServiceDate();
        String week = User.getServiceWeek();
        if (date != null || "".equals(date)) {
            mDateTv.setText(date);
        }
        if (week != null || "".equals(week)) {
            mWeekTv.setText(week);
        }
        // The adapter starts empty and is filled later by `getShuttleList` through
        // `setAdapterData`.
        mAdapter = new BabyGoSchoolAdapter();
        mBabyGoSchoolInfo.setLayoutManager(new LinearLayoutManager(this));
        mBabyGoSchoolInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.grey_divider_thin).build());
        mBabyGoSchoolInfo.setAdapter(mAdapter);

    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyGoSchoolActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_safe_transfer);
    }

    /**
     * Posts `student_id` with an empty `shuttle_date`. The state of the first returned student
     * then decides which of the follow-up requests runs.
     */
    private void getStudentInfo() {
        //获取到学生状态
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Safe_queryStudents.do",

                new VolleyResponseListener() {

                    @Override
                    public void handleJson(final JSONObject json) {
                        super.handleJson(json);
                        Log.e(BabyGoSchoolActivity.class.getSimpleName() + "个人信息", json.toString());
                        StudentBean studentBean = JSON.parseObject(json.toJSONString(), StudentBean.class);
                        // A null or empty `root` list yields null here, so the empty reply takes
                        // the clearing branch instead of throwing on `get(0)`.
                        student = studentBean.getRoot() == null || studentBean.getRoot().isEmpty() ? null : studentBean.getRoot().get(0);
                        if (student == null) {
                            // With no student, the name, status and header date and weekday are
                            // blanked, including values set in `initViews`.
                            mBabyNameTv.setText("");
                            mStatusTv.setText("");
                            mDateTv.setText("");
                            mWeekTv.setText("");
                        } else {
                            //学生信息填充
                            mBabyNameTv.setText(student.getStudentName());
                            // The face path from the reply is appended to the server host to form
                            // the image URL.
                            mBabyHead.setController(FrescoFactory.newAutoPlayAnimationsDraweeController("http://admin.school-app.example" + student.getStudentFace()));
                            switch (student.getState()) {
                                //--1正常，2缺勤，3请假
                                case 1:
                                    mStatusTv.setText(R.string.text_normal_class);
                                    mBabyGoSchoolInfo.setVisibility(View.VISIBLE);
                                    mLeaveLayout.setVisibility(View.GONE);
                                    // Only the normal state loads sign records, because the list
                                    // is hidden in the other states.
                                    getShuttleList();
                                    break;
                                case 2:
                                    mStatusTv.setText(R.string.text_non_arrival);

                                    mBabyGoSchoolInfo.setVisibility(View.GONE);
                                    // INVISIBLE keeps the leave block's space in the layout,
                                    // unlike the GONE used for the list.
                                    mLeaveLayout.setVisibility(View.INVISIBLE);
                                    break;
                                case 3:
                                    mBabyGoSchoolInfo.setVisibility(View.GONE);
                                    mLeaveLayout.setVisibility(View.VISIBLE);
                                    mStatusTv.setText(R.string.text_leave);
                                    // The leave texts are filled in only when this request
                                    // returns.
                                    getLeaveList();
                                    break;
                                // Any other state leaves the views as they were, and no follow-up
                                // request is sent.
                                default:
                                    break;
                            }

                        }


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showToast(BabyGoSchoolActivity.this.getBaseContext(), R.string.net_work_error);
                        dismissProgressDialog();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                map.put("student_id", studentid);
                // The empty `shuttle_date` is sent as is, so the request carries no date filter.
                map.put("shuttle_date", "");
                return map;
            }
        };
        addRequest(request);

    }

    /**
     * Loads this student's sign records into `mAdapter`.
     */
    private void getShuttleList() {
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Shuttle_getShuttleList.do",
                new VolleyResponseListener() {

                    @Override
                    public void handleJson(final JSONObject json) {
                        super.handleJson(json);
                        Log.e(BabyGoSchoolActivity.class.getSimpleName() + "签到信息", json.toString());
                        // Only result code 1 is handled here; any other code leaves the list
                        // unchanged and shows no message.
                        int result = json.getIntValue("resultCode");
                        switch (result) {
                            case 1:
                                RecordBean recordBean = JSON.parseObject(json.toJSONString(), RecordBean.class);
                                // Reads only the first root entry's shuttle list. An empty list
                                // keeps the adapter's current data rather than clearing it.
                                if (recordBean.getRoot().get(0).getShuttleList().size() > 0) {
                                    mAdapter.setAdapterData(recordBean.getRoot().get(0).getShuttleList());

                                }
                                break;


                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        ToastUtils.showToast(BabyGoSchoolActivity.this.getBaseContext(), R.string.net_work_error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                map.put("student_id", studentid);
                // This request carries `leave_date`, unlike the status request, which sends
                // `shuttle_date`; both are sent empty.
                map.put("leave_date", "");
                return map;
            }


        };
        addRequest(request);
    }

    /**
     * Fills the leave block with the dates and reason of this student's leave.
     */
    private void getLeaveList() {
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Shuttle_getLeaveList.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(final JSONObject json) {
                        super.handleJson(json);
                        Log.e(BabyGoSchoolActivity.class.getSimpleName() + "请假", json.toString());
                        int result = json.getIntValue("resultCode");
                        switch (result) {
                            case 1:
                                LeaveBean leaveBean = JSON.parseObject(json.toJSONString(), LeaveBean.class);
                                // Only the first leave entry is shown. Example: with three
                                // entries, the start date, end date and reason come from index 0
                                // and the other two are ignored.
                                if (leaveBean.getRoot().get(0).getLeaveList().size() > 0) {
                                    String startTime = leaveBean.getRoot().get(0).getLeaveList().get(0).getStart_date();
                                    String endTime = leaveBean.getRoot().get(0).getLeaveList().get(0).getEnd_date();
                                    String leaveReason = leaveBean.getRoot().get(0).getLeaveList().get(0).getLeave_desc();
                                    mLeaveStartTimeTv.setText(startTime);
                                    mLeaveEndTiemTv.setText(endTime);
                                    mLeaveReasonTv.setText(leaveReason);

                                }

                                break;
                            // Result code 0 means no leave data and shows a toast. As the last
                            // case it needs no break, and other codes are ignored.
                            case 0:
                                ToastUtils.showToast(BabyGoSchoolActivity.this.getBaseContext(), "sorry!查不到数据");
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the other two error handlers, this one does not dismiss the
                        // progress dialog.
                        ToastUtils.showToast(BabyGoSchoolActivity.this.getBaseContext(), R.string.net_work_error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only `student_id` is added here, with no date parameter.
                Map<String, String> map = super.getParams();
                map.put("student_id", studentid);
                return map;
            }


        };
        addRequest(request);
    }

}
