/*
 * Lists the students of one class, sorted by the pinyin of their names, with a spinner to switch
 * between the classes held in RaltaDexApplication.mClassBeans. onCreate binds the views, fills the
 * spinner, creates the adapter and then requests the students of the first class. Each spinner
 * selection sends a new request for the chosen class. A successful response is turned into
 * StudentSortBean entries, sorted with PinyinComparator, stored in SourceDateList and handed to
 * the adapter. Item clicks read SourceDateList by position and forward that student's id and name
 * to ClassMailChatListActivity.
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

public class ClassMailListDeanTwoActivity extends BaseActivity {

    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.tv_class_name)
    TextView mClassName;
    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassSpinner;
    @InjectView(R.id.country_lvcountry)
    ListView sortListView;
    /**
     * Raw student entries from the latest successful response; null until one arrives.
     */
    List<StudentBean.RootEntity> datas;
    SortAdapter adapter;
    CharacterParser characterParser;
    /**
     * The sorted list on screen; each assignment is followed by passing the same list to the
     * adapter, so click positions match the rows shown.
     */
    List<StudentSortBean> SourceDateList = new ArrayList<>();
    /**
     * Class names in mClassBeans order, so spinner position i refers to mClassBeans index i.
     */
    private List<String> dataset = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_mail_list_dean);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Must follow setContentView, because the injected views are found in that layout, and
        // must come before the init calls that use them.
        ButterKnife.inject(this);

        initToolbar();
        initSpinner();
        setListener();
        // Creates the adapter, which must exist before the first request's callback calls
        // setAdapterData on it.
        initViews();
        //请求第一个班级的信息
        getStudentStatus(firstClass().getClassId());
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassMailListDeanTwoActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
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

    private void initToolbar() {
        mTitle.setText(R.string.me_class_mail_list);
    }

    /** The class loaded on start: the director's first class. */
    protected ClassBean.RootEntity firstClass() {
        // Requires mClassBeans to hold at least one class; on an empty list get(0) throws
        // IndexOutOfBoundsException during onCreate.
        return RaltaDexApplication.mClassBeans.get(0);
    }

    protected void initSpinner() {
        for (int i = 0; i < RaltaDexApplication.mClassBeans.size(); i++) {
            dataset.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
        }
        nsClassSpinner.attachDataSource(dataset);
        nsClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                // The spinner position is used directly as an mClassBeans index, which relies on
                // dataset having been filled in the same order.
                String sele_class_id = RaltaDexApplication.mClassBeans.get(position).getClassId();
                mClassName.setText(RaltaDexApplication.mClassBeans.get(position).getClassName());
                getStudentStatus(sele_class_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        mClassName.setText(User.getClassName());
        adapter = new SortAdapter();
        sortListView.setAdapter(adapter);
        // Replaces the user's class name set above, so the label names the class whose students
        // onCreate requests first.
        mClassName.setText(firstClass().getClassName());
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes SourceDateList, the same list last given to the adapter.
                String studentID = SourceDateList.get(position).getStudentId();
                String studentName = SourceDateList.get(position).getName();

                Bundle bundle = new Bundle();
                bundle.putString("student_id", studentID);
                bundle.putString("student_name", studentName);

                forward(ClassMailChatListActivity.class, bundle);
            }
        });
    }

    /**
     * Copies datas into a new list, maps it through filledData and sorts the result with
     * PinyinComparator. The local SourceDateList shadows the field, and the caller stores the
     * returned list. datas must be non-null here.
     */
    private List<StudentSortBean> sortData() {
        List<StudentBean.RootEntity> names = new LinkedList<>();
        for (int i = 0; i < datas.size(); i++) {
            names.add(datas.get(i));
        }
        List<StudentSortBean> SourceDateList = filledData(names);
        Collections.sort(SourceDateList, new PinyinComparator());
        return SourceDateList;
    }

    /**
     * Builds one StudentSortBean per entry, in input order, holding the name, the id and a sort
     * letter taken from the pinyin of the name; the caller does the sorting.
     */
    private List<StudentSortBean> filledData(List<StudentBean.RootEntity> date) {
        List<StudentSortBean> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            StudentSortBean sortModel = new StudentSortBean();
            sortModel.setName(date.get(i).getStudentName());
            sortModel.setStudentId(date.get(i).getStudentId());

            String pinyin = characterParser.getSelling(date.get(i).getStudentName());
            // Takes the first pinyin character in upper case, so a pinyin starting with "li" gives
            // "L". An empty pinyin string makes substring throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // A first character that is not a letter A–Z after upper-casing, such as a digit, puts
            // the student in the "#" group.
            if (sortString.matches("[A-Z]")) {
                // 正则表达式，判断首字母是否是英文字母
                if (pinyin.startsWith("zhongqing")) {// 这个拼音前缀特殊处理，归到 C 组
                    sortString = "C";
                    sortModel.setSortLetters("C");
                } else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
                if (!indexString.contains(sortString)) {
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


    /**
     * Shows the progress dialog and POSTs class_id. On code 1 it replaces datas and the displayed
     * list. Any other code shows a toast and keeps the previous list, while a network error clears
     * the list.
     */
    private void getStudentStatus(final String classId) {
        showProgressDialog();
        StringRequest request =
                new VolleyStringRequest(Request.Method.POST, "https://admin.school-app.example/Shuttle_getStudentStaus.do",
                        new VolleyResponseListener() {
                            @Override
                            public void handleJson(JSONObject json) {
                                super.handleJson(json);
                                dismissProgressDialog();
                                Log.e("handle", json.toString());
                                StudentBean student =
                                        JSON.parseObject(json.toJSONString(), StudentBean.class);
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
                        // Clearing on failure keeps the previous class's students from staying on
                        // screen under the newly chosen class name.
                        SourceDateList = new ArrayList<>();
                        adapter.setAdapterData(SourceDateList);
                        ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Adds class_id to the parameters from the base request; classId is final
                        // so that this anonymous subclass can capture it.
                        Map<String, String> map = super.getParams();
                        map.put("class_id", classId);
                        return map;
                    }
                };
        // Volley delivers both listeners on the main thread, so they can update views directly.
        getVolleyRequestQueue().add(request);
    }

}
