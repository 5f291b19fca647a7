/*
 * Shows the parent contacts of one student in a RecyclerView. The student's name and id come from
 * the launching intent's extras under "student_name" and "student_id". onCreate binds the views,
 * reads the name, sets up an empty list and then POSTs the id. On resultCode 1 the parsed root
 * array replaces the adapter data. resultCode 0 or an empty array shows a toast and leaves the
 * list as it was.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.ClassMailListDetailAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

public class ClassMailListDetailActivity extends BaseActivity {

    @InjectView(R.id.list_view)
    RecyclerView mMailListDetails;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.btn_confirm)
    Button mConfirm;
    @InjectView(R.id.tv_student_name)
    TextView mStudentNameTv;

    private ClassMailListDetailAdapter adapter;
    /**
     * Null until a response with resultCode 1 has been parsed.
     */
    private List<BabyFamilyBean> datas;
    private String mStudentName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_mail_list_detail);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Must follow setContentView so that the injected ids resolve in this layout.
        ButterKnife.inject(this);
        initToolbar();
        // Must run before initViews, which reads mStudentName. It needs the intent to carry
        // extras, since getExtras() otherwise returns null and this call throws.
        getBundle();
        setListener();
        initViews();
        // Runs last because its callback writes to the adapter created in initViews.
        getParentAddressBook();
    }

    private void getBundle() {
        mStudentName = getIntent().getExtras().getString("student_name");
    }

    private void initToolbar() {
        mTitle.setText(R.string.me_class_mail_list);
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassMailListDetailActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
    }

    private void initViews() {
        // A null or empty name leaves the label with its layout text.
        if (mStudentName != null && mStudentName.length() > 0) {
            mStudentNameTv.setText(mStudentName);
        }
        mMailListDetails.setLayoutManager(new LinearLayoutManager(this));
        mMailListDetails.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).colorResId(
                        R.color.grey_divider_thin).build());
        adapter = new ClassMailListDetailAdapter();
        mMailListDetails.setAdapter(adapter);
        // datas has not been loaded yet, so this passes null; the real rows arrive in the callback
        // of getParentAddressBook.
        adapter.setAdapterData(datas);
        mConfirm.setVisibility(View.GONE);

    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void getParentAddressBook() {
        showProgressDialog();
        // Final so the getParams override can capture it; like getBundle, this requires the intent
        // to carry extras.
        final String studentId = getIntent().getExtras().getString("student_id");
        VolleyStringRequest request =
                new VolleyStringRequest(Request.Method.POST, "https://admin.school-app.example/Face_parentAddrBook.do",
                        new VolleyResponseListener() {
                            @Override
                            public void handleJson(JSONObject json) {
                                super.handleJson(json);
                                dismissProgressDialog();
                                Log.e(ClassMailListDetailActivity.class.getSimpleName(),
                                        "resultCode " + json.getIntValue("resultCode"));
                                int result = json.getIntValue("resultCode");
                                // Code 0 means no contacts have been added, and code 1 carries
                                // them in root. Any other code does nothing beyond closing the
                                // dialog.
                                switch (result) {
                                    case 0:
                                        ToastUtils.showToast(getBaseContext(), "这宝贝还没添加家长通讯录哦!");
                                        break;
                                    case 1:
                                        JSONArray array = json.getJSONArray("root");
                                        datas = JSON.parseArray(array.toJSONString(),
                                                BabyFamilyBean.class);
                                        // An empty root is reported the same way as code 0, and
                                        // the adapter keeps its previous data.
                                        if (datas.size() > 0) {
                                            adapter.setAdapterData(datas);
                                        } else {
                                            ToastUtils.showToast(getBaseContext(), "这宝贝还没添加家长通讯录哦!");
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the list stays unchanged; only the dialog is closed
                        // and a toast is shown.
                        dismissProgressDialog();
                        ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Adds student_id to the parameters supplied by the base request.
                        Map<String, String> map = super.getParams();
                        map.put("student_id", studentId);
                        return map;
                    }
                };
        // The progress dialog shown at the start stays up until one of the handlers above
        // dismisses it.
        addRequest(request);
    }

}
