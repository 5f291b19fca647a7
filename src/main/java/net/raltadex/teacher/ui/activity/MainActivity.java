package net.raltadex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.RongCloudEvent;
import net.raltadex.teacher.bean.AdvertBean;
import net.raltadex.teacher.bean.ClassBean;
import net.raltadex.teacher.bean.MessageEvent;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.fragment.ClassFrament;
import net.raltadex.teacher.ui.fragment.MailListFragment;
import net.raltadex.teacher.ui.fragment.MeFragment;
import net.raltadex.teacher.ui.view.FragmentController;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

public class MainActivity extends BaseActivity {

    @InjectView(R.id.head_bar)
    FrameLayout head_bar;
    @InjectView(R.id.btn_class)
    TextView tv_class;
    @InjectView(R.id.btn_mail_list)
    FrameLayout tv_mail_list;
    @InjectView(R.id.btn_me)
    TextView tv_me;
    @InjectView(R.id.tv_message_tip)
    TextView tv_message_tip;
    @InjectView(R.id.fragment_container)
    FrameLayout container;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    @InjectView(R.id.layout_inform)
    FrameLayout mLayout_inform;
    @InjectView(R.id.tv_notify_count)
    TextView mTv_notify_count;
    @InjectView(R.id.position)
    TextView mPosition;

    private FragmentController mFragmentController;

    /**
     * 未读消息数量
     */
    private int msgNumPrivate, msgNumGroup, msgNumTotal;

