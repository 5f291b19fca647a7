/*
 * Loads and shows the list of students for the check-out side of attendance, with the day's date
 * shown above it. When the view is created, the fragment registers on the default EventBus, sets
 * up the list and a header with the current date, and asks for the list with an empty date. Each
 * String event it receives is read as a yyyy-MM-dd date; the header is reset from it and the list
 * is asked for again for that day. Requests go out through the host activity. A reply with code 1
 * replaces the adapter's data; any other reply only shows a toast.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.TeacherCheckDutyActivity;
import net.raltadex.teacher.ui.adapter.BabyDutyAdapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.DateUtil;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 教师考勤（签退）
 */
public class TeacherCheckOutFragment extends BaseFragment {
    /**
     * Set in onCreateView from getActivity(); getCheckOutData depends on it being a
     * TeacherCheckDutyActivity, because requests are queued through its addRequest.
     */
    TeacherCheckDutyActivity mActivity;
    RecyclerView mBabys;
    BabyDutyAdapter mAdapter;
    TextView mDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_teacher_check_in, null);
        mDate = (TextView) view.findViewById(R.id.tv_date);
        mBabys = (RecyclerView) view.findViewById(R.id.recycler_view);
        // This cast throws ClassCastException if the fragment sits in any other activity, so the
        // fragment only works inside a TeacherCheckDutyActivity.
        mActivity = (TeacherCheckDutyActivity) getActivity();
        // Registered here and unregistered in onDestroy; a view created again without a destroy in
        // between finds the instance registered already and does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        initViews();
        // The first load sends check_date as an empty string, while the header set in initViews
        // already shows today's date.
        getCheckOutData("");
        return view;
    }

    private void initViews() {
        mBabys.setLayoutManager(new LinearLayoutManager(getContext()));
        mBabys.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        mAdapter = new BabyDutyAdapter(2);
        mBabys.setAdapter(mAdapter);

        // The current time is turned into a string, parsed back into a Date, then formatted with
        // DateUtil's date-and-week format for the header.
        long current = System.currentTimeMillis();
        String passedTime = DateUtil.parseTimeMillis(current);
        Date passed = DateUtil.stringToDate(passedTime);
        String dateWeek = DateUtil.getFormatDateString(passed);
        mDate.setText(dateWeek);
    }

    /**
     * 获取签退的列表
     * @param date 查询日期
     */
    private void getCheckOutData(final String date) {
        // The same POST address serves check-in and check-out lists; action_type in getParams
        // selects which.
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.example/Class_getCheckStudentList.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject data) {
                        super.handleJson(data);
                        Log.e(TeacherCheckInFragment.class.getSimpleName(), data.toString());
                        // The fastjson object is written back to a JSON string so it can be bound
                        // to StudentBean.
                        StudentBean student = JSON.parseObject(data.toJSONString(), StudentBean.class);
                        // Only code 1 updates the list; on any other code the adapter keeps
                        // whatever rows it showed before.
                        if (student.getCode() == 1) {
                            mAdapter.setAdapterData(student.getRoot());
                        } else {
                            ToastUtils.showToast("没有数据!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list is left unchanged; only a toast is shown.
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The fields below are added to the base request's parameters, and same-named keys
                // are overwritten.
                Map<String, String> map = super.getParams();
                map.put("action_type", "2");    //1签到 2签退
                map.put("check_date", date);
                map.put("student_name", "");
                map.put("class_id", User.getClassId());
                return map;
            }
        };
        // The activity's addRequest is what actually sends the request.
        mActivity.addRequest(request);
    }

    /**
     * greenrobot EventBus delivers every String posted to the default bus to this method on the
     * main thread, so any such post triggers a reload.
     */
    public void onEventMainThread(String date) {
        // The event string must be in yyyy-MM-dd form, e.g. "2016-03-01"; the same raw string is
        // then sent as check_date.
        Date passed = DateUtil.stringToDate(date, "yyyy-MM-dd");
        String dateWeek = DateUtil.getFormatDateString(passed);
        mDate.setText(dateWeek);
        getCheckOutData(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
