/*
 * Lists a student's parent contacts from the server and prepares them for chat through RongIM.
 * onCreate injects views, then sets the title, the back listener and the list before requesting
 * data. On a successful reply, getParentAddressBook fills datas and shows it through
 * ClassChatListAdapter. It then seeds RongIM's user cache with each parent's id, name and avatar,
 * and registers this activity as the user info provider. getUserInfo answers RongIM lookups from
 * the same datas list, so it relies on that reply having arrived.
 */
package net.raltadex.teacher.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.ClassChatListAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

public class ClassMailChatListActivity extends BaseActivity implements RongIM.UserInfoProvider {

    @InjectView(R.id.list_view)
    RecyclerView mMailListDetails;

    @InjectView(R.id.back)
    View mBack;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.name)
    TextView mName;

    private ClassChatListAdapter adapter;
    /**
     * Filled by the reply handler and read by getUserInfo, and null until a successful reply.
     */
    private List<BabyFamilyBean> datas;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_chat_list_detail);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar();
        setListener();
        initViews();
        getParentAddressBook();
    }

    private void initToolbar() {
        mTitle.setText(R.string.me_class_mail_list);
        mName.setText(getIntent().getExtras().getString("student_name"));
    }

    private void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClassMailChatListActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(listener);
    }

    private void initViews() {
        mMailListDetails.setLayoutManager(new LinearLayoutManager(this));
        // Unlike in ClassJianChaActivity, the divider here uses a thin grey colour resource.
        mMailListDetails.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.grey_divider_thin).build());
        adapter = new ClassChatListAdapter();
        mMailListDetails.setAdapter(adapter);
    }

    private void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back:
                // Only the back id triggers an action, and other ids are ignored.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void getParentAddressBook() {
        showProgressDialog();
        // Read once and captured by getParams, so the intent must carry extras containing
        // student_id.
        final String studentId = getIntent().getExtras().getString("student_id");

        VolleyStringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.school.example/Face_parentAddrBook.do", new VolleyResponseListener() {
            @Override
            public void handleJson(final JSONObject json) {
                super.handleJson(json);
                // The dialog is dismissed before the code is checked, so every reply ends it, even
                // codes other than 0 and 1, which change nothing else.
                dismissProgressDialog();
                Log.e(ClassMailListDetailActivity.class.getSimpleName(), "resultCode " + json.getIntValue("resultCode"));
                int result = json.getIntValue("resultCode");
                switch (result){
                    case 0:
                        ToastUtils.showToast(getBaseContext(),"这宝贝还没添加家长通讯录哦!");
                        break;
                    case 1:
                        JSONArray array = json.getJSONArray("root");
                        datas = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            BabyFamilyBean bean = new BabyFamilyBean();
                            bean.setParentId(array.getJSONObject(i).getString("parent_id"));
                            bean.setParentPhone(array.getJSONObject(i).getString("phone_number"));
                            bean.setParentName(array.getJSONObject(i).getString("parent_name"));
                            // A null parent_role becomes "7", and unlike on the inspection screen,
                            // last login time is not copied.
                            bean.setParentRole(array.getJSONObject(i).getString("parent_role")==null?"7":array.getJSONObject(i).getString("parent_role"));
                            bean.setAddress(array.getJSONObject(i).getString("home_address"));
                            bean.setParent_face(array.getJSONObject(i).getString("parent_face"));
                            datas.add(bean);
                        }
                        // An empty root array under code 1 shows the same message as code 0 and
                        // skips both the adapter and RongIM.
                        if (datas.size() > 0) {
                            adapter.setAdapterData(datas);
                            for (int i = 0; i < datas.size(); i++) {
                                // Seeds RongIM's cache with one UserInfo per parent, built from
                                // the id, the name and an avatar URI made of the fixed host prefix
                                // plus parent_face.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(datas.get(i).getParentId(),datas.get(i).getParentName(), Uri.parse("http://admin.school.example"+datas.get(i).getParent_face())));
                            }
                            // Registration happens only after datas has been assigned a list, so
                            // getUserInfo never iterates a null list through this registration.
                            RongIM.setUserInfoProvider(ClassMailChatListActivity.this,true);//设置用户信息提供者
                        } else {
                            ToastUtils.showToast(getBaseContext(), "这宝贝还没添加家长通讯录哦!");
                        }
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds student_id to the base class's parameter map.
                Map<String, String> map = super.getParams();
                map.put("student_id", studentId);
                return map;
            }
        };

        addRequest(request);
    }

    @Override
    public UserInfo getUserInfo(final String s) {
        UserInfo userInfo = null;
        // Linear search by parent id in which the first match wins, and an id not in the list
        // returns null. Example: with parents A and B, asking for B skips A and builds B's
        // UserInfo.
        for (BabyFamilyBean bean : datas) {
            if (bean.getParentId().equals(s)) {
                userInfo = new UserInfo(bean.getParentId(),bean.getParentName(),Uri.parse("http://admin.school.example"+bean.getParent_face()));
                break;
            }
        }
        return userInfo;
    }
}
