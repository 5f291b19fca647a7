/*
 * Shows a principal's safe-transfer screen: a grid of students for one class, which the user can
 * narrow with a class spinner and a name search box. onCreate binds views, builds the refresh
 * layout, adapter and spinner, wires the listeners, takes the first cached class as classId and
 * starts a refresh. Pull-to-refresh, spinner selection and the search button all load data through
 * getStudentStatus. It posts a class id and a name and, on success, replaces datas and hands it to
 * the adapter. Tapping a student opens BabyGoSchoolActivity with that student's id.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.SafeTransferAdapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 描述:校长安全接送界面
 */
public class SafeTransferDeanActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.btn_search)
    Button btn_search;
    @InjectView(R.id.gridview)
    RecyclerView gridView;
    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassName;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mtitle;
    @InjectView(R.id.refresh)
    BGARefreshLayout mRefreshView;
    /**
     * Student list from the last successful response; grid positions index into it.
     */
    private List<StudentBean.RootEntity> datas;
    private SafeTransferAdapter adapter;
    /**
     * Class whose students are loaded; set from the cache at start and by the spinner, and read by
     * refresh and search.
     */
    private String classId;
    /**
     * Spinner labels, built in the same order as RaltaDexApplication.mClassBeans, so a spinner
     * position maps to the same index there.
     */
    List<String> classNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_transfer_dean);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must come before initViews and setListener, which use the bound views.
        ButterKnife.inject(this);
        hideSoftInput();
        initToolbar();
        // initViews creates the adapter, so it has to run before setListener, which registers a
        // click listener on it.
        initViews();
        setListener();
        // classId stays null when no classes are cached.
        if (RaltaDexApplication.mClassBeans != null && RaltaDexApplication.mClassBeans.size() > 0)
            classId = RaltaDexApplication.mClassBeans.get(0).getClassId();
        // classId is set first because beginning the refresh calls the delegate from initViews,
        // which requests with classId and an empty name.
        mRefreshView.beginRefreshing();
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeTransferDeanActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        btn_search.setOnClickListener(onClickListener);
        adapter.setOnItemClickListener(new SafeTransferAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The position indexes datas, which lines up with the grid because handleJson
                // gives the adapter that same list.
                String id= datas.get(position).getStudentId();
                bundle.putString("student_id",id);
                forward(BabyGoSchoolActivity.class,bundle);
            }
        });
        nsClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works because classNames was filled in mClassBeans order; for example, position
                // 2 loads the third cached class, and the name filter is sent empty.
                classId = RaltaDexApplication.mClassBeans.get(position).getClassId();
                getStudentStatus(classId, "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                //点击搜索
                String searchName = et_search.getText().toString();
                // Searches within the currently selected class; an empty box sends an empty name,
                // the same request a refresh makes.
                getStudentStatus(classId, searchName);

                break;
            case R.id.back:
                onBackPressed();
                break;

        }
    }

    private void initToolbar() {
        mtitle.setText(R.string.btn_safe_transfer);
    }

    private void initViews() {
        BGARefreshLayoutBuilder.init(RaltaDexApplication.getInstance(), mRefreshView, false);
        adapter = new SafeTransferAdapter();
        gridView.addItemDecoration(new DividerGridItemDecoration(this));
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setAdapter(adapter);
        // Gives the adapter the current datas; each successful response hands it a new list in
        // handleJson.
        adapter.setAdapterData(datas);
        classNames=new ArrayList<>();
        for(int i=0;i<RaltaDexApplication.mClassBeans.size();i++){
            classNames.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
        }
        // An empty class cache leaves the spinner without a data source.
        if(classNames.size()!=0){
            nsClassName.attachDataSource(classNames);
        }
        mRefreshView.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getStudentStatus(classId, "");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines loading more, so the grid is only ever replaced as a
                // whole.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens BabyGoSchoolActivity without a bundle, unlike the adapter click, which passes
        // student_id.
        forward(BabyGoSchoolActivity.class);
    }

    private void getStudentStatus(final String classId, final String searchName) {
        // The dialog is dismissed in both the success and error callbacks.
        showProgressDialog();
        String url="https://admin.kindergarten.example/Shuttle_getStudentStaus.do";
        StringRequest request=new VolleyStringRequest(Request.Method.POST,url,new VolleyResponseListener(){
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e("handle", json.toString());
                StudentBean student= com.alibaba.fastjson.JSON.parseObject(json.toJSONString(), StudentBean.class);
                // A code of 1 means success; any other code keeps the previous datas and only
                // shows a toast.
                if(student.getCode()==1){
                    datas=student.getRoot();
                    adapter.setAdapterData(datas);
                    // Refreshing is ended on success, failure and network error alike, so the
                    // pull-to-refresh indicator never stays active.
                    mRefreshView.endRefreshing();
                }else{
                    ToastUtils.showToast(getBaseContext(),"查询失败");
                    dismissProgressDialog();
                    mRefreshView.endRefreshing();
                }

            }

        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                mRefreshView.endRefreshing();
                Log.e("net","服务器异常");
                ToastUtils.showToast(R.string.net_work_error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds class_id and student_name to the map returned by the base request rather
                // than building a new one.
                Map<String,String> params=super.getParams();
                params.put("class_id",classId);
                params.put("student_name",searchName);
                return params;
            }
        };
        addRequest(request);
    }


}
