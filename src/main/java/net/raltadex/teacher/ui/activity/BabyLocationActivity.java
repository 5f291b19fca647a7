/*
 * Lists the students of the signed-in user's class in a three-column grid and opens a map for a
 * tapped student's watch. onCreate binds the views, hides the keyboard, sets the title and the
 * back button, and then calls initViews. initViews builds the grid and sends the student-status
 * request for User.getClassId() with a blank name filter. The response is parsed into StudentBean,
 * and its root list becomes mStudents. Both the adapter and the click handler read mStudents, so a
 * tap maps the adapter position straight into that list.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import net.raltadex.teacher.ui.adapter.BabyLocationAdapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

public class BabyLocationActivity extends BaseActivity {

    BabyLocationAdapter mAdapter;

    @InjectView(R.id.back)
    View mBack;

    @InjectView(R.id.gridview)
    RecyclerView gridView;

    @InjectView(R.id.title)
    TextView mTitle;

    /**
     * Replaced in whole on each successful response; the grid positions index into it.
     */
    List<StudentBean.RootEntity> mStudents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_location);
        setImmerseLayout(findViewById(R.id.head_bar));

        ButterKnife.inject(this);
        hideSoftInput();

        initToolbar();
        setListener();
        initViews();

    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_baby_location);
    }

    private void setListener() {

        // One shared listener sends clicks to the private onClick, which picks an action by view
        // id; only the back button is registered with it.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyLocationActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);

    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    private void initViews() {

        mAdapter = new BabyLocationAdapter();

        gridView.addItemDecoration(new DividerGridItemDecoration(this));
        // Three columns, so position 4 lands in the middle cell of the second row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setAdapter(mAdapter);

        // Runs before any response arrives, so it passes the field's initial value, null; rows
        // show up when the response handler sets the list again.
        mAdapter.setAdapterData(mStudents);

        mAdapter.setOnItemClickListener(new BabyLocationAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                String watchId = mStudents.get(position).getGpsId();
                String studentName = mStudents.get(position).getStudentName();
                // A student whose GPS ID is null or empty gets a toast saying there is no locating
                // device, and no map is opened.
                if (TextUtils.isEmpty(watchId)) {
                    ToastUtils.showToast("宝贝暂无定位设备");
                    return;
                } else {
                    // The map screen gets the watch ID under "watch_id" and the name under
                    // "student_name".
                    Bundle bundle = new Bundle();
                    bundle.putString("watch_id", watchId);
                    bundle.putString("student_name", studentName);
                    forward(BabyLocationMapActivity.class, bundle);
                }
            }
        });

        getStudentStatus(User.getClassId(), "");

    }

    private void getStudentStatus(final String classId, final String searchName) {

        // Both the success callback and the error callback dismiss this dialog.
        showProgressDialog();

        String url = "https://admin.school-app.example/Shuttle_getStudentStaus.do";
        StringRequest request = new VolleyStringRequest(
                Request.Method.POST,
                url,
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        dismissProgressDialog();
                        Log.e("handle", json.toString());
                        StudentBean student = JSON.parseObject(json.toJSONString(), StudentBean.class);
                        // A code of 1 means success; any other code shows a query-failed toast and
                        // keeps the previous list.
                        if (student.getCode() == 1) {
                            mStudents = student.getRoot();
                            mAdapter.setAdapterData(mStudents);
                        } else {
                            ToastUtils.showToast(getBaseContext(), "查询失败");
                            dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissProgressDialog();
                        Log.e("net", "服务器异常");
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Adds class_id and student_name to the map returned by VolleyStringRequest's own
                // getParams, which has to be mutable for put to work.
                Map<String, String> map = super.getParams();
                map.put("class_id", classId);
                map.put("student_name", searchName);
                return map;
            }
        };

        addRequest(request);

    }
}
