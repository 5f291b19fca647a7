/*
 * Shows one class's albums as a paged list and loads them from the server by POST; the class is
 * picked from a spinner of the classes in RaltaDexApplication.mClassBeans. onCreate binds views,
 * sets the listeners, fills the adapter and spinner, then starts a refresh. Pull-to-refresh and a
 * spinner selection both reset mPage to 1 and call getAlbumList with ON_REFRESH, while load-more
 * advances mPage and calls it with ON_LOAD. The response handler replaces or appends the adapter
 * data by that type and ends the indicators; classId, mPage and mTotalCount are shared between
 * these callbacks.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import net.raltadex.teacher.bean.AlbumBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.PostKindergartenAlbumAdapter;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

public class PostKindergartenAlbumDeanActivity extends BaseActivity {
    PostKindergartenAlbumAdapter mAdapter;
    /**
     * Holds only the most recently parsed page; on load-more it is appended to the adapter rather
     * than merged here.
     */
    List<AlbumBean> mAlbums;

    @InjectView(R.id.back)
    View mBack;

    @InjectView(R.id.listview)
    RecyclerView albumList;

    @InjectView(R.id.title)
    TextView tv_title;

    @InjectView(R.id.ns_class_name)
    NiceSpinner nsClassName;
    /**
     * Built in the same order as RaltaDexApplication.mClassBeans, so a spinner position is also an
     * index into that list.
     */
    List<String> classNames;

    @InjectView(R.id.refresh)
    BGARefreshLayout mRefresh;

    private String classId;// 班级ID
    private int mTotalCount;// 总的相册数
    /**
     * Page size; getParams sends start = (page - 1) * mLimit, so page 3 starts at offset 10.
     */
    private int mLimit = 5;// 每页条数
    private int mPage;// 当前请求的页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_event_dean);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Must follow setContentView, because the injector looks the views up in the content just
        // set, and must precede every use of the annotated fields.
        ButterKnife.inject(this);
        initToolbar();
        setListener();
        initViews();
        // Runs after initViews, so classId already holds the first class when the delegate set in
        // setListener requests page 1.
        mRefresh.beginRefreshing();
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostKindergartenAlbumDeanActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);

        nsClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position straight into mClassBeans and restarts at page 1, so
                // the new class's first page replaces the old list.
                classId = RaltaDexApplication.mClassBeans.get(position).getClassId();
                mPage = 1;
                getAlbumList(classId, mPage, Const.refreshType.ON_REFRESH);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPage = 1;
                getAlbumList(classId, mPage, Const.refreshType.ON_REFRESH);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The server total is compared with what the adapter holds. With totalCount 12 and
                // mLimit 5, pages 1 to 3 fill 12 items, so a fourth load-more shows the toast and
                // returns false without a request.
                if (mTotalCount == mAdapter.getItemCount()) {
                    ToastUtils.showToast("没有更多数据");
                    return false;
                } else {
                    // The page is advanced before the request, and the error listener steps it
                    // back if the request fails.
                    mPage += 1;
                    // request
                    getAlbumList(classId, mPage, Const.refreshType.ON_LOAD);
                }
                return true;
            }
        });
    }

    private void initToolbar() {
        tv_title.setText(R.string.btn_post_kindergarten_album);
    }

    private void initViews() {
        mAdapter = new PostKindergartenAlbumAdapter(this);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.grey_divider_thin).build());
        albumList.setAdapter(mAdapter);
        mAdapter.setAdapterData(mAlbums);

        classNames = new ArrayList<>();
        // When no classes are loaded, classId stays null and the spinner gets no data source.
        if (RaltaDexApplication.mClassBeans != null && !RaltaDexApplication.mClassBeans.isEmpty()) {
            classId = RaltaDexApplication.mClassBeans.get(0).getClassId();
            for (int i = 0; i < RaltaDexApplication.mClassBeans.size(); i++) {
                classNames.add(RaltaDexApplication.mClassBeans.get(i).getClassName());
            }
        }
        if (classNames.size() != 0) {
            nsClassName.attachDataSource(classNames);
        }

        BGARefreshLayoutBuilder.init(this, mRefresh, true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * page counts from 1; type decides whether the result replaces the list (ON_REFRESH) or is
     * appended to it.
     */
    private void getAlbumList(final String classid, final int page, final int type) {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-portal.example/Home_getAlbumList.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e(PostKindergartenAlbumDeanActivity.class.getSimpleName(), json.toString());

                int result = json.getIntValue("resultCode");
                // fastjson's getIntValue yields 0 for a missing key, so an absent resultCode falls
                // into the empty case. totalCount is stored before the branch so the next
                // load-more check sees the latest value.
                mTotalCount = json.getIntValue("totalCount");
                JSONArray array;

                switch (result) {
                    case 0:
                        ToastUtils.showToast(getBaseContext(), "今天没有发布过相册哦");
                        // Both indicators are ended because this branch serves refresh and
                        // load-more alike.
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        break;
                    case 1:
                        array = json.getJSONArray("root");
                        mAlbums = JSON.parseArray(array.toJSONString(), AlbumBean.class);
                        if (mAlbums.size() > 0) {
                            for (int j = 0; j < mAlbums.size(); j++) {
                                if (mAlbums.get(j).getPictureUrlList() != null) {
                                    // The server sends picture URLs as one comma-separated string,
                                    // so "a.jpg,b.jpg" becomes two entries; albums with a null
                                    // string get no array set.
                                    String[] pictureUrls = mAlbums.get(j).getPictureUrlList().split(",");
                                    mAlbums.get(j).setPictureList(pictureUrls);
                                }
                            }
                            // Refresh replaces the adapter contents and load-more appends, which
                            // keeps the adapter's item count comparable with mTotalCount.
                            if (type == Const.refreshType.ON_REFRESH) {
                                mAdapter.setAdapterData(mAlbums);
                                mRefresh.endRefreshing();
                            } else {
                                mAdapter.addAdapterData(mAlbums);
                                mRefresh.endLoadingMore();
                            }

                        } else {
                            ToastUtils.showToast(getBaseContext(), "今天没有发布过相册哦");
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                        }
                        break;
                    default:
                        // Any other result code only stops the indicators and leaves the list
                        // unchanged.
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Refresh always asks for page 1, so only load-more has a page increment to undo.
                if (type != Const.refreshType.ON_REFRESH) mPage -= 1;// 失败的页下次再请求
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
                mRefresh.endRefreshing();
                mRefresh.endLoadingMore();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds this request's fields to the base parameters from VolleyStringRequest; page
                // 2 with mLimit 5 sends start 5 and limit 5.
                Map<String, String> params = super.getParams();
                params.put("class_id", classid);
                params.put("start", String.valueOf((page - 1) * mLimit));
                params.put("limit", String.valueOf(mLimit));
                return params;
            }
        };

        // The request is only queued here; both listeners run later, when the response or error
        // arrives.
        addRequest(request);
    }
}
