/*
 * Shows the parent contacts registered for one student, fetched from the server, in a divided
 * vertical list. onCreate binds views first, then sets the title and student name, the list and
 * the back listener, and finally starts the request, since every later step uses injected fields.
 * getParentAddressBook posts the student id taken from the intent and shows a progress dialog
 * until a reply or an error arrives. On success it turns the returned array into BabyFamilyBean
 * objects and passes them to ClassJianChaAdapter.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.ClassJianChaAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

public class ClassJianChaActivity extends BaseActivity {


    @InjectView(R.id.list_view)
    RecyclerView mMailListDetails;

    @InjectView(R.id.back)
    View mBack;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.name)
    TextView mName;

    private ClassJianChaAdapter adapter;
    /**
     * Holds the beans from the last successful reply and stays null until one arrives.
     */
    private List<BabyFamilyBean> datas;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_jiancha);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar();
        initViews();
        setListener();
        getParentAddressBook();
    }

    private void initViews() {
        mMailListDetails.setLayoutManager(new LinearLayoutManager(this));
        mMailListDetails.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        adapter = new ClassJianChaAdapter();
        mMailListDetails.setAdapter(adapter);
    }

    private void getParentAddressBook() {
        showProgressDialog();
        // The id is read once here and captured by getParams, so the intent must carry extras
        // containing student_id.
        final String studentId = getIntent().getExtras().getString("student_id");

        VolleyStringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.school.example/Face_parentAddrBook.do", new VolleyResponseListener() {
            @Override
            public void handleJson(final JSONObject json) {
                super.handleJson(json);
                // The dialog is dismissed for every result code, including codes that neither case
                // handles, which leave the list unchanged.
                dismissProgressDialog();
                Log.e(ClassMailListDetailActivity.class.getSimpleName(), "resultCode " + json.getIntValue("resultCode"));
                int result = json.getIntValue("resultCode");
                switch (result){
                    // Code 0 only shows a fixed message toast and leaves the list empty.
                    case 0:
                        ToastUtils.showToast(getBaseContext(),"这宝贝还没添加家长通讯录哦!");
                        break;
                    case 1:
                        JSONArray array = json.getJSONArray("root");
                        // datas is rebuilt from scratch for each reply rather than appended to.
                        datas = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            BabyFamilyBean bean = new BabyFamilyBean();
                            bean.setParentId(array.getJSONObject(i).getString("parent_id"));
                            bean.setParentPhone(array.getJSONObject(i).getString("phone_number"));
                            bean.setParentName(array.getJSONObject(i).getString("parent_name"));
                            // A missing parent_role falls back to "7", while other missing fields
                            // stay null.
                            bean.setParentRole(array.getJSONObject(i).getString("parent_role")==null?"7":array.getJSONObject(i).getString("parent_role"));
                            bean.setAddress(array.getJSONObject(i).getString("home_address"));
                            bean.setParent_face(array.getJSONObject(i).getString("parent_face"));
                            bean.setLast_login_time(array.getJSONObject(i).getString("last_login_time"));
                            datas.add(bean);
                        }
                        adapter.setAdapterData(datas);
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Extends the base class's parameter map, so any parameters it already holds are
                // sent along with student_id.
                Map<String, String> map = super.getParams();
                map.put("student_id", studentId);
                return map;
            }
        };

        addRequest(request);
    }

    private void setListener() {
        // A single listener forwards clicks to the private onClick, where a switch on the view id
        // picks the action.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClassJianChaActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(listener);
    }

    private void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back is the only id acted on, and any other id falls through to default and is
                // ignored.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        mName.setText(getIntent().getExtras().getString("student_name"));
        // The student name comes from the intent extra, and the title is a fixed string.
        mTitle.setText("检查安装");
    }
}
