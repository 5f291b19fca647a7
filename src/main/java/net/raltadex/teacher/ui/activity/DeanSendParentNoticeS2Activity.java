/*
 * Lets a dean pick students' parents from one or more classes and returns the picks to the calling
 * screen. The spinner lists class names from the application's class beans, and choosing one asks
 * the server for that class's roster. Each reply is merged with earlier check marks, sorted by
 * pinyin initial and cached in a map keyed by class name, which the adapter also holds. The
 * select-all checkbox follows the adapter's check callbacks and the check marks of each merged
 * roster. Confirm gathers every checked student across the cached classes into a bean and returns
 * it as the activity result.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.ClassBean;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.StudentSortAdapter;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.util.CharacterParser;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 园长选择家长
 */
public class DeanSendParentNoticeS2Activity extends BaseActivity {

    @InjectView(R.id.tv_getall)
    TextView getAllTv;
    @InjectView(R.id.back)
    ImageView mBack;
    @InjectView(R.id.title)
    TextView mTitleTv;
    @InjectView(R.id.btn_confirm)
    Button mConfirm;
    @InjectView(R.id.rlv_choose_parent)
    RecyclerView studentsList;
    @InjectView(R.id.ns_class_name)
    NiceSpinner spinner;
    @InjectView(R.id.cb_select_all_student)
    CheckBox classAll;
    public StudentSortAdapter mAdapter;
    /**
     * Class names in the same order as RaltaDexApplication.mClassBeans, so a spinner position
     * indexes both lists.
     */
    ArrayList<String> mGroupData = new ArrayList<>();
    ArrayList<StudentBean.RootEntity> selectStudent = new ArrayList<>();
    /**
     * Roster per class name. Each class starts with a null entry until its reply has been applied,
     * and the adapter is given this same map.
     */
    public Map<String,List<StudentBean.RootEntity>> allStudents = new HashMap<>();
    CharacterParser characterParser;
    public Comparator<StudentBean.RootEntity> comparator;
    @InjectView(R.id.tv_no_data_tips)
    TextView noDataTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dean_send_notice_choose_parent);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Views must be injected before initToolBar and initViews touch them. initViews must run
        // before setListeners because it creates mAdapter.
        ButterKnife.inject(this);
        initToolBar();
        initViews();
        setListeners();
    }

    /**
     * 学生名单为空时显示的提示
     */
    public void showNoDataTips() {
        noDataTips.setVisibility(View.VISIBLE);
    }

    public void hideNoDataTips() {
        noDataTips.setVisibility(View.GONE);
    }

    private void initToolBar() {
        mTitleTv.setText(R.string.chose_parent);
        characterParser = CharacterParser.getInstance();
        // Puts "@" rows first and "#" rows (names without a letter initial) last, and orders the
        // rest by letter, so initials B, #, A sort to A, B, #.
        comparator = new Comparator<StudentBean.RootEntity>() {
            public int compare(StudentBean.RootEntity o1, StudentBean.RootEntity o2) {
                if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                    return -1;
                } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                    return 1;
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        };

    }

    private void initViews() {
        mAdapter = new StudentSortAdapter(this);
        // Every class gets a spinner entry and a null map slot; no roster is fetched yet.
        for (ClassBean.RootEntity c:RaltaDexApplication.mClassBeans){
            mGroupData.add(c.getClassName());
            allStudents.put(c.getClassName(),null);
        }
        studentsList.setLayoutManager(new LinearLayoutManager(this));
        studentsList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        spinner.attachDataSource(mGroupData);
        getData();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Posted to the checkbox's queue, so it runs after this callback. The select-all
                // state for the new class is set again when its reply is merged.
                classAll.post(new Runnable() {
                    @Override
                    public void run() {
                        classAll.setSelected(false);
                        // setSelected carries the state and setChecked mirrors it; the same pair
                        // is used wherever the box changes.
                        classAll.setChecked(classAll.isSelected());
                    }
                });
                String classId = RaltaDexApplication.mClassBeans.get(position).getClassId();
                // The adapter's class id and name are switched before the request, so setDate can
                // tell which class is current when the reply arrives.
                mAdapter.setClassID(Long.valueOf(RaltaDexApplication.mClassBeans.get(position).getClassId()));
                mAdapter.setmClassName(RaltaDexApplication.mClassBeans.get(position).getClassName());
                getClassStudents(classId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        studentsList.setAdapter(mAdapter);
    }


    private void getData() {
        // Needs at least one class bean, since get(0) throws on an empty list.
        mAdapter.setmClassName(RaltaDexApplication.mClassBeans.get(0).getClassName());
        mAdapter.setClassID(Long.valueOf(RaltaDexApplication.mClassBeans.get(0).getClassId()));
        getClassStudents(RaltaDexApplication.mClassBeans.get(0).getClassId());
    }

    private void getClassStudents(final String class_id) {
        // The dialog is dismissed on a network error, on a non-1 code, or by setDate once a reply
        // for the current class is applied.
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.kindergarten.example/Shuttle_getStudentStaus.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                StudentBean jStudent = JSON.parseObject(json.toJSONString(), StudentBean.class);
                if (jStudent.getCode() == 1) {
                    setDate(json, class_id);
                } else {
                    showNoDataTips();
                    dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast("请求出错，请重试");
                showNoDataTips();
                dismissProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // class_id is added on top of whatever parameters the base request supplies.
                Map<String, String> params = super.getParams();
                params.put("class_id", class_id);
                return params;
            }
        };
        getVolleyRequestQueue().add(request);
    }

    /**
     * Applies a roster reply. An empty or missing roster becomes a single placeholder row
     * (studentId "falseStudent") named after the current class and holding the id of the class
     * asked for, so the class still shows a row and the no-data tip stays visible.
     */
    private void setDate(JSONObject json, String class_id) {
        List<StudentBean.RootEntity> students = JSON.parseObject(json.toJSONString(), StudentBean.class).getRoot();
        if(students==null||students.size()<1) {
            if (students == null) {
                students = new ArrayList<>();
            }
            StudentBean.RootEntity student = new StudentBean.RootEntity();
            student.setStudentName(mAdapter.getmClassName());
            student.setClassName(mAdapter.getmClassName());
            student.setClassId(Long.valueOf(class_id));
            student.setStudentId("falseStudent");
            student.setIsSelected(false);
            students.add(student);
        } else {
            hideNoDataTips();
        }
        // Restores earlier check marks for this class before anything is shown. getSaveState needs
        // a non-empty list, which the placeholder above guarantees.
        students = getSaveState(students);
        mAdapter.setAllStudents(allStudents);
        // The reply is cached and shown only when its first row's class id equals the adapter's
        // current class id, so a reply for a class the user has already left is not displayed.
        if(students!=null&&students.size()>0&&mAdapter.getClassID()==students.get(0).getClassId()) {
            students = filledData(students);
            Collections.sort(students, comparator);
            // Caching under the current class name lets a later reload of this class keep its
            // check marks and lets confirm collect them.
            allStudents.put(mAdapter.getmClassName(),students);

            mAdapter.setStudents(students);
            classAll.setChecked(false);

            dismissProgressDialog();
        }
    }

    /**
     * Copies check marks from the cached roster of the same class onto a freshly fetched list,
     * sets the select-all box to match, and returns the same list object.
     */
    private List<StudentBean.RootEntity> getSaveState(List<StudentBean.RootEntity> newStudents) {
        // The class id is taken from the first row. The loop keeps the last class bean whose id
        // string matches.
        String newClassId = newStudents.get(0).getClassId()+"";
        String newClassName = null;
        for (ClassBean.RootEntity cla : RaltaDexApplication.mClassBeans) {
            if(cla.getClassId().equals(newClassId)) {
                newClassName = cla.getClassName();
            }
        }

        List<StudentBean.RootEntity> oldStudents = new ArrayList<>();
        if (newClassName!=null) {
            // Null on the first load of a class, which skips the merge below and leaves the
            // checkbox untouched.
            oldStudents=allStudents.get(newClassName);
        }
        if (newClassName!=null&&oldStudents!=null&&newStudents!=null) {
            int num = 0;
            for (int j = 0; j < newStudents.size(); j++) {
                for (int i = 0; i < oldStudents.size(); i++) {
                    if(oldStudents.get(i)!=null&&newStudents.get(j)!=null) {
                        // Rows are matched by student id and the old check mark is copied over;
                        // num counts matched rows that were checked.
                        if (oldStudents.get(i).getStudentId().equals(newStudents.get(j).getStudentId())) {
                            if (oldStudents.get(i).isSelected()) {
                                num++;
                            }
                            newStudents.get(j).setIsSelected(oldStudents.get(i).isSelected());
                        }
                    }
                }
            }
            Log.e("num" + num, "" + newStudents.size());
            // Example: three new rows with two matching checked old rows give num 2, so the box is
            // cleared; all three checked give 3, so it is checked.
            if (num == newStudents.size()) {
                classAll.post(new Runnable() {
                    @Override
                    public void run() {
                        classAll.setSelected(true);
                        classAll.setChecked(classAll.isSelected());
                    }
                });
            } else {
                classAll.post(new Runnable() {
                    @Override
                    public void run() {
                        classAll.setSelected(false);
                        classAll.setChecked(classAll.isSelected());
                    }
                });
            }
        }
        return  newStudents;
    }


    private void setListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        // The adapter reports when its rows become all checked or not all checked, and the box
        // follows.
        mAdapter.setCheckListener(new StudentSortAdapter.onCheckAllListener() {
            @Override
            public void check() {
                classAll.setSelected(true);
                classAll.setChecked(classAll.isSelected());
            }

            @Override
            public void unCheck() {
                classAll.setSelected(false);
                classAll.setChecked(classAll.isSelected());
            }
        });
        mConfirm.setOnClickListener(onClickListener);
        getAllTv.setOnClickListener(onClickListener);
        mBack.setOnClickListener(onClickListener);
    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Walks the classes in spinner order. Classes never loaded still have null lists
                // and are skipped.
                for (int i = 0; i < mGroupData.size(); i++) {
                    if (allStudents.get(mGroupData.get(i)) != null  && allStudents.get(mGroupData.get(i)).size() > 0) {
                        for (StudentBean.RootEntity stu : allStudents.get(mGroupData.get(i))) {
                            if (stu.isSelected()) {
                                selectStudent.add(stu);
                            }
                        }
                    }
                }
                StudentBean student = new StudentBean();
                student.setRoot(selectStudent);
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                // The bean is wrapped in a Bundle stored under the extra key "student", so the
                // caller reads the bundle extra and then the serializable of the same name.
                bundle.putSerializable("student",student);
                intent.putExtra("student", bundle);
                // Back also uses result code 0 but sends no intent, so the caller tells the two
                // apart by whether the data is null.
                setResult(0, intent);
                finish();
                break;
            case R.id.tv_getall:
                // Toggles the box, then applies its new state to every cached row of the current
                // class. If that class has no cached list, only the box changes.
                classAll.setChecked(!classAll.isChecked());
                if (allStudents.get(mAdapter.getmClassName())!=null) {
                    for (StudentBean.RootEntity st : allStudents.get(mAdapter.getmClassName())) {
                        st.setIsSelected(classAll.isChecked());
                    }
                    mAdapter.setStudents(allStudents.get(mAdapter.getmClassName()));
                }
                break;
            case R.id.back:
                setResult(0);
                finish();
                break;
        }
    }

    /**
     * 根据姓名拼音首字母设置排序字母
     */
    private List<StudentBean.RootEntity> filledData(List<StudentBean.RootEntity> date) {
        String pinyin;
        String sortString;
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            date.get(i).setStudentName(date.get(i).getStudentName());
            // getSelling turns the name into pinyin, and its first character, upper-cased, becomes
            // the sort letter; a name whose pinyin starts with "li" gets L.
            pinyin = characterParser.getSelling(date.get(i).getStudentName());
            sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    // 多音字：“重”在此读作 chong，按 C 排序
                    sortString = "C";
                    date.get(i).setSortLetters("C");
                } else {
                    date.get(i).setSortLetters(sortString.toUpperCase());
                }
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                // Names whose pinyin starts with anything but an ASCII letter get "#", which the
                // comparator puts last.
                date.get(i).setSortLetters("#");
            }
        }
        Collections.sort(indexString);
        return date;
    }
}
