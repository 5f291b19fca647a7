/*
 * Shows the user's questions in a divided vertical list, reusing the friend-circle adapter.
 * onCreate injects views, sets the title and back handler, then fills list from FrientCircleList
 * before initData creates the adapter and hands it that list. getData must run before initData,
 * since setAdapterData receives whatever list holds at that moment.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.MomentBean;
import net.raltadex.teacher.ui.adapter.FrientCircleAdapter;
import net.raltadex.teacher.ui.adapter.FrientCircleList;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

/**
 * 我的提问
 * 
 */
public class MyQuestionActivity extends BaseActivity {

	@InjectView(R.id.back)
	View mBack;
	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.lv_my_question)
	RecyclerView lv_my_question;

	FrientCircleAdapter adapter;
	/**
	 * This initial empty list is replaced by getData during onCreate.
	 */
	List<MomentBean> list = new ArrayList<MomentBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question);
		setImmerseLayout(findViewById(R.id.head_bar));
		ButterKnife.inject(this);
		initToolbar();
		setListener();
		getData();
		initData();
	}

	private void initToolbar() {
		mTitle.setText(R.string.me_my_question);
	}

	private void setListener() {
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyQuestionActivity.this.onClick(v);
			}
		};
		mBack.setOnClickListener(onClickListener);
	}

	private void onClick(View v) {
		// Only the back id is handled; mBack is the only view given this listener.
		switch (v.getId()) {

		case R.id.back:
			onBackPressed();
			break;

		}
	}

	private void getData() {
		list = FrientCircleList.getFrientCircleList();
	}

	private void initData() {

		// page type of the adapter for "my question"
		adapter = new FrientCircleAdapter(3,
				this);
		lv_my_question.setLayoutManager(new LinearLayoutManager(this));
		lv_my_question
				.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
						this).colorResId(R.color.grey_divider_thin)
						.build());
		lv_my_question.setAdapter(adapter);
		adapter.setAdapterData(list);
	}
}
