/*
 * Shows the school bus list for management in a RecyclerView backed by SchoolCarManagerAdapter,
 * loaded from the same endpoint as SchoolCarLocationFragment. getSchoolCar runs when the view is
 * created and again on every resume, so coming back to the screen refreshes the list. A response
 * whose SchoolCarBean reports failure, or a network error, shows a toast and leaves the current
 * list as it is.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.SchoolCarBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.SchoolCarManagerActivity;
import net.raltadex.teacher.ui.adapter.SchoolCarManagerAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

public class SchoolCarManagerFragment extends BaseFragment {

    SchoolCarManagerActivity mActivity;
    RecyclerView mSchoolCars;
    SchoolCarManagerAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        mSchoolCars = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The host must be a SchoolCarManagerActivity, whose addRequest queues the request.
        mActivity = (SchoolCarManagerActivity) getActivity();
        initViews();
        // onResume also calls getSchoolCar, so the first display sends two identical requests;
        // each success gives the adapter the full root list.
        getSchoolCar();
        return view;
    }

    private void initViews() {
        adapter = new SchoolCarManagerAdapter(mActivity);
        mSchoolCars.setLayoutManager(new LinearLayoutManager(getContext()));
        mSchoolCars.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getContext())
                .colorResId(R.color.grey_divider_thin)
                .build());
        mSchoolCars.setAdapter(adapter);
    }

    private void getSchoolCar() {
        String url = "http://admin.school-app.example/Class_getSchoolBusList.do";
        StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);

                // Maps the response onto SchoolCarBean by turning the JSONObject back into a
                // string; only a bean with isSuccess true reaches the adapter.
                SchoolCarBean schoolCarBean = JSON.parseObject(json.toJSONString(), SchoolCarBean.class);
                if (schoolCarBean.isSuccess()) {
                    adapter.setAdapterData(schoolCarBean.getRoot());
                } else {
                    ToastUtils.showToast("查不到校车数据");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(R.string.net_work_error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends only the parameters of VolleyStringRequest itself; no filter is added
                // here.
                return super.getParams();
            }
        };
        mActivity.addRequest(request);

    }


    @Override
    public void onResume() {
        super.onResume();
        getSchoolCar();
    }

}
