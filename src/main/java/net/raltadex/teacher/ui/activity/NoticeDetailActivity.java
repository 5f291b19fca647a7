/*
 * Shows one teacher notice passed in the launching intent and reports it as read. onCreate reads
 * the notice and its list index from the extras, queues the read update with the notice id, then
 * injects the views and fills sender, time and content. Leaving by the back button or the back key
 * posts the index as an Integer on EventBus.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.NoticeBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;

/**
 * 老师通知
 * 
 */

public class NoticeDetailActivity extends BaseActivity {

	@InjectView(R.id.back)
	View mBack;
	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.tv_sender)
	TextView tv_sender;
	@InjectView(R.id.tv_time)
	TextView tv_time;
	@InjectView(R.id.tv_content)
	TextView tv_content;

	/**
	 * Notice id taken from mNotice and sent as notice_id in the read update.
	 */
	String id;
	/**
	 * Position given by the caller in the "index" extra; it is posted back on leaving.
	 */
	int index;

	NoticeBean mNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		setImmerseLayout(findViewById(R.id.head_bar));
		// getBundle must come before update, because getParams reads id, and before initView,
		// which reads mNotice. It throws if the intent carries no extras or no "notice" entry.
		getBundle();
		update();
		// Injection runs after the request is queued, since only initToolbar and initView need the
		// views.
		ButterKnife.inject(this);

		initToolbar();
		initView();
	}

	private void getBundle() {
		index = getIntent().getExtras().getInt("index");
		mNotice = (NoticeBean) getIntent().getExtras()
				.getSerializable("notice");
		id = mNotice.getNotice_id();
	}

	private void update() {
		String UpdateNoticeURL = "http://admin.app.example/Notify_updateRead.do";

		StringRequest stringRequest = new VolleyStringRequest(Request.Method.POST,
				UpdateNoticeURL, new VolleyResponseListener() {
			// Both the response and any error are ignored, so the read update is sent without any
			// follow-up.
			@Override
			public void handleJson(JSONObject json) {

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = super.getParams();
				map.put("notice_id", id);
				return map;
			}
		};
		getVolleyRequestQueue().add(stringRequest);

	}

	private void initToolbar() {
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button posts the index itself and calls finish directly, so onKeyDown
				// is not involved on this path.
				EventBus.getDefault().post(new Integer(index));
				finish();
			}
		});

		mTitle.setText(R.string.text_inform);
	}

	private void initView() {

		tv_content.setText(mNotice.getContent());
		tv_sender.setText(mNotice.getPublisher_name());
		tv_time.setText(mNotice.getPublish_time());

	}

	/*
	 * 设置物理键功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Posts the index, then still passes the key to super so the normal back handling
			// closes the activity.
			EventBus.getDefault().post(new Integer(index));
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
