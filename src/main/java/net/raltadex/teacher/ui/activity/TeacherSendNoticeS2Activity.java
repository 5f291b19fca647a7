/*
 * Lets a teacher pick students of the current class and hands the picked ones back to the calling
 * screen. onCreate binds the views and queues a POST for the class's students, then builds the
 * parser, comparator and adapter. The response is handled later: updateView turns it into sorted
 * rows for the adapter. The select-all box and its text label both drive the adapter's checked
 * positions. Confirm maps those row positions back to the server's student records by id, then
 * finishes with the result.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.bean.StudentSortBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.TeacherSendNoticeS2Adapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.CharacterParser;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.PinyinComparator;

public class TeacherSendNoticeS2Activity extends BaseActivity {

    @InjectView(R.id.title)
    TextView mTilte;
    @InjectView(R.id.country_lvcountry)
    RecyclerView mListView;
    @InjectView(R.id.btn_confirm)
    Button mConfirm;
    @InjectView(R.id.tv_getall)
    TextView mGetAllTips;
    @InjectView(R.id.cb_chose_baby)
    CheckBox mGetAllBox;

    CharacterParser characterParser;
    PinyinComparator comparator;
    TeacherSendNoticeS2Adapter adapter;
    /**
     * Rows in display order. This is null until the first response, and the positions held by the
     * adapter index into it.
     */
    List<StudentSortBean> sourceDateList;
    /**
     * Row positions read from the adapter when confirm is tapped.
     */
    ArrayList<Integer> mSelectData;
    List<StudentBean.RootEntity> students;
    private String roleType;
    /**
     * Positions handed to the adapter by select-all; the same list object is cleared and refilled
     * on every toggle.
     */
    ArrayList<Integer> all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_send_notice_s2);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must come before initToolBar and setListeners, which dereference the injected
        // views.
        ButterKnife.inject(this);
        initToolBar();
        initDatas();
        initViews();
        setListeners();
    }

    private void initDatas() {
        final String classid = User.getClassId();
        all = new ArrayList<Integer>();
        Log.e("classid", classid);
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://api.nursery.example/Shuttle_getStudentStaus.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e("student",json.toJSONString());
                // students keeps the server order; selection positions refer to the sorted
                // sourceDateList, not to this list.
                students = JSON.parseObject(json.toJSONString(), StudentBean.class).getRoot();
                updateView();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // class_id is added to the map that VolleyStringRequest's getParams supplies.
                Map<String, String> params = super.getParams();
                params.put("class_id",classid);
                return params;
            }

        };
        // The request is queued before initViews creates comparator, characterParser and adapter;
        // updateView needs all three, and it runs from the response callback after onCreate has
        // finished.
        getVolleyRequestQueue().add(request);

    }

    private void updateView() {

        // Replaces sourceDateList as a whole on each response, so select-all and confirm always
        // use the latest sorted rows.
        sourceDateList = filledData(students);
        Collections.sort(sourceDateList, comparator);
        adapter.setAdapterData(sourceDateList);

    }


    private void initToolBar() {
        mTilte.setText(R.string.chose_student);
    }

    private void initViews() {

        //实例化汉字转拼音类
        comparator = new PinyinComparator();
        characterParser = CharacterParser.getInstance();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        // The adapter starts with no data; setAdapterData fills it once the students arrive.
        adapter = new TeacherSendNoticeS2Adapter();
        mListView.setAdapter(adapter);


    }


    /**
     * @param date
     * @return list
     * @Method: filledData
     * @Description: 为listview填充数据
     */
    private List<StudentSortBean> filledData(List<StudentBean.RootEntity> date) {
        // Each student yields one row with its name, its id and a sort letter taken from the first
        // letter of its pinyin.
        List<StudentSortBean> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            StudentSortBean sortModel = new StudentSortBean();
            sortModel.setName(date.get(i).getStudentName());
            sortModel.setStudentId(date.get(i).getStudentId());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getStudentName());
            //上面转成拼音需要做的操作
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                //解决：首字被读为zhongqing 的问题：
                if (pinyin.startsWith("zhongqing")) {
                    // Example: pinyin "zhongqingli" gives "Z", but it is filed under "C" instead.
                    sortString = "C";
                    sortModel.setSortLetters("C");
                } else {
                    // Any other letter is kept upper-cased, e.g. pinyin "wang" gives "W".
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                // A first character outside A-Z, such as a digit, puts the row under "#".
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        Collections.sort(indexString);

        return mSortList;
    }


    private void setListeners() {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        mConfirm.setOnClickListener(onClickListener);
        mGetAllTips.setOnClickListener(onClickListener);
        mGetAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Select-all fills positions 0..n-1 of the sorted rows, for example 3 students give
                // [0, 1, 2]; unchecking leaves the list empty. Toggling before the student list
                // arrives selects nothing, since sourceDateList is still null.
                all.clear();
                for (int i = 0; sourceDateList != null && i < sourceDateList.size(); i++) {
                    if (isChecked) {
                        all.add(i);
                    }
                }
                adapter.setCheckPositionlist(all);


            }
        });

    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                forwardEditNotice();
                break;
            case R.id.tv_getall:
                // Tapping the label flips the box, which fires the checked-change listener above
                // and so updates the selection.
                mGetAllBox.setChecked(!mGetAllBox.isChecked());
                break;
            default:

                break;
        }
    }


    /**
     * Builds a StudentBean that holds the chosen students and returns it in a Bundle under the
     * extra "student", with result code 0. When nothing is selected, the screen stays open and no
     * result is set.
     */
    private void forwardEditNotice() {
        Bundle bundle = new Bundle();
        StudentBean studentBean = new StudentBean();
        mSelectData = adapter.returnSelectData();
        List<StudentBean.RootEntity> selectedStudents = new ArrayList<>();
        if (mSelectData != null && mSelectData.size() != 0) {

            // If students is null the result is still returned, holding an empty list.
            if (students != null) {

                for (Integer s : mSelectData) {
                    // Each selected position is a row of the sorted sourceDateList; its student is
                    // found in students by id.
                    for (StudentBean.RootEntity student : students) {
                        // A row matches every student with its id, so duplicate ids in the server
                        // list add each of them.
                        if (student.getStudentId().equals(sourceDateList.get(s).getStudentId())) selectedStudents.add(student);
                    }
                }

            }
            Log.e("lenght", selectedStudents.size() + "");
            studentBean.setRoot(selectedStudents);
            bundle.putSerializable("student", studentBean);
            // The caller reads the Bundle extra "student", then the serializable "student" inside
            // it.
            setResult(0, new Intent().putExtra("student", bundle));
            finish();
        }
    }
}
