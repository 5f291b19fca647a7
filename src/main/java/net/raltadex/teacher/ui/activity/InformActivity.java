/*
 * Shows notices in one of two layouts chosen by User.getRoleType(). Role 3 fills a RecyclerView
 * from the notice-list request. Any other role loads two lists into SendNoticFragment tabs:
 * received notices at index 0, sent ones at index 1. Both branches build the tab pager and add a
 * toolbar button that opens the notice composer for role 3 or 2. An Integer posted on EventBus
 * marks a received notice read; registration lasts from onCreate to onDestroy.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.NoticeBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.NotificationAdapter;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.SendNoticFragment;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class InformActivity extends BaseActivity {

    @InjectView(R.id.rv_notices_list)
    RecyclerView recyclerView;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * Tab titles, one per fragment in fragments and in the same order.
     */
    private String[] titles = {"收件箱", "发件箱"};
    private List<Fragment> fragments;
    private ViewPagerAdapter mViewPagerdapter;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    ImageView mSendBtn;
    /**
     * noticeBeans holds the notice-list response and recevie the received list. recevie is what
     * onEventMainThread indexes.
     */
    List<NoticeBean> noticeBeans, recevie;
    NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches inject the views and run the same setup methods; they differ in the layout
        // inflated and the load method called.
        if (User.getRoleType() == 3) {
            setContentView(R.layout.activity_inform3);
            ButterKnife.inject(this);
            setImmerseLayout(findViewById(R.id.head_bar));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .colorResId(R.color.grey_divider_thin).build());
            // initToolbar has to run before setListeners, which attaches the click handler to the
            // mSendBtn created there.
            initToolbar();
            loadBeanList();
            setListeners();
            initView();
        } else {
            setContentView(R.layout.activity_inform);
            ButterKnife.inject(this);
            setImmerseLayout(findViewById(R.id.head_bar));
            initToolbar();
            // The response handlers read fragments, which initView assigns just below, so they
            // rely on responses arriving after onCreate returns.
            loadList();
            setListeners();
            initView();

        }
        // Registered in both branches and unregistered in onDestroy, so Integer events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }

    /**
     * The adapter is created before the request so the success callback can fill it with the
     * parsed NoticeBean list and attach it to the RecyclerView.
     */
    private void loadBeanList() {

        adapter = new NotificationAdapter(this, 1);
        StringRequest requestSend =
                new VolleyStringRequest(Request.Method.POST,
                        "http://admin.school.example/Notify_getNoticeList.do",new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        dismissProgressDialog();
                        // Re-serializes the received object and parses it again before reading
                        // "root", which is then parsed as a JSON array of NoticeBean.
                        JSONObject object = JSON.parseObject(json.toJSONString());
                        noticeBeans = JSON.parseArray(object.getString("root"), NoticeBean.class);
                        adapter.setData(noticeBeans);
                        recyclerView.setAdapter(adapter);
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Sends only the base request's parameters; no extra fields are added.
                        return super.getParams();
                    }
                };
        getVolleyRequestQueue().add(requestSend);
    }

    private void initToolbar() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.text_inform);
        int padding = UIUtils.dip2px(this, 8.0f);
        mSendBtn = UIUtils.createToolbarPrimaryImageButton(this, R.id.send_notice, R.mipmap.icon_post);
        // The same padding value goes on all four sides of the created button before it is
        // appended to the toolbar.
        mSendBtn.setPadding(padding, padding, padding, padding);
        mToolBar.addView(mSendBtn);
    }

    /**
     * loadList and onEventMainThread cast fragments at index 0 and 1, so this order must be kept.
     */
    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new SendNoticFragment(0));//0收件箱 1发件箱
        fragments.add(new SendNoticFragment(1));
        mViewPagerdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(mViewPagerdapter);
        tabs.setViewPager(viewPager);
    }

    private void loadList() {
        // One progress dialog covers both requests; whichever reply or failure comes first closes
        // it.
        showProgressDialog();

        StringRequest requestSend =
                new VolleyStringRequest(Request.Method.POST,
                        "http://admin.school.example/Notify_getNoticeList.do",new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        dismissProgressDialog();
                        JSONObject object = JSON.parseObject(json.toJSONString());
                        // The sent list goes to the fragment at index 1.
                        noticeBeans = JSON.parseArray(object.getString("root"), NoticeBean.class);
                        ((SendNoticFragment) fragments.get(1)).upDateDatas(noticeBeans);
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dismissProgressDialog();
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return super.getParams();
                    }
                };
        getVolleyRequestQueue().add(requestSend);

        // Queued right after the first request, with no set order between the two replies. The
        // received list is kept in recevie for read marking and goes to the fragment at index 0.
        StringRequest requestRE =
                new VolleyStringRequest(Request.Method.POST,
                        "http://admin.school.example/Notify_getReceiveNoticeList.do",
                        new VolleyResponseListener() {
                            @Override
                            public void handleJson(JSONObject json) {
                                JSONObject object = JSON.parseObject(json.toJSONString());
                                recevie = JSON.parseArray(object.getString("root"), NoticeBean.class);
                                dismissProgressDialog();
                                 ((SendNoticFragment) fragments.get(0)).upDateDatas(recevie);

                            }
                        },new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismissProgressDialog();
                            }
                        }){
                    @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                        return super.getParams();
                    }
                };

        getVolleyRequestQueue().add(requestRE);


    }


    private void setListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        mSendBtn.setOnClickListener(onClickListener);
    }

    /**
     * Only the send_notice id is handled. Role 3 opens the dean composer, role 2 the teacher
     * composer, and any other role does nothing.
     */
    private void click(View v) {
        switch (v.getId()) {
            case R.id.send_notice:
                if (User.getRoleType() == 3) {
                    forward(DeanSendNoticeS1Activity.class);
                } else if (User.getRoleType() == 2) {
                    forward(TeacherSendNoticeS1Activity.class);
                }
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted Integer, read as a position in
     * recevie. For example, 2 sets the third received notice's read flag to "1" and passes the
     * whole list to the inbox fragment again. recevie must be loaded and the index in range.
     */
    public void onEventMainThread(Integer v) {
        if (v != null) {
            recevie.get(v).setRead_yes_no("1");
            ((SendNoticFragment) fragments.get(0)).upDateDatas(recevie);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
