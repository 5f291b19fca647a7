/*
 * Lets the dean write a notice and send it either to everyone or to picked teachers and parents.
 * Tapping a recipient row clears the earlier picks and opens a picker screen for a result.
 * onActivityResult stores the returned teacher or student list and shows its size. The send button
 * first checks that the text is not blank. If the all-recipients box is ticked, it posts only the
 * content to the full-notice endpoint; otherwise it posts one add-notice request for each
 * non-empty recipient group. Each request finishes the activity when the server reports success,
 * and a network error shows a toast.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.bean.Teacher;
import net.raltadex.teacher.bean.TeacherBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.util.ToastUtils;

public class DeanSendNoticeS1Activity extends BaseActivity {

    @InjectView(R.id.tv_selected_parent_num)
    TextView parentNum;
    @InjectView(R.id.tv_selected_teacher_num)
    TextView teacherNum;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.rb_all_parent_teacher)
    CheckBox mAllParentTeacher;
    @InjectView(R.id.tv_chose_parent_teacher)
    TextView mAllParentTeacherTv;
    @InjectView(R.id.rl_choose_parent_all)
    RelativeLayout chooseParent;
    @InjectView(R.id.rl_choose_teacher_all)
    RelativeLayout chooseTeacher;
    @InjectView(R.id.btn_send)
    Button mSend;
    @InjectView(R.id.et_notice)
    EditText notice;

    /**
     * Teachers returned by the teacher picker (request code 1); null until a pick comes back, and
     * emptied when the teacher row is tapped again.
     */
    ArrayList<TeacherBean> teachers;
    /**
     * Students returned by the parent picker (request code 0), with the same lifecycle as
     * teachers.
     */
    List<StudentBean.RootEntity> students;

    Map<String, List<StudentBean.RootEntity>> allStudents = new HashMap<>();

    public Map<String, List<StudentBean.RootEntity>> getAllStudents() {
        return allStudents;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dean_send_notice_s1);
        setImmerseLayout(findViewById(R.id.head_bar));

        ButterKnife.inject(this);
        initToolBar();
        setListeners();
        initViews();

    }

    private void initViews() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the teacher picker. With no result data the count shows 0. With a
        // bundle that has no teacher entry inside it, the label is left as it was.
        if (requestCode == 1 && data != null){
            if(data.getBundleExtra("teacher")!= null){
                if(data.getBundleExtra("teacher").get("teacher") != null){
                    Teacher teacher = (Teacher)data.getBundleExtra("teacher").getSerializable("teacher");
                    if(teacher != null){
                        teachers = teacher.getTeacherBeans();
                        // The label shows the picked count, so three returned teachers display 3.
                        teacherNum.setText("已选择："  +  teachers.size() + "人");
                    }
                }
            }else{
                teacherNum.setText("已选择：" + 0 + " 人");
            }
        }else if (requestCode == 1) {
            teacherNum.setText("已选择：" + 0 + " 人");
        }
        // Request code 0 is the parent picker and mirrors the teacher branch: students is replaced
        // by the returned StudentBean's root list, and missing data or a missing bundle resets the
        // label to 0.
        if(requestCode == 0 && data != null){
            Log.e("返回时是否执行","是否执行");
                if(data.getBundleExtra("student")!=null){
                    if(data.getBundleExtra("student").get("student")!=null){
                        StudentBean student = (StudentBean) data.getBundleExtra("student").getSerializable("student");
                        if(student != null){
                            students = student.getRoot();
                            parentNum.setText("已选择："  + students.size() + "人");
                        }
                    }
                }else{
                    Log.e("返回时是否执行","是否执行");
                    parentNum.setText("已选择：" +  0 + " 人");
                }
        }else if (requestCode == 0) {
            parentNum.setText("已选择：" +  0 + " 人");
        }
    }

    /**
     * Needs at least one teacher, which click() checks before calling; getParams trims the last
     * character of each joined string and needs it to be there.
     */
    public void sendToTeacher() {
        String content = notice.getText().toString().trim();
        StringBuffer id = new StringBuffer();
        StringBuffer names = new StringBuffer();
        StringBuffer roleTypes = new StringBuffer();
        // Builds three parallel comma lists with one entry per teacher, each with role type 2. For
        // teacher ids 5 and 9 this gives "5,9," and "2,2,".
        for (int i = 0; i < teachers.size(); i++) {
            id.append(teachers.get(i).getTeacher_id()+ ",");
            names.append(teachers.get(i).getTeacher_name() + ",");
            roleTypes.append("2" + ",");
        }
        VolleyStringRequest stringRequest = new VolleyStringRequest(Request.Method.POST, "http://admin.nursery.example/Notify_addNotice.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject jsonObject) {
                super.handleJson(jsonObject);
                dismissProgressDialog();
                // Only resultCode "1" together with the success message counts as sent; any other
                // reply just dismisses the progress dialog and leaves the screen open for another
                // try.
                if(JSON.parseObject(jsonObject.toJSONString()).getString("resultCode").equals("1") && JSON.parseObject(jsonObject.toJSONString()).getString("message").equals("成功")){

                    ToastUtils.showToast("发布成功");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds the notice fields to the map from the base request; the buffers are read
                // here, after the loop above has filled them.
                Map<String,String> map = super.getParams();
                map.put("title","通知");
                map.put("content",content);
                // Drop the trailing comma of each joined list
                map.put("sendee_id",id.toString().substring(0,id.length()-1));
                map.put("sendee_name",names.toString().substring(0,names.length()-1));
                map.put("role_type",roleTypes.toString().substring(0,roleTypes.length()-1));
                return map;
            }
        };
        getVolleyRequestQueue().add(stringRequest);
    }

    /**
     * The same request as sendToTeacher but for the picked students, with role type 4 for every
     * entry; it also needs at least one student.
     */
    public void sendToStudent(){
        String content = notice.getText().toString().trim();
        StringBuffer id = new StringBuffer();
        StringBuffer names = new StringBuffer();
        StringBuffer roleTypes = new StringBuffer();
        for (int i = 0; i < students.size(); i++) {
            id.append(students.get(i).getStudentId()+ ",");
            names.append(students.get(i).getStudentName() + ",");
            roleTypes.append("4" + ",");
        }
        VolleyStringRequest stringRequest = new VolleyStringRequest(Request.Method.POST, "http://admin.nursery.example/Notify_addNotice.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject jsonObject) {
                super.handleJson(jsonObject);
                dismissProgressDialog();
                if(JSON.parseObject(jsonObject.toJSONString()).getString("resultCode").equals("1") && JSON.parseObject(jsonObject.toJSONString()).getString("message").equals("成功")){
                    ToastUtils.showToast("发布成功");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Same fields as the teacher request; trimming the trailing comma turns "12,15,"
                // into "12,15".
                Map<String,String> map = super.getParams();
                map.put("title","通知");
                map.put("content",content);
                map.put("sendee_id",id.toString().substring(0,id.length()-1));
                map.put("sendee_name",names.toString().substring(0,names.length() - 1));
                map.put("role_type",roleTypes.toString().substring(0,roleTypes.length() - 1));
                return map;
            }
        };
        getVolleyRequestQueue().add(stringRequest);
    }

    private void initToolBar() {
        mTitle.setText(R.string.title_inform);
    }

    private void setListeners() {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };

        chooseParent.setOnClickListener(click);
        mSend.setOnClickListener(click);
        chooseTeacher.setOnClickListener(click);
        mAllParentTeacherTv.setOnClickListener(click);
    }

    /**
     * One listener serves the label, both recipient rows and the send button, dispatching on the
     * view id.
     */
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_chose_parent_teacher:
                // Tapping the label flips the checkbox, so the label works as part of the
                // checkbox.
                mAllParentTeacher.setChecked(!mAllParentTeacher.isChecked());
                break;
            case R.id.rl_choose_parent_all:
                // Empties the previous pick before the picker opens, so if the picker returns
                // nothing the old list stays empty and is not sent.
                if(students != null && students.size() > 0){
                    students.clear();
                }

                startActivityForResult(new Intent(this, DeanSendParentNoticeS2Activity.class),0);
                break;
            case R.id.rl_choose_teacher_all:
                if(teachers != null && teachers.size() > 0){
                    teachers.clear();
                }
                startActivityForResult(new Intent(this, DeanSendTeacherNoticeS2Activity.class),1);
                break;
            case R.id.btn_send:
                String noticeString = notice.getText().toString().trim();
                // With the box ticked, picked teachers and parents are ignored and a single
                // full-notice request is sent.
                if(mAllParentTeacher.isChecked()){
                    if(noticeString != null && noticeString.length() > 0){
                        sendAll(noticeString);
                    }else{
                        ToastUtils.showToast("请输入通知内容");
                    }
                }else{
                    if(noticeString != null && noticeString.length() > 0) {
                        // Teachers and parents go as separate requests, and one tap can queue
                        // both; whichever succeeds first finishes the activity.
                        if(teachers != null && teachers.size() > 0){
                            sendToTeacher();
                        }
                        if(students != null && students.size() > 0){
                            sendToStudent();
                        }
                    }else{
                        ToastUtils.showToast("请输入通知内容");
                    }

                }

                break;
        }

    }

    /**
     * Sends only the content. Unlike the add-notice requests, it carries no title, ids, names or
     * role types.
     */
    private void sendAll(final String notice) {

        VolleyStringRequest volleyStringRequest = new VolleyStringRequest(Request.Method.POST,"http://admin.nursery.example/Notify_fullNotice.do",new VolleyResponseListener(){
            @Override
            public void handleJson(JSONObject jsonObject) {
                super.handleJson(jsonObject);
                dismissProgressDialog();
                if(JSON.parseObject(jsonObject.toJSONString()).getString("resultCode").equals("1") && JSON.parseObject(jsonObject.toJSONString()).getString("message").equals("成功")){

                    ToastUtils.showToast("发布成功");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = super.getParams();
                map.put("content", notice);
                return map;
            }
        };
        getVolleyRequestQueue().add(volleyStringRequest);
    }

}
