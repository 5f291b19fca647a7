/*
 * Presents account security as three tabbed pages: replacing the phone, replacing the password,
 * and replacing the password by verification code. onCreate sets the layout, binds views with
 * ButterKnife, sets the title and then builds the pages. The three fragments are kept in their own
 * fields as well as in the adapter's list.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.ReplacePasswordByCodeFragment;
import net.raltadex.teacher.ui.fragment.ReplacePasswordFragment;
import net.raltadex.teacher.ui.fragment.ReplacePhoneFragment;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class SecurityCenterActivity extends BaseActivity {


    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.title)
    TextView mTitleTv;

    ReplacePasswordByCodeFragment mReplacePasswordByCodeFragment;
    ReplacePasswordFragment mReplacePasswordFragment;
    ReplacePhoneFragment mReplacePhoneFragment;

    /**
     * Order must match mFragments as filled in initTabs, which is phone, then password, then code.
     */
    String[] titles = {"更换手机", "更换密码", "手机验证"};
    List<Fragment> mFragments;
    ViewPagerAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolBar();
        initTabs();
    }

    private void initToolBar() {

        mTitleTv.setText(R.string.change_user_password);
    }

    private void initTabs() {

        mFragments = new ArrayList<>();
        mReplacePasswordByCodeFragment = new ReplacePasswordByCodeFragment();
        mReplacePasswordFragment = new ReplacePasswordFragment();
        mReplacePhoneFragment = new ReplacePhoneFragment();

        // The add order differs from the creation order above, and only the add order decides each
        // tab's position and title.
        mFragments.add(mReplacePhoneFragment);
        mFragments.add(mReplacePasswordFragment);
        mFragments.add(mReplacePasswordByCodeFragment);

        // The adapter receives the same list and title array, so the tab count comes from these
        // three entries.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(mAdapter);
        // Bound only after setAdapter, because the strip builds its tabs from the pager's adapter.
        mTabs.setViewPager(mViewPager);

    }
}
