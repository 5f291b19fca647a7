/*
 * Lets a teacher write a notice and send it to a chosen set of students. Tapping the chooser
 * starts TeacherSendNoticeS2Activity for a result, and onActivityResult replaces students with the
 * list that comes back. Tapping send checks that at least one student is chosen and the text is
 * non-empty. sendNotice then joins the students' ids, names and a fixed role type into
 * comma-separated strings and posts them with the text, and a success reply closes the screen.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.util.ToastUtils;

public class TeacherSendNoticeS1Activity extends BaseActivity {

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.et_notice)
    EditText noticeEt;

    @InjectView(R.id.tv_chose_parent)
    TextView mChoseParent;

    @InjectView(R.id.btn_save)
    Button mSend;
    List<StudentBean.RootEntity> students;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_send_notice_s1);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Starting with an empty list means that pressing send before choosing anyone shows the
        // select-students toast.
        students = new ArrayList<StudentBean.RootEntity>();
        ButterKnife.inject(this);
        initToolBar();
        setListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 0 is handled. When data comes back, its "student" bundle supplies a
        // StudentBean whose root list becomes the recipients, replacing any earlier choice.
        if (requestCode == 0) {
            if (data != null) {
                Bundle extras = data.getBundleExtra("student");
                StudentBean student = (StudentBean) extras.getSerializable("student");
                students = student.getRoot();

                for (StudentBean.RootEntity entity : students) {
                    Log.e("name", entity.getStudentName());
                }
            }

        }
    }

    private void initToolBar() {
        mTitle.setText(R.string.title_inform);
    }

    private void setListeners() {
        // One shared listener serves both views, and click tells them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };

        mChoseParent.setOnClickListener(onClickListener);
        mSend.setOnClickListener(onClickListener);
    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_chose_parent:
                startActivityForResult(new Intent(TeacherSendNoticeS1Activity.this, TeacherSendNoticeS2Activity.class), 0);
                break;
            case R.id.btn_save:
                String notice = noticeEt.getText().toString().trim();
                // Students are checked before the text, so when neither is set only the
                // select-students toast is shown.
                if (students != null && students.size() > 0) {

                    if (notice != null && notice.length() > 0) {
                        sendNotice(notice);
                    } else {
                        ToastUtils.showToast("请输入通知内容");
                    }
                } else {
                    ToastUtils.showToast("请选择学生");
                }
        }
    }

    /**
     * 发布通知
     * @param notice
     */
    private void sendNotice(final String notice) {
        // The buffers are final so the anonymous getParams override can read them when the request
        // builds its body.
        final StringBuffer id = new StringBuffer();
        final StringBuffer names = new StringBuffer();
        final StringBuffer roleTypes = new StringBuffer();
        // Builds one entry per student with a trailing comma. For example, ids 3 and 7 with names
        // A and B give "3,7,", "A,B," and "4,4,".
        for (int i = 0; i < students.size(); i++) {
            id.append(students.get(i).getStudentId() + ",");
            names.append(students.get(i).getStudentName() + ",");
            roleTypes.append("4" + ",");
        }
        // Cutting the last character drops the trailing comma. click only calls sendNotice with a
        // non-empty list, so each buffer ends in a comma.
        Log.e("id", id.toString().substring(0, id.length() - 1));
        Log.e("name", names.toString().substring(0, names.length() - 1));
        Log.e("type", roleTypes.toString().substring(0, roleTypes.length() - 1));

        StringRequest request = new VolleyStringRequest(Request.Method.POST,
                "http://api.kindergarten.example/Notify_addNotice.do",
                new VolleyResponseListener() {

                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        dismissProgressDialog();
                        // Success needs both resultCode "1" and the exact success message. Any
                        // other reply is only logged, and the screen stays open with no toast.
                        if (JSON.parseObject(json.toJSONString()).getString("resultCode").equals("1") &&
                                JSON.parseObject(json.toJSONString()).getString("message").equals("成功") ) {
                            ToastUtils.showToast("发布成功");
                            TeacherSendNoticeS1Activity.this.finish();
                        }
                        Log.e("code", json.toJSONString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        // A network failure leaves the screen and the chosen students as they
                        // were, so the teacher can press send again.
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                params.put("title", "通知");
                params.put("content", notice);
                // Sends the same trimmed strings that were logged. role_type carries one "4" per
                // recipient, so the id, name and role lists line up by position.
                params.put("sendee_id", id.toString().substring(0, id.length() - 1));
                params.put("sendee_name", names.toString().substring(0, names.length() - 1));
                params.put("role_type", roleTypes.toString().substring(0, roleTypes.length() - 1));
                return params;
            }
        };
        getVolleyRequestQueue().add(request);

    }
}
