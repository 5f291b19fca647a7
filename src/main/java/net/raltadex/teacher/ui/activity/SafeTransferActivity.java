/*
 * Shows the students of the teacher's class in a three-column grid with data fetched from the
 * server. The user can filter by name, open a student's detail screen, or go to the attendance
 * screen for arrival or leaving. onCreate binds the views, sets up the adapter and the refresh
 * delegate, then starts a refresh that calls getStudentStatus with User.getClassId() and an empty
 * name. The search button makes the same call with the typed name. Each successful response
 * replaces both datas and the adapter contents, and item clicks rely on this to turn a position
 * into a student ID.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.SafeTransferAdapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 接送
 */
public class SafeTransferActivity extends BaseActivity {

    @InjectView(R.id.et_search)
    EditText mSearchNameEt;

    @InjectView(R.id.btn_search)
    Button btn_search;

    @InjectView(R.id.gridview)
    RecyclerView gridView;

    @InjectView(R.id.tv_join_in)
    TextView mJoinIn;

    @InjectView(R.id.tv_leave)
    TextView mLeave;


    @InjectView(R.id.title)
    TextView mTitleTv;

    private SafeTransferAdapter adapter;
    private Context context;

    @InjectView(R.id.refresh)
    BGARefreshLayout mRefreshView;


    /**
     * The same list is handed to the adapter on each success, so a grid position indexes it
     * directly; it stays null until the first successful response.
     */
    private List<StudentBean.RootEntity> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_transfer);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        hideSoftInput();
        context = this;

        initToolBar();

        initViews();

        setListeners();

        // Triggers the delegate set in initViews, which performs the first load.
        mRefreshView.beginRefreshing();
    }

    private void initToolBar() {
        mTitleTv.setText(R.string.btn_safe_transfer);
    }

    private void initViews() {
        BGARefreshLayoutBuilder.init(RaltaDexApplication.getInstance(), mRefreshView, false);
        adapter = new SafeTransferAdapter();
        gridView.addItemDecoration(new DividerGridItemDecoration(this));
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SafeTransferAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position is read from datas, which matches the adapter only because both were
                // set from the same list in handleJson.
                String id = datas.get(position).getStudentId();
                bundle.putString("student_id", id);
                forward(BabyGoSchoolActivity.class, bundle);
            }
        });
        mRefreshView.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refreshing always sends an empty name, so it reloads the whole class and drops
                // any search filter.
                getStudentStatus(User.getClassId(), "");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means load-more never starts; the whole class comes back in one
                // response.
                return false;
            }
        });
    }

    private void setListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };

        mJoinIn.setOnClickListener(onClickListener);
        mLeave.setOnClickListener(onClickListener);
        btn_search.setOnClickListener(onClickListener);
    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_join_in:
                // 转到幼儿考勤界面
                Bundle joinBundle = new Bundle();
                // Both attendance buttons open the same screen and differ only in the "flag"
                // extra, 1 here and 2 below.
                joinBundle.putInt("flag", 1);
                forward(BabyAttendActivity.class, joinBundle);
                break;
            case R.id.tv_leave:
                // 转到幼儿考勤界面（离校）
                Bundle leaveBundle = new Bundle();
                leaveBundle.putInt("flag", 2);
                forward(BabyAttendActivity.class, leaveBundle);
                break;
            case R.id.btn_search:
                // 查询信息
                String searchName = mSearchNameEt.getText().toString();
                getStudentStatus(User.getClassId(), searchName);
                break;
        }
    }


    private void getStudentStatus(final String classId, final String searchName) {
        showProgressDialog();
        String url = "https://admin.school-portal.example/Shuttle_getStudentStaus.do";
        StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e("handle", json.toString());
                // The JSON object is written back to text and parsed into StudentBean; only code 1
                // counts as success.
                StudentBean bean = JSON.parseObject(json.toJSONString(), StudentBean.class);
                if (bean.getCode() == 1) {

                    datas = bean.getRoot();

                    // Replaces the whole grid rather than appending, in line with the disabled
                    // load-more.
                    adapter.setAdapterData(datas);
                    mRefreshView.endRefreshing();
                } else {
                    ToastUtils.showToast(getBaseContext(), "查询失败");
                    dismissProgressDialog();
                    mRefreshView.endRefreshing();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error, datas and the grid keep their previous contents.
                dismissProgressDialog();
                mRefreshView.endRefreshing();
                Log.e("net", "服务器异常");
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds the class and name filter to the base parameters from VolleyStringRequest.
                Map<String, String> map = super.getParams();
                map.put("class_id", classId);
                map.put("student_name", searchName);
                return map;
            }
        };
        addRequest(request);
    }

}
