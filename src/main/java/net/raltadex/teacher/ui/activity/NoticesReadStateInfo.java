/*
 * Shows who has and has not read one notice, as two tabbed pages. onCreate binds the views and
 * reads the notice id from the intent. initView then builds the two ReceiveNoticFragment pages,
 * and update sends two POST requests for receipt lists, each response filling one page. The
 * toolbar gets a back button and a send button that opens a send-notice screen chosen by the
 * user's role. initView must run before update, because the response handlers index into
 * fragments.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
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
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.NoticeBean;
import net.raltadex.teacher.bean.NoticeStateBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.NotificationAdapter;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.ReceiveNoticFragment;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.UIUtils;

public class NoticesReadStateInfo extends BaseActivity {
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    ViewPagerAdapter mViewPagerdapter;
    List<Fragment> fragments;
    View mSendBtn;
    NotificationAdapter adapter;
    /**
     * Tab labels in page order: index 0 is the viewed list and index 1 the not-viewed list,
     * matching the fragment each request fills.
     */
    private String[] titles = new String[]{"已查看", "未查看"};
    /**
     * Notice id taken from the "id" intent extra and sent as notice_id in both receipt requests.
     */
    String id;
    public List<NoticeBean> alls;
    /**
     * Both lists stay null until their response arrives, and each is replaced by the next
     * response.
     */
    public List<NoticeStateBean> readed;
    public List<NoticeStateBean> noRead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        // initView has to run before update, because the response handlers cast and fill
        // fragments.get(0) and fragments.get(1).
        initView();
        update();
        setImmerseLayout(findViewById(R.id.head_bar));
        initToolbar();
    }

    //获取阅读与未读列表
    private void update() {
        // read_yes_no "1" asks for the viewed list, which goes to page 0.
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "https://admin.nursery.example/Notify_getReceiptList.do"
                , new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                // Re-parses the response through its string form, then reads the "root" field as a
                // JSON array of NoticeStateBean.
                JSONObject object = JSON.parseObject(json.toJSONString());
                readed = JSON.parseArray(object.getString("root"), NoticeStateBean.class);
                // A null or empty list leaves the page untouched, so it keeps whatever it showed
                // before.
                if (readed != null && readed.size() > 0) {
                    ((ReceiveNoticFragment) fragments.get(0)).setDatas(readed);
                }

            }
        }, new Response.ErrorListener() {
            // A failed request leaves this tab without data and shows nothing to the user.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // notice_id and read_yes_no are added on top of the map that VolleyStringRequest
                // returns.
                Map<String, String> params = super.getParams();
                params.put("notice_id", id);
                params.put("read_yes_no", "1");
                return params;
            }
        };
        getVolleyRequestQueue().add(request);

        // Same endpoint with read_yes_no "2" fetches the not-viewed list for page 1. The two
        // requests are queued independently, so either tab may fill first.
        StringRequest noread = new VolleyStringRequest(Request.Method.POST, "https://admin.nursery.example/Notify_getReceiptList.do"
                , new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                JSONObject object = JSON.parseObject(json.toJSONString());
                // Logs the raw "root" string under the tag "object" before it is parsed.
                Log.d("object", String.valueOf(object.getString("root")));
                noRead = JSON.parseArray(object.getString("root"), NoticeStateBean.class);
                if (noRead != null && noRead.size() > 0) {
                    ((ReceiveNoticFragment) fragments.get(1)).setDatas(noRead);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                params.put("notice_id", id);
                params.put("read_yes_no", "2");
                return params;
            }
        };
        getVolleyRequestQueue().add(noread);
    }

    /**
     * 增加toolBar上事件
     */
    private void initToolbar() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("通知");
        // 8 dp converted to pixels for the current screen density, used as equal padding on all
        // four sides of the send button.
        int padding = UIUtils.dip2px(this, 8);
        // The button is given the id send_notice so that the switch in its click listener matches
        // it.
        mSendBtn = UIUtils.createToolbarPrimaryImageButton(this, R.id.send_notice, R.mipmap.icon_post);
        mSendBtn.setPadding(padding, padding, padding, padding);
        mToolBar.addView(mSendBtn);
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.send_notice:
                        // Role type 3 opens the dean's send screen and role type 2 the teacher's;
                        // for any other role a tap does nothing.
                        if (User.getRoleType() == 3) {
                            forward(DeanSendNoticeS1Activity.class);
                        } else if (User.getRoleType() == 2) {

                            forward(TeacherSendNoticeS1Activity.class);
                        }
                        break;
                }
            }
        });
    }


    /**
     * 初始化滑动控件
     */
    private void initView() {
        fragments = new ArrayList<>();
        // The order of this list decides which request fills which tab: first the viewed list,
        // then the not-viewed list, in line with titles.
        fragments.add(new ReceiveNoticFragment(2));
        fragments.add(new ReceiveNoticFragment(3));
        mViewPagerdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mViewPagerdapter);
        tabs.setViewPager(viewPager);
    }
}
