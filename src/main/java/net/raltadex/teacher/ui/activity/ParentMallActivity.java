package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.bean.StudentSortBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.SortAdapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.CharacterParser;
import net.raltadex.teacher.util.PinyinComparator;
import net.raltadex.teacher.util.ToastUtils;

/**
 * The teacher's parents' address book: the children of the teacher's own class, sorted by
 * pinyin; a child opens its parents, to chat with one.
 */
public class ParentMallActivity extends BaseActivity {

    ListView sortListView;
    SortAdapter adapter;
    CharacterParser characterParser;
    List<StudentSortBean> SourceDateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_mall);
        setImmerseLayout(findViewById(R.id.head_bar));
        ((TextView) findViewById(R.id.title)).setText(getTitleText());
        ((TextView) findViewById(R.id.tv_class_name)).setText(User.getClassName());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        characterParser = CharacterParser.getInstance();
        adapter = new SortAdapter();
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("student_id", SourceDateList.get(position).getStudentId());
                bundle.putString("student_name", SourceDateList.get(position).getName());
                forward(getStudentActivity(), bundle);
            }
        });
        getStudentStatus(User.getClassId());
    }

    protected String getTitleText() {
        return getString(R.string.me_class_mail_list);
    }

    /** The screen a tapped child opens. */
    protected Class<?> getStudentActivity() {
        return ClassMailChatListActivity.class;
    }

    private List<StudentSortBean> sortData(List<StudentBean.RootEntity> datas) {
        List<StudentSortBean> mSortList = new ArrayList<>();
        for (StudentBean.RootEntity student : datas) {
            StudentSortBean sortModel = new StudentSortBean();
            sortModel.setName(student.getStudentName());
            sortModel.setStudentId(student.getStudentId());
            String sortString = characterParser.getSelling(student.getStudentName()).substring(0, 1).toUpperCase();
            sortModel.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
            mSortList.add(sortModel);
        }
        Collections.sort(mSortList, new PinyinComparator());
        return mSortList;
    }

    private void getStudentStatus(final String classId) {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Shuttle_getStudentStaus.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        dismissProgressDialog();
                        Log.e("handle", json.toString());
                        StudentBean student = JSON.parseObject(json.toJSONString(), StudentBean.class);
                        if (student.getCode() == 1) {
                            SourceDateList = sortData(student.getRoot());
                            adapter.setAdapterData(SourceDateList);
                        } else {
                            ToastUtils.showToast(getBaseContext(), "查询失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                map.put("class_id", classId);
                return map;
            }
        };
        getVolleyRequestQueue().add(request);
    }
}
