/*
 * Contact list of the kindergarten's directors. On creation it binds the views, wires the back
 * button and posts the kindergarten id to the server; a resultCode of 1 turns the root array into
 * FriendBean entries kept in datas. Those are converted to StudentSortBean rows with a pinyin sort
 * letter, sorted and handed to the adapter, while each director is also pushed into RongIM's user
 * cache. The activity then registers itself as RongIM's user info provider, answering lookups from
 * datas.
 */
package net.raltadex.teacher.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.FriendBean;
import net.raltadex.teacher.bean.StudentSortBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.ColleagueAdapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.CharacterParser;
import net.raltadex.teacher.util.PinyinComparator;

public class kindergartenActivity extends BaseActivity implements RongIM.UserInfoProvider {


    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.country_lvcountry)
    ListView mCountry_lvcountry;

    /**
     * 汉字转换成拼音的类
     */
    CharacterParser characterParser;

    /**
     * Replaced as a whole by each successful load, not appended to.
     */
    List<StudentSortBean> SourceDateList = new ArrayList<>();
    private ColleagueAdapter adapter;
    /**
     * Stays null until the first successful load; getUserInfo reads it.
     */
    List<FriendBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kindergarten);
        // 初始化系统栏颜色
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initViews();
        getDirectorList();
    }

    /**
     * Must run after injection, since it uses mTitle, mCountry_lvcountry and mBack.
     */
    private void initViews() {
        mTitle.setText("通讯录");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        adapter = new ColleagueAdapter();
        mCountry_lvcountry.setAdapter(adapter);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes every registered click to the private onClick below, where only the back
                // view is handled.
                kindergartenActivity.this.onClick(v);
            }
        };

        mBack.setOnClickListener(onClickListener);


    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }


    /**
     * 请求本园园长列表 [通讯录]
     */
    private void getDirectorList() {
        // Both the success and the error listener dismiss this dialog, so it closes whatever the
        // outcome.
        showProgressDialog();
        final StringRequest request = new VolleyStringRequest(Request.Method.POST,
                "http://admin.kidcare.example/Messaging_getDirecterList.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject response) {
                        super.handleJson(response);
                        dismissProgressDialog();
                        Log.e("handle", response.toString());
                        int resultCode = response.getIntValue("resultCode");
                        // Only code 1 is handled; any other code just closes the dialog and leaves
                        // the list unchanged.
                        switch (resultCode) {
                            case 1:
                                JSONArray jsonArray = response.getJSONArray("root");
                                datas = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    FriendBean bean = new FriendBean();
                                    bean.setUserId(jsonArray.getJSONObject(i).getString("directer_id"));
                                    bean.setUserName(jsonArray.getJSONObject(i).getString("directer_name"));
                                    bean.setPortraitUri(jsonArray.getJSONObject(i).getString("directer_face"));
                                    datas.add(bean);
                                }
                                // Sorting reads datas, so it has to be rebuilt first.
                                SourceDateList = sortData();
                                adapter.setAdapterData(SourceDateList);
                                for (int i = 0; i < datas.size(); i++) {
                                    // Each director's portrait path is appended to the server host
                                    // to form the avatar URI.
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(datas.get(i).getUserId(), datas.get(i).getUserName(), Uri.parse("http://admin.kidcare.example" + datas.get(i).getPortraitUri())));
                                }
                                // Registered only after datas is filled, so lookups through
                                // getUserInfo never see it null.
                                RongIM.setUserInfoProvider(kindergartenActivity.this, true);
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissProgressDialog();
                        Log.e("net", "服务器异常");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                // The kindergarten id from the stored user selects whose directors come back.
                map.put("kindergarten_id", String.valueOf(User.getKindergarten_Id()));
                return map;
            }
        };
        getVolleyRequestQueue().add(request);
    }

    /**
     * 为ListView填充数据并排序
     */
    private List<StudentSortBean> sortData() {
        // Copies datas so filledData works on its own list rather than the field.
        List<FriendBean> names = new LinkedList<>();
        for (int i = 0; i < datas.size(); i++) {
            names.add(datas.get(i));
        }
        List<StudentSortBean> SourceDateList = filledData(names);

        // 根据 a-z 进行排序源数据
        Collections.sort(SourceDateList, new PinyinComparator());
        return SourceDateList;
    }

    /**
     * 为ListView填充数据
     */
    private List<StudentSortBean> filledData(List<FriendBean> date) {
        List<StudentSortBean> mSortList = new ArrayList<StudentSortBean>();
        ArrayList<String> indexString = new ArrayList<String>();
        for (int i = 0; i < date.size(); i++) {
            StudentSortBean sortModel = new StudentSortBean();
            sortModel.setName(date.get(i).getUserName());
            sortModel.setStudentId(date.get(i).getUserId());
            sortModel.setTeacher_head(date.get(i).getPortraitUri());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getUserName());
            // Takes the first pinyin letter in upper case, so the pinyin must be non-empty; for
            // example a name read as "wang" gives "W".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Pinyin starting with "zhongqing" is filed under C instead of Z.
                if (pinyin.startsWith("zhongqing")) {
                    sortString = "C";
                    sortModel.setSortLetters("C");
                } else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                // Anything not starting with a letter A to Z, such as a digit, is grouped under #.
                sortModel.setSortLetters("#");
            }

            // Every input becomes exactly one row, in input order; sorting happens later in
            // sortData.
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        return mSortList;

    }

    @Override
    public UserInfo getUserInfo(String s) {
        for (FriendBean friend : datas) {
            if (friend.getUserId().equals(s)) {
                return new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse("http://admin.kidcare.example" + friend.getPortraitUri()));
            }
        }
        return null;
    }
}
