/*
 * Shows two fragment pages, ExpertVideoFragment and ExpertKnowsFragment, in a pager driven by a
 * tab strip, and opens a post screen from a toolbar button that is visible only on the second
 * page. onCreate binds the views, then initToolbar creates that button in code. setListener then
 * wires the button, the back view and page changes, and initViews attaches the fragments.
 * playVideo, from VideoPlayListener, starts the video player with a given path.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.LinkedList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.service.VideoPlayListener;
import net.raltadex.teacher.ui.activity.SelectEventPhoto.PublishedActivity;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.ExpertKnowsFragment;
import net.raltadex.teacher.ui.fragment.ExpertVideoFragment;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.util.UIUtils;

/**
 * 专家课堂
 */
public class ExpertsClassRoomActivity extends BaseActivity implements VideoPlayListener, ViewPager.OnPageChangeListener {
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.viewpager)
	ViewPager viewPager;
	@InjectView(R.id.back)
	View mBack;
	@InjectView(R.id.title)
	TextView mTitle;
	@InjectView(R.id.toolBar)
	RelativeLayout mToolBar;
	/**
	 * Built in code by initToolbar rather than injected, so initToolbar must run before
	 * setListener and initViews touch it.
	 */
	View img_post;
	private List<Fragment> fragments;
	private ViewPagerAdapter adapter;
	/**
	 * Tab titles, in the same order as the fragments added in initViews.
	 */
	private String[] titles = {"专家视频", "专家知道"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experts_class_room);
		setImmerseLayout(findViewById(R.id.head_bar));
		ButterKnife.inject(this);
		initToolbar();
		setListener();
		initViews();
	}

	private void setListener() {
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExpertsClassRoomActivity.this.onClick(v);
			}
		};
		mBack.setOnClickListener(onClickListener);
		img_post.setOnClickListener(onClickListener);
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * Shared handler for the post button and the back view, told apart by view id.
	 */
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_post:
				forward(PublishedActivity.class);
				break;
			case R.id.back:
				onBackPressed();
				break;
		}
	}

	private void initToolbar() {
		mTitle.setText(R.string.btn_expert_classroom);
		int padding = UIUtils.dip2px(this, 8);
		// Gives the button the img_post id so the switch in onClick can recognise it.
		img_post = UIUtils.createToolbarPrimaryImageButton(this, R.id.img_post, R.mipmap.icon_post);
		img_post.setPadding(padding, padding, padding, padding);
		mToolBar.addView(img_post);
	}

	private void initViews() {
		fragments = new LinkedList<>();
		fragments.add(new ExpertVideoFragment());
		fragments.add(new ExpertKnowsFragment());
		adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);
		// Hidden at start because the pager opens on page 0; onPageSelected shows it only on page
		// 1.
		img_post.setVisibility(View.GONE);
	}

	/**
	 * Opens VideoPlayActivity with the given path under the "path" key.
	 */
	@Override
	public void playVideo(String path) {
		Bundle bundle = new Bundle();
		bundle.putString("path", path);
		forward(VideoPlayActivity.class, bundle);
	}

	@Override
	public void onPageScrolled(int positon, float positonOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
			case 0:
				img_post.setVisibility(View.GONE);
				break;
			case 1:
				img_post.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
