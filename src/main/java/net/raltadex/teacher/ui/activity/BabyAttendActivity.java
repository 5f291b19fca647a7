/*
 * Shows a class's students in a three-column grid for an arrival or departure roll call, and
 * submits the selected students. onCreate reads the roll-call type from the intent, titles the
 * screen, wires the confirm and search buttons, builds the grid and loads the full list. A search
 * reloads the list filtered by name. Confirm posts the ids and names the adapter reports as
 * selected and, on success, reloads the unfiltered list. Every load and submit goes through Volley
 * with a progress dialog shown first.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.BabyAttendAdapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

public class BabyAttendActivity extends BaseActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView mBabyAttend;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.tv_confirm)
    TextView mConfirm;
    @InjectView(R.id.et_search)
    EditText mSearchName;
    @InjectView(R.id.btn_search)
    Button mSearchBtn;
    BabyAttendAdapter mAdapter;
    Context mContext;
    int actionType; // 点到类型，1代表入园点到，其他代表离园点到
    /**
     * Last parsed list response; replaced on every load.
     */
    StudentBean bean;
    List<String> mSelectId;
    List<String> mSelectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_attend);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        mContext = this;
        // Must run before initToolBar and the first load, because both read actionType.
        getBundle();
        initToolBar();
        setListeners();
        initVies();
        // The first load sends an empty student name and an empty check date along with the class
        // id and roll-call type.
        getStudentStatus(User.getClassId(), "", actionType, "");

    }

    private void initVies() {
        // Three cells per row; the divider decoration draws the grid lines between cells.
        mBabyAttend.setLayoutManager(new GridLayoutManager(this, 3));
        mBabyAttend.addItemDecoration(new DividerGridItemDecoration(this));
        mAdapter = new BabyAttendAdapter();
        mBabyAttend.setAdapter(mAdapter);
    }

    private void getBundle() {
        // getExtras() returns null when the intent carries no extras, which would throw here. A
        // bundle without "flag" yields 0, so the screen falls into departure mode.
        actionType = getIntent().getExtras().getInt("flag");
    }

    private void initToolBar() {
        if (actionType == 1) {
            mTitle.setText("入园点到");
        } else {
            mTitle.setText("离园点到");
        }
    }

    private void setListeners() {
        // One listener serves both buttons and dispatches on the view id in click.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        mConfirm.setOnClickListener(onClickListener);
        mSearchBtn.setOnClickListener(onClickListener);
    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                postData();
                break;
            case R.id.btn_search:
                getStudentByName();
                break;
        }
    }

    private void getStudentByName() {
        String searchName = mSearchName.getText().toString().trim();
        // The name is trimmed. An empty search box sends an empty name, which makes this the same
        // call as the initial load.
        getStudentStatus(User.getClassId(),searchName,actionType,"");

    }

    private void postData() {
        showProgressDialog();
        // Index 0 of the adapter's result holds the selected student ids and index 1 holds their
        // names, each gathered in one buffer. Both buffers are captured for getParams.
        List<StringBuffer> sbs = mAdapter.getSelectData();
        final StringBuffer idSb = sbs.get(0);
        final StringBuffer nameSb = sbs.get(1);
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Class_addCheckRecord.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                Log.e(BabyAttendActivity.class.getSimpleName(), json.toString());
                dismissProgressDialog();
                int result = json.getIntValue("resultCode");
                String message = json.getString("message");
                switch (result) {
                    case 0:
                        ToastUtils.showToast(message);
                        break;
                    case 1:
                        ToastUtils.showToast(message);
                        // After a successful submit the list is reloaded without a name filter, so
                        // any active search is dropped.
                        getStudentStatus(User.getClassId(),"",actionType,"");
                        break;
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
                Map<String, String> params = super.getParams();
                params.put("action_type", String.valueOf(actionType));
                params.put("student_id", idSb.toString());
                params.put("student_name", nameSb.toString());
                return params;
            }
        };
        addRequest(request);
    }

    /**
     * Posts the class id, roll-call type, name filter and check date, then hands the parsed
     * student list to the adapter. The actionType parameter shadows the field, so each caller
     * chooses which type is queried.
     */
    private void getStudentStatus(final String classId, final String searchName, final int actionType, final String checkDate) {
        showProgressDialog();
        String url = "http://admin.school-app.example/Class_getCheckStudentList.do";
        StringRequest request = new VolleyStringRequest(Request.Method.POST, url, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e("handle", json.toString());
                // The JSON object is serialized back to text and parsed into a StudentBean. Code 1
                // replaces the grid's data. Any other code keeps the previous grid and shows a
                // failure toast.
                bean = JSON.parseObject(json.toJSONString(), StudentBean.class);
                if (bean.getCode() == 1) {
                    mAdapter.setAdapterData(bean.getRoot());
                } else {
                    ToastUtils.showToast(getBaseContext(), "查询失败");
                    dismissProgressDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is only logged: the grid keeps its last contents and no toast
                // appears.
                dismissProgressDialog();
                Log.e("net", "服务器异常");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds all four filters to the base request's map; the name and date are sent even
                // when empty.
                Map<String, String> params = super.getParams();
                params.put("class_id", classId);
                params.put("action_type", String.valueOf(actionType));
                params.put("student_name", searchName);
                params.put("check_date", checkDate);
                return params;
            }
        };
        addRequest(request);
    }

}
