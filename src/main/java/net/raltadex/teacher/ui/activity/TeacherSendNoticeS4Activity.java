/*
 * Takes notice text for a set of students and posts it to the server. onCreate reads roleType and
 * the parallel lists studentsId and studentsName from the intent extras before binding the views.
 * Tapping confirm trims the text, then either sends it or shows a prompt when nothing is left.
 * sendNotice joins the ids, the names and one copy of roleType per student into comma-separated
 * strings, which become POST fields.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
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
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.util.ToastUtils;

public class TeacherSendNoticeS4Activity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.et_notice_content)
    EditText mNoticeContent;
    @InjectView(R.id.btn_confirm)
    Button mConfirm;
    private List<String> studentsId;
    private List<String> studentsName;
    private String roleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_send_notice_s4);
        // The extras must be present. The two lists are read together by index, so studentsName
        // needs at least as many entries as studentsId.
        roleType=getIntent().getExtras().getString("roleType");
        studentsId = getIntent().getExtras().getStringArrayList("studentsId");
        studentsName = getIntent().getExtras().getStringArrayList("studentsName");
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolBar();
        initListener();
    }

    private void initListener() {
        mConfirm.setOnClickListener(this);
    }


    private void initToolBar() {
        mTitle.setText(R.string.edit_notice_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Trimming means input of only spaces, e.g. "   ", becomes empty and shows the
                // prompt instead of sending.
                String notice = mNoticeContent.getText().toString().trim();
                if (!notice.isEmpty()) {
                    sendNotice(notice);
                } else {
                    ToastUtils.showToast("请输入通知内容");
                }


                break;
        }

    }

    private void sendNotice(final String notice) {
        // The buffers are final so the anonymous request below can read them in getParams.
        final StringBuffer id = new StringBuffer();
        final StringBuffer names = new StringBuffer();
        final StringBuffer roleTypes = new StringBuffer();
        // Example: ids ["7","9"], names ["A","B"] and roleType "1" build "7,9,", "A,B," and
        // "1,1,".
        for (int i = 0; i < studentsId.size(); i++) {
            id.append(studentsId.get(i) + ",");
            names.append(studentsName.get(i) + ",");
            roleTypes.append(roleType + ",");
        }
        // substring drops the trailing comma, e.g. "7,9," becomes "7,9".
        Log.e("id", id.toString().substring(0, id.length() - 1));
        Log.e("name", names.toString().substring(0, names.length() - 1));
        Log.e("type", roleTypes.toString().substring(0, roleTypes.length() - 1));

        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://api.nursery.example/Notify_addNotice.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                // The success toast appears only when resultCode is "1" and message is "成功". Any
                // other reply is only logged, with no feedback to the user.
                if (JSON.parseObject(json.toJSONString()).getString("resultCode").equals("1") &&
                        JSON.parseObject(json.toJSONString()).getString("message").equals("成功")) {
                    ToastUtils.showToast("发布成功");
                }
                Log.e("code", json.toJSONString());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the progress dialog is closed and a generic error toast is
                // shown; nothing is retried.
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                params.put("title", "通知");
                params.put("content", notice);
                // The trailing comma is dropped again each time getParams builds the fields; the
                // title is always the fixed "通知".
                params.put("sendee_id",id.toString().substring(0, id.length() - 1));
                params.put("sendee_name", names.toString().substring(0, names.length() - 1));
                params.put("role_type",roleTypes.toString().substring(0, roleTypes.length() - 1));
                return params;
            }

        };
        getVolleyRequestQueue().add(request);

    }
}
