/*
 * Shows the day's check-in list for the user's class and lets another screen change the day. On
 * creation it loads with an empty check_date and labels the view with today's date. A String date
 * posted on the default EventBus relabels the view and reloads for that date. Each load posts
 * action_type, check_date, an empty student_name and the class id, and a response code of 1 gives
 * the root list to BabyDutyAdapter.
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

public class TeacherCheckInFragment extends BaseFragment {

    BabyDutyAdapter mAdapter;
    RecyclerView mBabies;
    TeacherCheckDutyActivity mActivity;
    TextView mDate;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_check_in, container, false);
        mDate = (TextView) view.findViewById(R.id.tv_date);
        mBabies = (RecyclerView) view.findViewById(R.id.recycler_view);
        mActivity = (TeacherCheckDutyActivity) getActivity();
        // Guarded so a recreated view on the same instance does not register twice, which EventBus
        // rejects; unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Queued before initViews sets mAdapter, so the response handler relies on the reply
        // arriving after onCreateView has finished.
        getCheckInData("");

        initViews();
        return view;
    }

    private void initViews() {
        mBabies.setLayoutManager(new LinearLayoutManager(getContext()));
        mBabies.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        mAdapter = new BabyDutyAdapter(1);
        mBabies.setAdapter(mAdapter);
        // Today's label takes three steps: millis to a string with parseTimeMillis, back to a
        // Date, then to the display format.
        long timestamp = System.currentTimeMillis();
        String dateStr = DateUtil.parseTimeMillis(timestamp);
        Date date = DateUtil.stringToDate(dateStr);
        String dateString = DateUtil.getFormatDateString(date);
        mDate.setText(dateString);

    }

    private void getCheckInData(final String datetime) {

        // Every outcome closes this dialog: success, an error code and a network failure alike.
        mActivity.showProgressDialog();
        String url = "http://admin.school-app.example/Class_getCheckStudentList.do";
        StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                Log.e(TeacherCheckInFragment.class.getSimpleName(), json.toString());
                mActivity.dismissProgressDialog();
                // Only code 1 counts as data; any other code shows a no-data toast and leaves the
                // previous list in place.
                StudentBean studentBean = JSON.parseObject(json.toJSONString(), StudentBean.class);
                if (studentBean.getCode()==1) {
                    mAdapter.setAdapterData(studentBean.getRoot());
                } else {
                    ToastUtils.showToast("没有数据!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                params.put("action_type", "1");
                params.put("check_date", datetime);
                params.put("student_name", "");
                params.put("class_id", User.getClassId());
                return params;
            }
        };
        mActivity.addRequest(request);
    }

    /**
     * Expects the posted String in yyyy-MM-dd form, the pattern it is parsed with; the raw string,
     * not the parsed Date, is sent as check_date.
     */
    public void onEventMainThread(String date) {
        Date date1 = DateUtil.stringToDate(date, "yyyy-MM-dd");
        String dateString = DateUtil.getFormatDateString(date1);
        mDate.setText(dateString);
        getCheckInData(date);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
