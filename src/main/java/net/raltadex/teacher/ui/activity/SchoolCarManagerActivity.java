/*
 * Shows a two-tab school-car screen with a location page and a management page, switched by a tab
 * strip bound to a ViewPager, plus a confirm button that opens AddSchoolCarActivity. onCreate sets
 * the layout before ButterKnife.inject so that the ids exist. It then runs the init methods, which
 * need the injected fields.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.SchoolCarLocationFragment;
import net.raltadex.teacher.ui.fragment.SchoolCarManagerFragment;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class SchoolCarManagerActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.confirm)
    TextView mAddSchoolCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_car);

        setImmerseLayout(findViewById(R.id.head_bar));

        // Must follow setContentView, and every later step dereferences fields filled here.
        ButterKnife.inject(this);

        initToolBar();

        initViewPager();

        setListeners();
    }

    private void setListeners() {
        mAddSchoolCar.setOnClickListener(this);
    }

    private void initViewPager() {

        // Titles pair by index with the fragments list below, so the first title labels
        // SchoolCarLocationFragment.
        String[] titles = {"校车定位", "校车管理"};


        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new SchoolCarLocationFragment());
        fragments.add(new SchoolCarManagerFragment());


        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(adapter);

        // The tab strip reads its pages from the pager, so it is bound only after setAdapter.
        mTabs.setViewPager(mViewPager);

    }

    private void initToolBar() {
        mTitle.setText(R.string.school_car_manager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm id is the add-school-car button wired in setListeners.
            case R.id.confirm:
                forward(AddSchoolCarActivity.class);
                break;
        }
    }

    /**
     * Posts a String event on the default EventBus, so it reaches subscribers of String events.
     */
    public void postEventBus() {
        EventBus.getDefault().post(new String("success"));
    }
}