    private FragmentManager fm;

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        setImmerseLayout(findViewById(R.id.head_bar));
        EventBus.getDefault().register(this);
        init();
        initToolbar();
        setListener();
        getList();
        getServiceDate();
    }

    // 获取详情
    private void getList() {
        if (User.getRoleType() == 3) {// 如果是园长
            deanInitClassData();
        }
        getAdvert();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.onClick(v);
            }
        };
        tv_class.setOnClickListener(listener);
        tv_mail_list.setOnClickListener(listener);
        tv_me.setOnClickListener(listener);
        mLayout_inform.setOnClickListener(listener);
    }

    private void init() {
        // 设置用户
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(User.getUserId(), User.getUsername(), Uri
                .parse(User.getHeadUrl())));
        // 连接融云服务器
        RongIM.connect(User.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("RongIM", "——onTokenIncorrect— -");
            }

            @Override
            public void onSuccess(String s) {
                Log.d("RongIM", "——onSuccess— -" + s);
                RongCloudEvent.getInstance().setOtherListener();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("RongIM", "——onError— -" + errorCode);
            }
        });

    }

    // 接收事件
    public void onEventMainThread(MessageEvent event) {
        initData();
    }

    /**
     * 初始化融云数据
     */
    private void initData() {
        msgNumPrivate = RongIM.getInstance().getRongIMClient()
                .getUnreadCount(Conversation.ConversationType.PRIVATE);
        msgNumGroup = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.GROUP);
        msgNumTotal = msgNumPrivate + msgNumGroup;
        Log.e("RongYun未读信息:", String.valueOf(msgNumTotal));
        if (msgNumTotal > 0) {
            tv_message_tip.setVisibility(View.VISIBLE);
            if (msgNumTotal < 100) {
                tv_message_tip.setText(String.valueOf(msgNumTotal));
            } else {
                tv_message_tip.setText("...");
            }
        } else {
            tv_message_tip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除绑定
    }

    private void initToolbar() {
        mBack.setVisibility(View.GONE);
        mPosition.setVisibility(View.VISIBLE);
        String name = User.getUsername().substring(0, 1);
        switch (User.getRoleType()) {
            case 2:
                mPosition.setText(name + "老师");
                break;
            case 3:
                mPosition.setText(name + "园长");
                break;
        }
        mTitle.setText(R.string.main_page);
        mLayout_inform.setVisibility(View.VISIBLE);
    }


    private void initFragment(Bundle bundle) {
        fm = getSupportFragmentManager();
        mFragmentController = new FragmentController(getSupportFragmentManager(), R.id.fragment_container);
        changeCurrentClickState(ClassFrament.class, "ide", bundle);
        setTab(0);
    }

    private void setTab(int index) {
        clearSelection();
        switch (index) {
            case 0:
                tv_class.setSelected(true);
                mTitle.setText(R.string.title_class);
                break;
            case 1:
                tv_mail_list.setSelected(true);
                mTitle.setText(R.string.title_mail_list);
                break;
            case 2:
                tv_me.setSelected(true);
                mTitle.setText(R.string.title_me);
                break;
        }
    }

    private void clearSelection() {
        tv_class.setSelected(false);
        tv_mail_list.setSelected(false);
        tv_me.setSelected(false);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_class:
                setTab(0);
                changeCurrentClickState(ClassFrament.class, "ide", imgBundle);
                break;
            case R.id.btn_mail_list:
                setTab(1);
                changeCurrentClickState(MailListFragment.class, "mall", null);
                break;
            case R.id.btn_me:
                setTab(2);
                changeCurrentClickState(MeFragment.class, "home", null);
                break;
            case R.id.layout_inform:
                forward(InformActivity.class);
                break;
        }
    }

    /**
     * 主页photo
     */

    Bundle imgBundle;
    ArrayList<String> mImageUrl;
    private void getAdvert() {
        showProgressDialog();
        String URL = "http://admin.school-app.example/Face_getAdverts.do";

        VolleyStringRequest volleyStringRequest = new VolleyStringRequest(Request.Method.POST, URL, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                AdvertBean advers = JSON.parseObject(json.toJSONString(), AdvertBean.class);

                mImageUrl = new ArrayList<>();
                for (int i = 0; i < advers.getRoot().size(); i++) {
                    mImageUrl.add(advers.getRoot().get(i).getAdvertImage());
                }
                imgBundle = new Bundle();
                imgBundle.putStringArrayList("ad_img", mImageUrl);
                initFragment(imgBundle);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
                initFragment(null);
            }
        });
        getVolleyRequestQueue().add(volleyStringRequest);
    }

    /**
     * 点击返回键两次退出
     */

    boolean isExit = false;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            hideSoftInput();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            RaltaDexApplication.getInstance().exit();
        }
    }


    /**
     * 园长 初始化班级列表
     */
    private void deanInitClassData() {
        if (User.getLevel().equals("3")) {
            String URL = "http://admin.school-app.example/Class_getClassList.do";

            StringRequest request = new VolleyStringRequest(Request.Method.POST, URL, new VolleyResponseListener() {
                @Override
                public void handleJson(JSONObject json) {
                    super.handleJson(json);
                    Log.e(MainActivity.class.getSimpleName(), json.toString());
                    ClassBean classBean = JSON.parseObject(json.toJSONString(), ClassBean.class);
                    switch (classBean.getResultCode()) {
                        case 1:
                            RaltaDexApplication.mClassBeans.addAll(classBean.getClasses());
                            break;
                        default:
                            ToastUtils.showToast(getBaseContext(), classBean.getMessage());
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            getVolleyRequestQueue().add(request);
        }

    }


    // 切换Fragment
    private void changeCurrentClickState(Class<? extends Fragment> clazz, String tag, Bundle bundle) {
        mFragmentController.add(clazz, tag, bundle);
    }

    // 获取服务器时间
    private void getServiceDate(){
        String URL = "http://admin.school-app.example/Face_getTimeData.do";
        StringRequest request = new VolleyStringRequest(URL, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                int resultCode = json.getIntValue("resultCode");
                switch (resultCode) {
                    case 1:
                        JSONObject dateObject = json.getJSONArray("root").getJSONObject(0);
                        String time = dateObject.getString("time");
                        String date = dateObject.getString("date");
                        String week = dateObject.getString("week");
                        User.setServiceTime(time);
                        User.setServiceDate(date);
                        User.setServiceWeek(week);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("获取服务器时间", "失败");
            }
        });

        addRequest(request);

    }

    // 刷新未读通知
    private void getNoReadNotice() {
        String URL = "http://admin.school-app.example/Notify_getNoReadNoticeList.do";

        final VolleyStringRequest volley = new VolleyStringRequest(Request.Method.POST, URL, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                String resultCode = json.getString("resultCode");
                switch (resultCode) {
                    case "1":
                        int sumcolumn = json.getJSONArray("root").getJSONObject(0).getIntValue("sumcolumn");
                        mTv_notify_count.setVisibility(sumcolumn == 0 ? View.GONE : View.VISIBLE);
                        mTv_notify_count.setText(String.valueOf(sumcolumn));
                        break;
                    default:
                        mTv_notify_count.setVisibility(View.GONE);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mTv_notify_count.setVisibility(View.GONE);
            }
        });

        getVolleyRequestQueue().add(volley);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
