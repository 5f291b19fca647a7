/*
 * Shows the albums of the user's class as a paged list with pull-to-refresh and load-more. The
 * refresh delegate sets mPage and calls getAlbumList, which turns the page number into a start
 * offset of (page - 1) * mLimit and sends the class id from User. The response replaces the
 * adapter's items on refresh and appends them on load-more, and its totalCount decides whether
 * load-more may run again. The toolbar's post button opens PublishedActivity with flag 2. onCreate
 * has to inject views, build the toolbar and register both the click and refresh listeners before
 * the first refresh starts.
 */
package net.raltadex.teacher.ui.activity;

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
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.AlbumBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.SelectEventPhoto.PublishedActivity;
import net.raltadex.teacher.ui.adapter.PostKindergartenAlbumAdapter;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class PostKindergartenAlbumActivity extends BaseActivity {

    @InjectView(R.id.listview)
    RecyclerView albumList;
    @InjectView(R.id.title)
    TextView     tv_title;
    @InjectView(R.id.back)
    View         mBack;
    @InjectView(R.id.toolBar)
    RelativeLayout            mToolBar;
    @InjectView(R.id.refresh)
    BGARefreshLayout          mRefresh;

    /**
     * Created in initToolbar, not injected, and null before that call.
     */
    View img_post;
    /**
     * Holds only the most recently received page, not the whole list.
     */
    List<AlbumBean> mAlbums;
    PostKindergartenAlbumAdapter mAdapter;
    /**
     * Page size, so each page covers five albums.
     */
    private int        mLimit      = 5;
    /**
     * One-based page number that the refresh and load callbacks keep.
     */
    private int        mPage;
    /**
     * Rewritten by every response and compared with the adapter's item count to stop load-more.
     */
    private int        mTotalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout file is shared with the event screen, so it must contain every id the
        // injector looks up.
        setContentView(R.layout.activity_post_event);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);

        // initToolbar has to run before setListener, because it creates img_post.
        initToolbar();
        setListener();
        initViews();
        setListeners();

        // setListeners has already registered the delegate, so this call loads page 1.
        mRefresh.beginRefreshing();
    }

    private void setListener() {
        // Sends clicks to this activity's onClick switch.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostKindergartenAlbumActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(clickListener);
        img_post.setOnClickListener(clickListener);
    }

    private void initToolbar() {
        tv_title.setText(R.string.btn_post_kindergarten_album);
        int padding = UIUtils.dip2px(this, 8);
        // Creates the post button with the R.id.img_post id, which onClick matches on.
        img_post = UIUtils.createToolbarPrimaryImageButton(this, R.id.img_post, R
                .mipmap.icon_post);
        img_post.setPadding(padding, padding, padding, padding);
        mToolBar.addView(img_post);
    }

    private void initViews() {
        mAdapter = new PostKindergartenAlbumAdapter(this);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                (this).colorResId(R.color.grey_divider_thin).build());
        albumList.setAdapter(mAdapter);
        // Gives the refresh layout its header and footer through the shared builder before the
        // first refresh.
        BGARefreshLayoutBuilder.init(this, mRefresh, true);
    }

    private void setListeners() {
        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                mPage = 1;
                getAlbumList(mPage,Const.refreshType.ON_REFRESH);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore
                    (BGARefreshLayout bgaRefreshLayout) {
                // With totalCount 12 and 12 albums shown it stops and returns false; with 10 shown
                // it moves to page 3, which asks for start 10.
                if(mTotalCount == mAdapter.getItemCount()){
                    ToastUtils.showToast("没有更多数据");
                    return false;
                }
                mPage ++;
                getAlbumList(mPage,Const.refreshType.ON_LOAD);
                return true;
            }
        });
    }

    /**
     * The class does not implement View.OnClickListener, so this is a plain method that the
     * anonymous listener calls.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_post:
                Bundle bundle = new Bundle();
                // Flag 2 with the album title, where the event screen passes flag 1.
                bundle.putInt("flag",2);
                bundle.putString("title","发布相册");
                forward(PublishedActivity.class,bundle);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }
    /**
     * Takes the page number rather than an offset; getParams converts it when the request is sent.
     */
    private void getAlbumList(final int page, final int type) {
        StringRequest mStringRequest = new VolleyStringRequest(Request.Method.POST,
                "http://admin.kindergarten-app.example/Home_getAlbumList.do", new VolleyResponseListener
                () {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                Log.e(PostKindergartenAlbumActivity.class.getSimpleName(),json.toString());
                int result = json.getIntValue("resultCode");
                mTotalCount = json.getIntValue("totalCount");
                // Code -1 only stops the indicators, 1 carries albums under "root", and 0 means
                // nothing has been posted.
                switch (result){
                    case -1:
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        break;
                    case 1:
                        JSONArray array = json.getJSONArray("root");
                        mAlbums = JSON.parseArray(array.toJSONString(), AlbumBean.class);
                        if(mAlbums.size() > 0){
                            for (int i = 0; i < mAlbums.size(); i++) {
                                if (mAlbums.get(i).getPictureUrlList() != null) {
                                     // Splits the comma-separated picture URLs into an array; a
                                     // null string leaves the album unchanged.
                                     String[] pictureUrls = mAlbums.get(i).getPictureUrlList().split(",");
                                    mAlbums.get(i).setPictureList(pictureUrls);
                                }
                            }
                            // Any type other than ON_REFRESH is treated as a load-more and appends
                            // its page.
                            if(type == Const.refreshType.ON_REFRESH){
                                mAdapter.setAdapterData(mAlbums);
                                mRefresh.endRefreshing();
                            }else{
                                mAdapter.addAdapterData(mAlbums);
                                mRefresh.endLoadingMore();
                            }
                        }else{
                            // Both indicators are ended because the request type is not checked on
                            // an empty page.
                            ToastUtils.showToast(getBaseContext(),"今天没有发布过相册哦");
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                        }
                        break;
                    case 0:
                        ToastUtils.showToast(getBaseContext(),"今天没有发布过相册哦");
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The page that failed is asked for again by the next load-more.
                if(type != Const.refreshType.ON_REFRESH) mPage --;
                ToastUtils.showToast(R.string.net_work_error);
                mRefresh.endRefreshing();
                mRefresh.endLoadingMore();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                // The class comes from User, not from a spinner as on the event screen.
                map.put("class_id", User.getClassId());
                // The offset is computed from the page, so page 2 sends start 5.
                map.put("start", String.valueOf((page - 1) * mLimit));
                map.put("limit", String.valueOf(mLimit));
                return map;
            }
        };
        addRequest(mStringRequest);
    }
}
