/*
 * Lists the user's orders in a RecyclerView inside a pull-to-refresh layout with load-more.
 * onCreate injects the views, configures the refresh layout, and wires the adapter and delegate in
 * initData. It then calls beginRefreshing, which leads the delegate to call loadList(true).
 * loadList posts a paged request through the shared Volley queue; on a network error it shows a
 * toast and ends both the refreshing and loading-more states.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.MyOrderAdapter;
import net.raltadex.teacher.util.BGARefreshLayoutBuilder;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 我的订单
 * 
 */
public class MyOrderActivity extends BaseActivity {

	@InjectView(R.id.back)
	View mBack;
	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.lv_my_order)
	RecyclerView lv_my_order;

	@InjectView(R.id.refresh)
	BGARefreshLayout mRefresh;

	MyOrderAdapter mAdapter;

	/**
	 * Page number for the next load-more request; it starts at 1, and the delegate starts a
	 * load-more only while it is at least 1.
	 */
	long mNextPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setImmerseLayout(findViewById(R.id.head_bar));
		ButterKnife.inject(this);
		initToolbar();
		setListener();

		BGARefreshLayoutBuilder.init(RaltaDexApplication.getInstance(),
				mRefresh, true);
		// initData must run before beginRefreshing, because the delegate it sets is what turns the
		// refresh into a loadList call.
		initData();
		mRefresh.beginRefreshing();
	}

	private void initToolbar() {
		mTitle.setText(R.string.me_my_order);
	}

	private void setListener() {
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyOrderActivity.this.onClick(v);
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

	private void initData() {
		lv_my_order.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
				this).colorResId(R.color.grey_divider_thin)
				.build());
		lv_my_order.setLayoutManager(new LinearLayoutManager(
				getApplicationContext()));
		mAdapter = new MyOrderAdapter();
		lv_my_order.setAdapter(mAdapter);

		mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(
					BGARefreshLayout refreshLayout) {
				loadList(true);
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(
					BGARefreshLayout refreshLayout) {
				// The return value tells the layout whether a load-more was started: true after
				// calling loadList(false), false when mNextPage is below 1.
				if (mNextPage >= 1) {
					loadList(false);
					return true;
				} else {
					return false;
				}
			}
		});
	}

	public void loadList(final boolean refresh) {
		// A refresh always asks for page 1, and load-more asks for mNextPage; for example,
		// refresh=false with mNextPage 1 also sends 1.
		final long page = refresh ? 1 : mNextPage;
		String url = null;


		StringRequest stringRequest = new VolleyStringRequest(
				Request.Method.POST, url, new VolleyResponseListener() {
			@Override
			public void handleJson(JSONObject json) {
				super.handleJson(json);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
				// Both states are ended because this listener cannot tell whether the request came
				// from a refresh or a load-more.
				mRefresh.endLoadingMore();
				mRefresh.endRefreshing();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Adds the page number to the base request's parameters; page is final, so the
				// value sent is fixed when loadList is called.
				Map<String, String> params = super.getParams();
				params.put("页码键", String.valueOf(page));
				return params;
			}
		};
		getVolleyRequestQueue().add(stringRequest);
	}
}
