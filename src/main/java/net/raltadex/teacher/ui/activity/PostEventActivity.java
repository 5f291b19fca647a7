/*
 * Lists the current kindergarten's events in a pull-to-refresh RecyclerView and adds a toolbar
 * button that opens PublishedActivity to post a new event. A refresh resets mPage to 1 and
 * replaces the adapter's data. A load-more raises mPage and appends, unless the adapter already
 * holds mTotalCount items. getEventList posts the kindergarten id with a start offset and a limit.
 * It stores the response's totalCount in mTotalCount and splits each event's picture URL list into
 * an array before the events reach the adapter. mPage is shared between the refresh delegate and
 * the error listener, which steps it back when a load-more fails.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.Const;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.EventBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.SelectEventPhoto.PublishedActivity;
import net.raltadex.teacher.ui.adapter.PostEventAdapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class PostEventActivity extends BaseActivity implements View.OnClickListener {
    //每次加载条数
    private int mLimit = 3;
    /**
     * The 1-based page number of the last requested page; getEventList turns it into a start
     * offset.
     */
    private int mPage;
    private PostEventAdapter adapter;
    private List<EventBean> mDatas;
    @InjectView(R.id.listview)
    RecyclerView mEvents;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    /**
     * Not injected: initToolbar creates this view and adds it to the toolbar, so it is null until
     * initToolbar has run.
     */
    View img_post;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.refresh)
    BGARefreshLayout mRefresh;
    private List<String> photos;
    /**
     * The event total reported by the last response. Load-more compares it with the adapter's item
     * count to decide whether another page exists.
     */
    private int mTotalCount;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initToolbar must run before setListener because img_post is created there. initViews
        // installs the adapter and the refresh delegate before beginRefreshing, so the first
        // refresh has somewhere to deliver page 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_event);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar();
        setListener();
        context = this;
        initViews();
        mRefresh.beginRefreshing();

    }


    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostEventActivity.this.onClick(v);
            }
        };
        img_post.setOnClickListener(onClickListener);
        mBack.setOnClickListener(onClickListener);
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_post_event);
        // 8 dp is converted to pixels and used as equal padding on all four sides of the post
        // button.
        int padding = UIUtils.dip2px(this, 8);
        img_post = UIUtils.createToolbarPrimaryImageButton(this, R.id.img_post, R.mipmap.icon_post);
        img_post.setPadding(padding, padding, padding, padding);
        mToolBar.addView(img_post);
    }

    private void initViews() {

        mPage = 1;
        BGARefreshLayoutBuilder.init(RaltaDexApplication.getInstance(), mRefresh, true);
        adapter = new PostEventAdapter(PostEventActivity.this);
        mEvents.setLayoutManager(new LinearLayoutManager(this));
        mEvents.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(PostEventActivity.this)
                        .colorResId(R.color.grey_divider_thin).build());
        mEvents.setAdapter(adapter);

        /**
         * 布局刷新回调
         */
        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Every refresh starts again from the first page.
                mPage = 1;
                getEventList(mPage, Const.refreshType.ON_REFRESH);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With exact equality, a total of 7 and 7 loaded items ends loading with a toast
                // and returns false. Any other count, including 0 before the first response,
                // requests the next page.
                if (mTotalCount == adapter.getItemCount()) {
                    ToastUtils.showToast("没有更多数据");

                    return false;
                }
                // The page is raised before the request is sent. The error listener lowers it
                // again on a failed load-more.
                mPage++;
                getEventList(mPage, Const.refreshType.ON_LOAD);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_post:
                // PublishedActivity receives flag 1 and a title for posting an event.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putString("title", "发布活动");
                forward(PublishedActivity.class, bundle);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }


    private void getEventList(final int page, final int type) {
        showProgressDialog();
        // The kindergarten id is read once, when the request is built, and reused by getParams.
        final String kindergartentId = String.valueOf(User.getKindergarten_Id());
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.kinder-portal.example/Home_getActivityList.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject jsonObject) {
                        super.handleJson(jsonObject);
                        dismissProgressDialog();
                        Log.e(PostEventActivity.class.getSimpleName(), jsonObject.toString());
                        int resultCode = jsonObject.getIntValue("resultCode");
                        // totalCount is read before resultCode is checked, so mTotalCount is
                        // updated by every successful response, including empty ones.
                        mTotalCount = jsonObject.getIntValue("totalCount");
                        switch (resultCode) {
                            // Result code 0 means the kindergarten has no events. Both indicators
                            // are stopped, because the request may have come from either a refresh
                            // or a load-more.
                            case 0:
                                mRefresh.endRefreshing();
                                mRefresh.endLoadingMore();
                                ToastUtils.showToast(getBaseContext(), "还没发布过活动哦!");
                                break;
                            case 1:
                                JSONArray jsonArray = jsonObject.getJSONArray("root");
                                mDatas = JSON.parseArray(jsonArray.toJSONString(),
                                        EventBean.class);
                                if (mDatas.size() > 0) {
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        if (mDatas.get(i).getPictureUrlList() != null) {
                                            // pictureUrlList holds comma-separated URLs. Events
                                            // with a null list get no URL array.
                                            String[] urls = mDatas.get(i).getPictureUrlList().split(",");
                                            mDatas.get(i).setEventPhotoUrls(urls);
                                        }
                                    }
                                    // A refresh replaces the adapter's items and a load-more
                                    // appends to them, each ending its own indicator.
                                    if (type == Const.refreshType.ON_REFRESH) {
                                        mRefresh.endRefreshing();
                                        adapter.setAdapterData(mDatas);
                                    } else if (type == Const.refreshType.ON_LOAD) {
                                        mRefresh.endLoadingMore();
                                        adapter.addAdapterData(mDatas);
                                    }
                                } else {
                                    // An empty root array is handled like result code 0.
                                    mRefresh.endRefreshing();
                                    mRefresh.endLoadingMore();
                                    ToastUtils.showToast(getBaseContext(), "还没发布过活动哦!");

                                }
                                break;
                            case -1:
                                // Result code -1 only stops both indicators, without a toast.
                                mRefresh.endRefreshing();
                                mRefresh.endLoadingMore();
                                break;
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // the page that failed is asked for again by the next load-more
                if (type == Const.refreshType.ON_LOAD) mPage--;
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
                mRefresh.endLoadingMore();
                mRefresh.endRefreshing();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                map.put("kindergarten_id", kindergartentId);
                // start is the zero-based offset of the page: page 3 with mLimit 3 gives start 6
                // and limit 3, which asks for items 7 to 9.
                map.put("start", String.valueOf((page - 1) * mLimit));
                map.put("limit", String.valueOf(mLimit));
                return map;
            }
        };
        addRequest(request);
    }
}
