/*
 * Shows a dean's check-out list for one class and date, sending action_type 2 and showing no
 * progress dialog. onCreateView binds views, registers with EventBus, builds the list through
 * initViews and then requests the first class's records. A posted Map changes date and class, a
 * posted String changes only the class, and mCheckDate keeps the last date for the latter.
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

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.DeanCheckDutyActivity;
import net.raltadex.teacher.ui.adapter.BabyDutyAdapter;
import net.raltadex.teacher.util.DateUtil;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 园长考勤管理-签退
 *
 */
public class DeanCheckOutFragment extends BaseFragment {

    RecyclerView mBabys;
    // The date last picked, sent again when the class changes; "" (today) until one is picked.
    String mCheckDate = "";
    DeanCheckDutyActivity mActivity;
    BabyDutyAdapter mAdapter;
    TextView mDate;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teacher_check_in,null);
        mDate = (TextView) view.findViewById(R.id.tv_date);
        mBabys = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The host must be a DeanCheckDutyActivity, whose addRequest queues every request this
        // fragment makes.
        mActivity = (DeanCheckDutyActivity) getActivity();

        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // initViews runs before the request here, so mAdapter already exists by the time a reply
        // can arrive.
        initViews();
        //获取签到数据
        getCheckOutData("", RaltaDexApplication.mClassBeans.get(0).getClassId());

        return view;

    }

    private void initViews() {
        mBabys.setLayoutManager(new LinearLayoutManager(getContext()));
        mBabys.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        mAdapter = new BabyDutyAdapter(2);
        mBabys.setAdapter(mAdapter);

        // Converts the current time to a string, back to a Date, then to the label text, so mDate
        // shows today before any date event.
        long time = System.currentTimeMillis();
        String dateString = DateUtil.parseTimeMillis(time);
        Date datedate = DateUtil.stringToDate(dateString);
        String dateWeek = DateUtil.getFormatDateString(datedate);
        mDate.setText(dateWeek);



    }

    /**
     * 获取签到数据
     */
    private void getCheckOutData(String checkDate,String classId) {
        StringRequest request = new VolleyStringRequest(Request.Method.POST,
                "http://api.kindergarten.example/Class_getCheckStudentList.do", new VolleyResponseListener() {

            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                Log.e(TeacherCheckInFragment.class.getSimpleName(), json.toString());
                StudentBean studentBean = JSON.parseObject(json.toJSONString(), StudentBean.class);
                // Only code 1 replaces the rows; any other code keeps what the adapter already
                // shows and toasts that there is no data.
                if (studentBean.getCode()==1){
                    mAdapter.setAdapterData(studentBean.getRoot());
                }else {
                    ToastUtils.showToast("没有数据!");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a toast is shown; the list keeps its previous contents.
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Builds on the base request's parameters; action_type 2 selects check-out
                // records, while checkDate and classId are the values captured when this method
                // was called.
                Map<String, String> map = super.getParams();
                map.put("action_type", "2");  //签到：1 签退：2
                map.put("check_date", checkDate);
                map.put("student_name", "");
                map.put("class_id",classId);
                return map;
            }
        };
        mActivity.addRequest(request);
    }

    /**
     * EventBus    时间监听
     *
     * @param map 时间
     */
    public void onEventMainThread(Map<String, String> map) {
        // Expects date in yyyy-MM-dd form and class_id; storing the date lets a later class-only
        // event request the same day.
        String time = map.get("date");
        String classId = map.get("class_id");
        mCheckDate = time;
        Date datedate = DateUtil.stringToDate(time, "yyyy-MM-dd");
        String dateWeek = DateUtil.getFormatDateString(datedate);
        mDate.setText(dateWeek);
        //获取签到数据
        getCheckOutData(time,classId);
    }

    /**
     * EventBus   班级 监听
     */
    public void onEventMainThread(String classId) {

        //获取签到数据
        getCheckOutData(mCheckDate,classId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription begun in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
