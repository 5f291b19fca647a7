/*
 * Lists a class's students sorted by the pinyin of their names, on the same layout as the dean
 * mail list screen, but a tapped student opens ClassJianChaActivity with that student's id and
 * name. onCreate binds the views, fills the class spinner from RaltaDexApplication.mClassBeans,
 * wires the back button and the list, then requests the students of firstClass(); every spinner
 * choice sends a new request for that class id. A successful reply is converted by filledData,
 * sorted by sortData, kept in SourceDateList and given to the adapter. initToolbar, initSpinner
 * and firstClass are protected, so a subclass can change the title, the spinner or the class
 * loaded at start.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.ClassBean;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.bean.StudentSortBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.SortAdapter;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.CharacterParser;
import net.raltadex.teacher.util.PinyinComparator;
import net.raltadex.teacher.util.ToastUtils;

public class ClassMailListDeanThreeActivity extends BaseActivity {

    @InjectView(R.id.country_lvcountry)
    ListView sortListView;
    /**
     * The rows on screen; the adapter receives this same list, so a tapped position indexes it
     * directly. It is replaced on each successful reply and emptied on a network error.
     */
    List<StudentSortBean> SourceDateList = new ArrayList<StudentSortBean>();
    /**
     * Student entries from the last successful reply; sortData reads it and is only called after
     * it is set.
     */
    List<StudentBean.RootEntity> datas;
    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassSpinner;
    /**
     * Names kept in mClassBeans order, so the spinner position doubles as an index into
     * mClassBeans.
     */
    private List<String> dataset = new ArrayList<>();
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.tv_class_name)
    TextView mClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_mail_list_dean);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Needs the layout from setContentView to find the views; the init calls after it all use
        // the injected fields.
        ButterKnife.inject(this);
        initToolbar();
        initSpinner();
        setListener();
        // The adapter created here is written to by the request callbacks, so initViews must
        // precede the first request.
        initViews();
        // Loads the first class on start, so RaltaDexApplication.mClassBeans must hold at least
        // one class before this activity opens.
        getStudentStatus(firstClass().getClassId());
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassMailListDeanThreeActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: //返回
                onBackPressed();
                break;
        }
    }

    protected void initToolbar() {
        mTitle.setText(R.string.me_class_mail_list);
    }

    /** The class loaded on start: the director's first class. */
    protected ClassBean.RootEntity firstClass() {
        // onCreate and initViews both call this, so an override changes the class loaded at start
        // and the label shown for it together.
        return RaltaDexApplication.mClassBeans.get(0);
    }

    protected void initSpinner() {
        for (int i = 0; i < RaltaDexApplication.mClassBeans.size(); i++) {
            dataset.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
        }
        nsClassSpinner.attachDataSource(dataset);
        nsClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Because dataset follows mClassBeans order, choosing the second name loads
                // mClassBeans.get(1).
                String classId = RaltaDexApplication.mClassBeans.get(position).getClassId();
                mClassName.setText(RaltaDexApplication.mClassBeans.get(position).getClassName());
                getStudentStatus(classId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    SortAdapter adapter;
    CharacterParser characterParser;

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // Overwritten three lines below by firstClass()'s name, which matches the class onCreate
        // requests.
        mClassName.setText(User.getClassName());
        adapter = new SortAdapter();
        sortListView.setAdapter(adapter);
        mClassName.setText(firstClass().getClassName());
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SourceDateList is the adapter's own list, so this position points at the tapped
                // student.
                String studentID = SourceDateList.get(position).getStudentId();
                String studentName = SourceDateList.get(position).getName();

                Bundle bundle = new Bundle();
                bundle.putString("student_id", studentID);
                bundle.putString("student_name", studentName);

                forward(ClassJianChaActivity.class, bundle);
            }
        });
    }

    private List<StudentSortBean> sortData() {
        // Works on a copy of datas, which stays in the order the server sent.
        List<StudentBean.RootEntity> names  = new LinkedList<>();
        for (int i=0; i<datas.size(); i++){
            names.add(datas.get(i));
        }
        List<StudentSortBean> SourceDateList = filledData(names);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, new PinyinComparator());
        return SourceDateList;
    }

    /**
     * Creates a StudentSortBean per entry holding its name, id and a section letter taken from the
     * first character of the name's pinyin via CharacterParser. An A–Z first letter is used upper
     * case, so a pinyin starting "li" gives "L"; any other first character gives "#". A pinyin
     * beginning "zhongqing" is filed under "C" rather than "Z". Rows come out in input order;
     * sortData does the sorting.
     */
    private List<StudentSortBean> filledData(List<StudentBean.RootEntity> date) {
        List<StudentSortBean> mSortList = new ArrayList<StudentSortBean>();
        ArrayList<String> indexString = new ArrayList<String>();
        for (int i = 0; i < date.size(); i++) {
            StudentSortBean sortModel = new StudentSortBean();
            sortModel.setName(date.get(i).getStudentName());
            sortModel.setStudentId(date.get(i).getStudentId());
            String pinyin = characterParser.getSelling(date.get(i).getStudentName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                if(pinyin.startsWith("zhongqing")) {    //将"重庆"的区域强制划分为"C"
                    sortString = "C";
                    sortModel.setSortLetters("C");
                }else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
                if (!indexString.contains(sortString)){
                    indexString.add(sortString);
                }
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        return mSortList;
    }
    private void getStudentStatus(final String classId) {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.kindergarten.example/Shuttle_getStudentStaus.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        dismissProgressDialog();
                        Log.e("handle", json.toString());
                        StudentBean student = JSON.parseObject(json.toJSONString(), StudentBean.class);
                        // Any code other than 1 keeps the current rows and only shows a failure
                        // toast.
                        if (student.getCode() == 1) {
                            datas = student.getRoot();
                            SourceDateList = sortData();
                            adapter.setAdapterData(SourceDateList);
                        } else {
                            ToastUtils.showToast(getBaseContext(), "查询失败");
                            dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                Log.e("net", "服务器异常");
                // Emptying the list stops a previously chosen class's students from showing under
                // the newly selected class name.
                SourceDateList = new ArrayList<>();
                adapter.setAdapterData(SourceDateList);
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Puts class_id into the base request's parameters; classId is final so this
                // anonymous subclass can capture it.
                Map<String, String> map = super.getParams();
                map.put("class_id", classId);//网络请求传输的参数
                return map;
            }
        };
        getVolleyRequestQueue().add(request);
    }
}
