/*
 * Lists the students of the user's class in a three-column grid for teacher evaluation and opens
 * TeacherEvaluateS2Activity for a tapped student. On start it POSTs the class id. If the reply's
 * code is 1, its root becomes myStudents and initViews builds the grid; any other code toasts the
 * server message. The search button sends the typed name and class id to a second endpoint, and a
 * successful search rebuilds the grid the same way, so both requests share myStudents and
 * initViews.
 */
package net.raltadex.teacher.ui.activity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.TeacherEvaluateS1Adapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

public class TeacherEvaluateS1Activity extends BaseActivity {

    @InjectView(R.id.btn_search)
    Button search;
    @InjectView(R.id.et_search)
    EditText searchEdit;
    @InjectView(R.id.title)
    TextView mTitleTv;
    @InjectView(R.id.recycler_view)
    RecyclerView mBabysRv;

    /**
     * Created anew in each initViews call, so it holds whichever list the latest successful reply
     * delivered.
     */
    TeacherEvaluateS1Adapter mAdapter;

    /**
     * Set only from a successful reply, which is why initViews runs from the reply handlers rather
     * than from onCreate.
     */
    List<StudentBean.RootEntity> myStudents;
    List<String> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("path", getApplicationContext().getCacheDir().getAbsolutePath());
        setContentView(R.layout.activity_teacher_evaluate_s2);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar();
        getData();
    }

    /**
     * Called only after myStudents is assigned. It sets the grid layout and divider, creates the
     * adapter and hands it the list.
     */
    private void initViews() {

        mBabysRv.setLayoutManager(new GridLayoutManager(this, 3));
        mBabysRv.addItemDecoration(new DividerGridItemDecoration(this));

        mAdapter = new TeacherEvaluateS1Adapter();
        mBabysRv.setAdapter(mAdapter);
        mAdapter.setAdapterData(myStudents);
        mAdapter.setOnItemListener(new TeacherEvaluateS1Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                // The bundle carries flag 1 and the tapped student's id and name into
                // TeacherEvaluateS2Activity.
                bundle.putString("studentId", mAdapter.getItem(position).getStudentId());
                bundle.putString("studentName", mAdapter.getItem(position).getStudentName());
                forward(TeacherEvaluateS2Activity.class, bundle);
            }
        });
    }

    private void getData() {
        // Read once when loading starts and captured by getParams below, so the request carries
        // that class id.
        final String id = User.getClassId();
        mData = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            mData.add("陈思远");
        }
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.kindergarten.example/Shuttle_getStudentStaus.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject response) {
                super.handleJson(response);
                dismissProgressDialog();
                // The whole reply is mapped onto StudentBean for code and root, while message is
                // read straight from the JSON.
                StudentBean student = JSON.parseObject(response.toJSONString(), StudentBean.class);
                String message = response.getString("message");
                // Code 1 is success, and any other value shows the server's message text instead
                // of changing the grid.
                if (student.getCode() == 1) {
                    myStudents = student.getRoot();
                    initViews();
                } else {
                    ToastUtils.showToast(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A request failure closes the progress dialog and shows the generic network error
                // string.
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds class_id to the map returned by the parent's getParams.
                Map<String, String> map = super.getParams();
                map.put("class_id", id);
                return map;
            }
        };
        // The dialog is shown before queuing, and both the success and the error callback dismiss
        // it.
        showProgressDialog();
        getVolleyRequestQueue().add(request);
    }

    private void initToolbar() {
        mTitleTv.setText(R.string.teacher_evaluate);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and triggers the prompt instead
                // of a request.
                final String searchKey = searchEdit.getText().toString().trim();
                final String id = User.getClassId();
                Log.e("studentName" + searchKey, "ClassId" + id);
                if (search == null || searchKey.length() <= 0) {
                    ToastUtils.showToast("请输入学生姓名");
                } else {
                    // Reply handling mirrors getData: on code 1 the search results replace
                    // myStudents and the grid is rebuilt.
                    StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.kindergarten.example/Face_searchStudents.do", new VolleyResponseListener() {
                        @Override
                        public void handleJson(JSONObject response) {
                            super.handleJson(response);
                            dismissProgressDialog();
                            StudentBean student = JSON.parseObject(response.toJSONString(), StudentBean.class);
                            String message = response.getString("message");
                            if (student.getCode() == 1) {
                                myStudents = student.getRoot();
                                initViews();
                            } else {
                                ToastUtils.showToast(message);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissProgressDialog();
                            ToastUtils.showToast(R.string.network_exception);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = super.getParams();
                            // searchKey and id are final locals captured when the button was
                            // pressed, so later edits to the field don't change this request.
                            map.put("student_name", searchKey);
                            map.put("class_id", id);
                            return map;
                        }
                    };
                    // Queued without showing the progress dialog, unlike the initial load.
                    getVolleyRequestQueue().add(request);
                }
            }
        });
    }
}
