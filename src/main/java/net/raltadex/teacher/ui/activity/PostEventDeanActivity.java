/*
 * Shows the events posted for one class, chosen from a spinner, as a paged list with
 * pull-to-refresh and load-more. Selecting a spinner item, refreshing and loading more each set
 * mPage and call getEventList for the current classId with a start offset of (mPage - 1) * mLimit.
 * The response either replaces the adapter's items or appends to them. The totalCount from each
 * response decides whether load-more may run again. The toolbar's post button opens
 * PublishedActivity with flag 1, and onCreate has to inject the views, build the toolbar and
 * register listeners before the first refresh starts.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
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
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class PostEventDeanActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listview)
    RecyclerView              mEvents;
    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassName;
    @InjectView(R.id.title)
    TextView                  mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout            mToolBar;
    @InjectView(R.id.back)
    View                      mBack;
    @InjectView(R.id.refresh)
    BGARefreshLayout          mRefresh;
    /**
     * Not injected; it is created in initToolbar and is null until then.
     */
    View img_post;
    private PostEventAdapter         adapter;
    private List<EventBean> mDatas;

    /**
     * One-based page number. The request offset is (mPage - 1) * mLimit, so page 3 with a limit of
     * 3 asks for start 6.
     */
    private int mPage;
    /**
     * Page size, sent as "limit" and used to compute each page's start offset.
     */
    private int mLimit = 3;
    /**
     * Overwritten by every response and compared with the adapter's item count to decide whether
     * more pages remain.
     */
    private int mTotalCount;
    private String classId;
    /**
     * Built in the same order as RaltaDexApplication.mClassBeans, so a spinner position indexes
     * that list directly.
     */
    private List<String> classNames;
    private List<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_event_dean);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Must run before initToolbar, setListener and initViews, because they all use the
        // injected fields.
        ButterKnife.inject(this);

        // initToolbar creates img_post, and setListener attaches a click listener to it, so this
        // order has to stay.
        initToolbar();
        setListener();
        initViews();

        // The delegate set in initViews handles the refresh callback, so the first page loads only
        // because initViews ran before this call.
        mRefresh.beginRefreshing();
    }

    private void setListener() {
        // Sends clicks on the post button and the back view to the activity's own onClick switch.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostEventDeanActivity.this.onClick(v);
            }
        };
        img_post.setOnClickListener(clickListener);
        mBack.setOnClickListener(clickListener);
        nsClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                // The position maps back to mClassBeans because classNames was filled in that
                // list's order.
                classId = RaltaDexApplication.mClassBeans.get(position).getClassId();
                // A new class restarts at page 1, which sends start 0 and replaces the list.
                mPage = 1;
                getEventList(classId, (mPage - 1) * mLimit, Const.refreshType.ON_REFRESH);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_post_event);
        // Converts 8dp to pixels for the padding on all four sides of the post button.
        int padding = UIUtils.dip2px(this, 8);
        img_post = UIUtils.createToolbarPrimaryImageButton(this, R.id.img_post, R.mipmap.icon_post);
        img_post.setPadding(padding, padding, padding, padding);
        mToolBar.addView(img_post);
    }

    private void initViews() {
        if (RaltaDexApplication.mClassBeans != null && !RaltaDexApplication.mClassBeans.isEmpty()) {
            // The first load is for the class the spinner shows first; the id goes into the
            // "kindergarten_id" parameter, as the spinner's class ids do.
            classId = RaltaDexApplication.mClassBeans.get(0).getClassId();
        }
        BGARefreshLayoutBuilder.init(RaltaDexApplication.getInstance(), mRefresh, true);
        adapter = new PostEventAdapter(this);
        mEvents.setLayoutManager(new LinearLayoutManager(this));
        mEvents.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId
                (R.color.grey_divider_thin).build());
        mEvents.setAdapter(adapter);

        classNames = new ArrayList<String>();
        // Copies each class name in list order, which keeps spinner positions aligned with
        // mClassBeans.
        for (int i = 0; i < RaltaDexApplication.mClassBeans.size(); i++) {
            classNames.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
        }
        // The spinner gets data only when at least one class name exists.
        if (classNames.size() != 0)
            nsClassName.attachDataSource(classNames);

        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refresh always reloads page 1 (start 0) for the current classId.
                mPage = 1;
                getEventList(classId, (mPage - 1) * mLimit, Const.refreshType.ON_REFRESH);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Once the adapter shows every item the server counted, load-more stops. Returning
                // false means no load was started. For example, with totalCount 7 and 7 items
                // shown it stops; with 6 shown it asks for page 3 (start 6).
                if (mTotalCount == adapter.getItemCount()) {
                    ToastUtils.showToast("没有更多数据");
                    return false;
                }
                mPage++;
                getEventList(classId, (mPage - 1) * mLimit, Const.refreshType.ON_LOAD);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_post:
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

    private void getEventList(final String kindergartenId, final int start, final int type) {
        // Shown for every request and dismissed in both the success and the error handler.
        showProgressDialog();
        StringRequest mStringRequest = new VolleyStringRequest(Request.Method.POST,
                "http://admin.kindergarten-app.example/Home_getActivityList.do", new VolleyResponseListener
                () {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e(PostEventActivity.class.getSimpleName(), json.toString());
                int resultCode = json.getIntValue("resultCode");
                mTotalCount = json.getIntValue("totalCount");
                // Code 1 carries a "root" array of events, 0 means nothing has been posted, and -1
                // only stops the refresh and load indicators.
                switch (resultCode) {
                    case 1:
                        JSONArray array = json.getJSONArray("root");
                        mDatas = JSON.parseArray(array.toJSONString(), EventBean.class);

                        if (mDatas.size() > 0) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).getPictureUrlList() != null) {
                                    // Splits the comma-separated URL string into an array, so
                                    // "a.jpg,b.jpg" becomes two entries. Events with a null list
                                    // are left unchanged.
                                    String[] urls = mDatas.get(i).getPictureUrlList().split(",");
                                    mDatas.get(i).setEventPhotoUrls(urls);
                                }
                            }
                            // A refresh replaces the adapter's data and a load-more appends the
                            // new page to it.
                            if (type == Const.refreshType.ON_REFRESH) {
                                mRefresh.endRefreshing();
                                adapter.setAdapterData(mDatas);
                            } else if (type == Const.refreshType.ON_LOAD) {
                                mRefresh.endLoadingMore();
                                adapter.addAdapterData(mDatas);
                            }
                        } else {
                            // The request type is not checked here, so both indicators are ended.
                            ToastUtils.showToast(getBaseContext(), "还没发布过活动哦!");
                            mRefresh.endLoadingMore();
                            mRefresh.endRefreshing();

                        }
                        break;
                    case 0:
                        ToastUtils.showToast(getBaseContext(), "还没发布过活动哦!");
                        mRefresh.endLoadingMore();
                        mRefresh.endRefreshing();
                        break;
                    case -1:
                        mRefresh.endLoadingMore();
                        mRefresh.endRefreshing();
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The page that failed is asked for again by the next load-more.
                if (type == Const.refreshType.ON_LOAD) mPage--;
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
                mRefresh.endLoadingMore();
                mRefresh.endRefreshing();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds to the parameter map that VolleyStringRequest returns.
                Map<String, String> map = super.getParams();
                // The selected class id is sent under the "kindergarten_id" key.
                map.put("kindergarten_id", kindergartenId);
                map.put("start", String.valueOf(start));
                map.put("limit", String.valueOf(mLimit));
                return map;
            }
        };
        addRequest(mStringRequest);
    }
}
