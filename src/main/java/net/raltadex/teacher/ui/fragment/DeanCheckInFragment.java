/*
 * Shows a dean's check-in list for one class and date. onCreateView binds views, registers with
 * EventBus and requests the first class's records, and initViews sets up the adapter and today's
 * date label. Each request posts action_type 1 through the host activity, and a successful reply
 * refills the adapter. A posted Map changes date and class, a posted String changes only the
 * class.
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
 * 园长-考勤管理- 签到
 */
public class DeanCheckInFragment extends BaseFragment {
    RecyclerView mBabies;
    // The date last picked, sent again when the class changes; "" (today) until one is picked.
    String mCheckDate = "";
    DeanCheckDutyActivity mActivity;
    BabyDutyAdapter mAdapter;
    TextView mDate;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teacher_check_in, container, false);
        mDate = (TextView) view.findViewById(R.id.tv_date);
        mBabies = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The host activity must be a DeanCheckDutyActivity, which provides the progress dialog
        // and the request queue used by getCheckInData.
        mActivity = (DeanCheckDutyActivity) getActivity();

        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //获取签到数据
       getCheckInData("",RaltaDexApplication.mClassBeans.get(0).getClassId());

        initViews();

        return view;
    }

    private void initViews() {
        mBabies.setLayoutManager(new LinearLayoutManager(getContext()));
        mBabies.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        mAdapter = new BabyDutyAdapter(1);
        mBabies.setAdapter(mAdapter);

        // The current time goes to a date string, back to a Date, then to the label text, so mDate
        // shows today before any date event arrives.
        long time = System.currentTimeMillis();
        String dateString = DateUtil.parseTimeMillis(time);
        Date datedate = DateUtil.stringToDate(dateString);
        String dateWeek = DateUtil.getFormatDateString(datedate);
        mDate.setText(dateWeek);

    }

    /**
     * 获取签到数据
     */
    private void getCheckInData(String checkDate,String classId) {
        mActivity.showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST,
                "http://api.kindergarten.example/Class_getCheckStudentList.do", new VolleyResponseListener() {

            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                Log.e(DeanCheckInFragment.class.getSimpleName(), json.toString());
                mActivity.dismissProgressDialog();

                StudentBean studentBean = JSON.parseObject(json.toJSONString(), StudentBean.class);
                // A code other than 1 leaves the adapter's previous rows in place and only shows a
                // toast.
                if (studentBean.getCode()==1){
                    mAdapter.setAdapterData(studentBean.getRoot());
                }else {
                    ToastUtils.showToast("没有数据!");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mActivity.dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Extends the base request's parameters rather than replacing them; checkDate and
                // classId are the values captured when getCheckInData was called.
                Map<String, String> map = super.getParams();
                map.put("action_type", "1");  //签到：1 签退：2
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
     * @param map
     */
    public void onEventMainThread(Map<String, String> map) {
        // The map must carry date in yyyy-MM-dd form and class_id; the date is kept in mCheckDate
        // so a later class-only event reuses it.
        String time = map.get("date");
        String classId = map.get("class_id");
        mCheckDate = time;
        Date datedate = DateUtil.stringToDate(time, "yyyy-MM-dd");
        String dateWeek = DateUtil.getFormatDateString(datedate);
        mDate.setText(dateWeek);
        //获取签到数据
        getCheckInData(time,classId);
    }
    /**
     * EventBus   班级 监听
     */
    public void onEventMainThread(String classId) {

        //获取签到数据
        getCheckInData(mCheckDate,classId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so a destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
