/*
 * Lets a teacher pick a class, browse or search its students, and open one student's evaluation
 * screen. onCreate sets the layout, injects the views, wires the search button and fills the class
 * spinner from the application's shared class list. Choosing a class posts its id to the server,
 * and searching posts the typed name with the selected class id. Either reply, when its code is 1,
 * replaces myStudents and rebuilds the grid through initViews, whose item clicks forward to
 * TeacherEvaluateS2Activity.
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
import net.raltadex.teacher.ui.adapter.TeacherEvaluateS1Adapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

/**
 * The grid is filled only from a reply to getData or to a search, so it stays empty until one of
 * those requests succeeds.
 */
public class TeacherEvaluateTwoActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView mTitleTv;

    @InjectView(R.id.recycler_view)
    RecyclerView mBabysRv;

    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassSpinner;
    @InjectView(R.id.btn_search)
    Button search;
    @InjectView(R.id.et_search)
    EditText searchEdit;

    /**
     * Replaced by a new adapter on every initViews call, so it always reflects the latest
     * myStudents.
     */
    TeacherEvaluateS1Adapter mAdapter;

    /** 班级孩子 */
    List<StudentBean.RootEntity> myStudents;

    List<String> mData;
    /**
     * Holds class names in the same order as RaltaDexApplication.mClassBeans, so a spinner
     * position also works as an index into that list.
     */
    private List<String> dataset = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_evaluate_two);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection has to follow setContentView because the views are looked up in that content,
        // and initToolbar and initSpinner come after it because they use the injected fields.
        ButterKnife.inject(this);
        initToolbar();
        initSpinner();

    }

    private void initSpinner() {

        // If the shared class list is empty, the spinner gets no items and no class request can be
        // made from it.
        for (int i = 0; i < RaltaDexApplication.mClassBeans.size(); i++) {

            dataset.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
        }

        nsClassSpinner.attachDataSource(dataset);
        nsClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position maps straight to mClassBeans: selecting the third name, position 2,
                // sends the id of mClassBeans.get(2).
                String classId = RaltaDexApplication.mClassBeans.get(position).getClassId();

                getData(classId);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    private void initViews() {

        // Lays the students out three per row, so 7 students fill two full rows and one cell of a
        // third.
        mBabysRv.setLayoutManager(new GridLayoutManager(this, 3));
        mBabysRv.addItemDecoration(new DividerGridItemDecoration(this));
        mAdapter = new TeacherEvaluateS1Adapter();
        mBabysRv.setAdapter(mAdapter);

        // Each call hands the adapter the list from the most recent successful reply.
        mAdapter.setAdapterData(myStudents);

        mAdapter.setOnItemListener(new TeacherEvaluateS1Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                // Reads the student from the adapter at click time, so the id and name match the
                // list the grid currently shows.
                bundle.putString("studentId", mAdapter.getItem(position).getStudentId());
                bundle.putString("studentName", mAdapter.getItem(position).getStudentName());
                forward(TeacherEvaluateS2Activity.class, bundle);

            }
        });
    }

    /**
     * 根据班级id获取该班级所有学生
     * @param id
     */
    private void getData(final String id) {

        Log.e("user", "");


        Log.e("老师id", "" + id);
        mData = new ArrayList<String>();
        for (int i = 0; i < 23; i++) {
            mData.add("李小萌");
        }

        // Posts class_id and waits for a reply. A reply whose code is 1 replaces myStudents and
        // rebuilds the grid; any other reply shows the server's message and leaves the grid
        // unchanged.
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://api.kindergarten.example/Shuttle_getStudentStaus.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        dismissProgressDialog();

                        Log.e("学生信息", json.toJSONString());
                        // Re-serializes the JSON object and parses it into StudentBean so the code
                        // and root list can be read as typed fields.
                        StudentBean student = JSON.parseObject(json.toJSONString(), StudentBean.class);
                        String message = json.getString("message");
                        if (student.getCode() == 1) {
                            myStudents = student.getRoot();
                            initViews();
                        } else {
                            ToastUtils.showToast(message);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure only a generic toast appears, and myStudents and
                        // the grid keep whatever they held before.
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.network_exception);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds class_id to the base request's parameters, using the id captured from
                // getData's argument.
                Map<String, String> params = super.getParams();
                params.put("class_id", id);
                return params;
            }
        };
        getVolleyRequestQueue().add(request);
    }

    private void initToolbar() {

        mTitleTv.setText(R.string.teacher_evaluate);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String searchKey = searchEdit.getText().toString().trim();
                // Uses the spinner's selected index as an index into mClassBeans, which relies on
                // dataset being built in that same order.
                final String id = RaltaDexApplication.mClassBeans.get(nsClassSpinner.getSelectedIndex()).getClassId();

                Log.e("studentName" + searchKey,"ClassId" + id);
                // Only a non-empty trimmed name is sent. For example, an input of two spaces trims
                // to "" and produces the prompt toast instead of a request.
                if (search != null && searchKey.length() > 0) {
                    StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://api.kindergarten.example/Face_searchStudents.do",
                            new VolleyResponseListener() {
                                @Override
                                public void handleJson(JSONObject json) {
                                    super.handleJson(json);
                                    dismissProgressDialog();
                                    Log.e("返回信息", json.toJSONString());
                                    StudentBean student = JSON.parseObject(json.toJSONString(), StudentBean.class);
                                    String message = json.getString("message");
                                    if (student.getCode() == 1) {
                                        // Search results replace the class list in the grid, with
                                        // the same handling as getData's reply.
                                        myStudents = student.getRoot();
                                        initViews();
                                    } else {
                                        ToastUtils.showToast(message);
                                    }


                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dismissProgressDialog();
                                    ToastUtils.showToast(R.string.network_exception);
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = super.getParams();

                            // Sends the trimmed name together with the id of the class selected
                            // when the button was pressed.
                            params.put("student_name", searchKey);
                            params.put("class_id", id);
                            return params;
                        }
                    };
                    getVolleyRequestQueue().add(request);
                } else {
                    ToastUtils.showToast("请输入学生姓名");
                }


            }
        });
    }


}
