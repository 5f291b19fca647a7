/*
 * Shows a teacher's colleague directory. On create it posts a request for the teacher list and
 * turns each JSON entry into a FriendBean. Those beans become StudentSortBeans carrying an index
 * letter, are ordered with PinyinComparator and are handed to the adapter. The same response also
 * fills RongIM's user-info cache and registers the activity as its user-info provider. The
 * provider's getUserInfo lookup reads the datas list filled here, so the handler assigns datas
 * before it registers the provider.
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

public class ColleagueActivity extends BaseActivity implements RongIM.UserInfoProvider {
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.country_lvcountry)
    ListView mCountry_lvcountry;

    private ColleagueAdapter adapter;
    /**
     * Raw contacts from the last successful response; null until one arrives.
     */
    List<FriendBean> datas;
    List<StudentSortBean> SourceDateList = new ArrayList<StudentSortBean>();
    CharacterParser characterParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colleague);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must come before initViews, which dereferences mTitle, mBack and
        // mCountry_lvcountry.
        ButterKnife.inject(this);
        initViews();
        getTeacherList();
    }

    private void initViews() {
        mTitle.setText("通讯录");
        // characterParser must be set before any response is handled, because filledData uses it
        // to get each name's pinyin.
        characterParser = CharacterParser.getInstance();
        adapter = new ColleagueAdapter();
        mCountry_lvcountry.setAdapter(adapter);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColleagueActivity.this.onClick(v);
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

    private void getTeacherList() {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Messaging_getTeacherList.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e("handle", json.toString());
                // Only resultCode 1 is handled; any other code just closes the progress dialog and
                // logs the body, leaving the list as it was.
                int resultCode = json.getIntValue("resultCode");
                switch (resultCode) {
                    case 1:
                        JSONArray jsonArray = json.getJSONArray("root");
                        // datas is replaced rather than appended to, so a repeated response does
                        // not duplicate entries.
                        datas = new ArrayList<FriendBean>();
                        int i = 0;
                        for (i = 0; i < jsonArray.size(); i++) {
                            FriendBean bean = new FriendBean();
                            bean.setUserId(jsonArray.getJSONObject(i).getString("teacher_id"));
                            bean.setUserName(jsonArray.getJSONObject(i).getString("teacher_name"));
                            bean.setPortraitUri(jsonArray.getJSONObject(i).getString("teacher_face"));
                            datas.add(bean);
                        }
                        SourceDateList = sortData();
                        adapter.setAdapterData(SourceDateList);


                        // Each contact is pushed into the RongIM cache with its portrait path
                        // prefixed by the server host, the same URI that getUserInfo builds later.
                        for (i = 0; i < datas.size(); i++) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(datas.get(i).getUserId(), datas.get(i).getUserName(), Uri.parse("http://admin.school-app.example" + datas.get(i).getPortraitUri())));
                        }
                        RongIM.setUserInfoProvider(ColleagueActivity.this, true);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only closes the dialog and logs; the list keeps whatever it showed
                // before.
                dismissProgressDialog();
                Log.e("net", "服务器异常");
            }
        }) {
            // Returns the base parameters unchanged, so no fields are added to the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };
        getVolleyRequestQueue().add(request);
    }

    /**
     * Copies datas into a fresh list, converts it with filledData and orders the result with
     * PinyinComparator. The returned list does not alias datas.
     */
    private List<StudentSortBean> sortData() {
        List<FriendBean> names = new LinkedList<FriendBean>();
        for (int i = 0; i < datas.size(); i++) {
            names.add(datas.get(i));
        }
        List<StudentSortBean> SourceDateList = filledData(names);
        Collections.sort(SourceDateList, new PinyinComparator());
        return SourceDateList;
    }

    /**
     * Builds one StudentSortBean per contact, copying name, id and portrait, and picks its index
     * letter from the first character of the name's pinyin. For example, pinyin "lisi" gets "L",
     * pinyin starting "zhongqing" is filed under "C" instead of "Z", and a first character outside
     * A to Z gets "#". indexString gathers each distinct letter once.
     */
    private List<StudentSortBean> filledData(List<FriendBean> date) {
        List<StudentSortBean> mSortList = new ArrayList<StudentSortBean>();
        ArrayList<String> indexString = new ArrayList<String>();
        for (int i = 0; i < date.size(); i++) {
            StudentSortBean sortModel = new StudentSortBean();
            sortModel.setName(date.get(i).getUserName());
            sortModel.setStudentId(date.get(i).getUserId());
            sortModel.setTeacher_head(date.get(i).getPortraitUri());
            String pinyin = characterParser.getSelling(date.get(i).getUserName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    sortString = "C";
                    sortModel.setSortLetters("C");
                } else
                    sortModel.setSortLetters(sortString.toUpperCase());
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


    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo userInfo = null;
        for (FriendBean friend : datas) {
            if (friend.getUserId().equals(s)) {
                userInfo = new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse("http://admin.school-app.example" + friend.getPortraitUri()));
                return userInfo;
            }
        }
        if (User.getUserId().equals(s)) {
            userInfo = new UserInfo(User.getUserId(), User.getUsername(), Uri.parse(User.getHeadUrl()));
        }
        return userInfo;
    }
}
