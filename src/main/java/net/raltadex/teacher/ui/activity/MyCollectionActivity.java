/*
 * Shows the user's collected videos, audio and expert items as three pager tabs, and plays audio
 * through a bound MediaService. onCreate builds the pages and a popup controller, starts the
 * service and binds it with mConn. Once connected, mConn stores the service, hands it the
 * controller and forwards playback-success positions over EventBus. playAudio needs mConn to have
 * connected first, since mediaService stays null until then. onPageSelected shows the controller
 * only on the audio tab, and onStop unbinds when a bind succeeded.
 */
package net.raltadex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.service.AudioPlayListener;
import net.raltadex.teacher.service.MediaService;
import net.raltadex.teacher.service.VideoPlayListener;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.CollectionAudioFragment;
import net.raltadex.teacher.ui.fragment.CollectionExpertFragment;
import net.raltadex.teacher.ui.fragment.CollectionVideoFragment;
import net.raltadex.teacher.ui.view.CustomController;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.util.LogUtils;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 我的收藏
 * 
 */
public class MyCollectionActivity extends BaseActivity implements
		AudioPlayListener, VideoPlayListener, ViewPager.OnPageChangeListener {

	/**
	 * The fields below are filled by ButterKnife.inject in onCreate, so they are null before that
	 * call.
	 */
	@InjectView(R.id.back)
	View mBack;
	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.viewpager)
	ViewPager viewPager;

	/**
	 * Titles are in page order: entry i labels fragments.get(i), so this order must match the
	 * order in which initViews adds the fragments.
	 */
	private String[] titles = { "视频", "音频", "专家知道" };
	private List<Fragment> fragments;

	private CollectionVideoFragment videoFragment;
	private CollectionAudioFragment audioFragment;
	private CollectionExpertFragment expertFragment;

	private ViewPagerAdapter adapter;

	private MediaService mediaService;
	/**
	 * Holds whether the last bindService call reported success; onStop unbinds only when it is
	 * true and then clears it, so a second stop does not unbind twice.
	 */
	private boolean isBind;

	/**
	 * Popup media controller anchored to the activity container; it is handed to the service once
	 * connected and shown only on page 1.
	 */
	private CustomController controller;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		setImmerseLayout(findViewById(R.id.head_bar));
		// inject must run before initToolbar, setListener and initViews, which all dereference
		// injected views.
		ButterKnife.inject(this);
		initToolbar();
		setListener();

		initViews();

		// The same intent is kept so that onPageSelected can later bind to the service that was
		// started here, should this bind not have connected yet.
		intent = new Intent(this, MediaService.class);
		if (mediaService == null) {
			// Starting the service as well as binding it keeps the service running after the
			// unbind in onStop.
			startService(intent);
		}
		// Bound now, so that a story tapped before a page-selected callback has its service.
		isBind = bindService(intent, mConn, Context.BIND_AUTO_CREATE);
	}

	private void initToolbar() {
		mTitle.setText(R.string.me_my_collection);
	}

	private void setListener() {
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyCollectionActivity.this.onClick(v);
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

	private void initViews() {
		// The order of the adds fixes the page indices (0 video, 1 audio, 2 expert), which
		// onPageSelected relies on.
		fragments = new LinkedList<Fragment>();
		videoFragment = new CollectionVideoFragment();
		fragments.add(videoFragment);
		audioFragment = new CollectionAudioFragment();
		fragments.add(audioFragment);
		expertFragment = new CollectionExpertFragment();
		fragments.add(expertFragment);
		adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);
		// This activity is registered as the tab strip's page-change listener; onPageSelected
		// below is what it receives.
		tabs.setOnPageChangeListener(this);

		controller = new CustomController(this);
		controller.setAnimationStyle(R.style.anim_window_up_in);
		controller
				.setAnchorView(findViewById(R.id.ll_activity_container));
	}

	/**
	 * Dereferences mediaService directly, so this throws NullPointerException if it is called
	 * before mConn has connected. It sets playing state 2, stops the current playback, then loads
	 * the list at position; state 2 is what onSuccess in mConn checks before posting.
	 */
	@Override
	public void playAudio(List<BabyStoryBean> datas, int position) {
		mediaService.setPlayingState(2);
		mediaService.stopPlayback();
		mediaService.setVideoPath(datas, position);

	}

	@Override
	public void playVideo(String path) {
		// Video does not go through the service; the path is passed to VideoPlayActivity under the
		// key "path".
		Bundle b = new Bundle();
		b.putString("path", path);
		forward(VideoPlayActivity.class, b);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LogUtils.e("" + position);
		// Page 1 is the audio tab. If the service has not connected yet, it binds again with the
		// intent kept from onCreate, and the controller is not shown this time; otherwise the
		// controller is shown. Pages 0 and 2 hide it.
		switch (position) {
		case 0:
			controller.hide();
			break;
		case 1:
			LogUtils.e("onCheckedChanged mediaService=" + mediaService);
			if (mediaService == null) {
				isBind = bindService(intent, mConn, Context.BIND_AUTO_CREATE);
			} else {
				controller.show();
			}
			break;
		case 2:
			controller.hide();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private ServiceConnection mConn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d("onServiceDisconnected", "");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("onServiceConnected", "");
			// The cast assumes MediaService returns its MediaBinder from binding; getService then
			// gives the instance that playAudio and onPageSelected use.
			MediaService.MediaBinder mediaBinder = (MediaService.MediaBinder) service;
			mediaService = mediaBinder.getService();
			mediaService.setOnPlayListener(new MediaService.OnUpdateUIListener() {

				@Override
				public void onSuccess(List<BabyStoryBean> platlist, int position) {
					// Posts only while the playing state is 2, the state that playAudio sets; the
					// posted Integer is the playing position within the list.
					if (mediaService.getPlayingState() == 2) {
						EventBus.getDefault().post(new Integer(position));
					}
				}

				@Override
				public void onError() {
					ToastUtils.showToast(MyCollectionActivity.this, "加载失败");
				}
			});
			// Hands over the controller built in initViews, so the service can drive it.
			mediaService.setMediaController(controller);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unbinds only when the flag shows that a bind succeeded; the service itself was also
		// started in onCreate.
		if (isBind) {
			unbindService(mConn);
			isBind = false;
		}
	}

}
