/*
 * Hosts the teacher attendance screen, with tabbed check-in and check-out pages and a calendar
 * button added to the toolbar at runtime. Confirming a date in the dialog posts the chosen date
 * string on the default EventBus, so the pages can react without a reference from this activity.
 * initToolBar must run before setListener, because it creates mBtnCalendar.
 */
package net.raltadex.teacher.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.TeacherCheckInFragment;
import net.raltadex.teacher.ui.fragment.TeacherCheckOutFragment;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.ui.view.PickDateDialog;
import net.raltadex.teacher.util.UIUtils;

public class TeacherCheckDutyActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    @InjectView(R.id.back)
    View mBack;


    /**
     * Not injected: it is built in initToolBar and stays null until that runs.
     */
    ImageView mBtnCalendar;
    ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_duty);
        setImmerseLayout(findViewById(R.id.head_bar));

        ButterKnife.inject(this);
        initToolBar();
        initTabs();
        setListener();

    }

    private void setListener() {
        // A single listener serves both the back view and the calendar button, and click tells
        // them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        mBtnCalendar.setOnClickListener(onClickListener);
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        TeacherCheckInFragment teacherCheckInFragment = new TeacherCheckInFragment();
        TeacherCheckOutFragment teacherCheckOutFragment = new TeacherCheckOutFragment();

        fragments.add(teacherCheckInFragment);
        fragments.add(teacherCheckOutFragment);

        // Index order matches the fragments list, so the first title labels the check-in fragment.
        String[] titles = {"入园点到", "离园点到"};

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
    }


    private void initToolBar() {

        mTitle.setText(R.string.me_teacher_attend);
        int padding = UIUtils.dip2px(this, 8);
        // The button gets the id R.id.calendar, which is the value click matches to open the date
        // dialog.
        mBtnCalendar = UIUtils.createToolbarPrimaryImageButton(this, R.id.calendar, R.mipmap.btn_calendar);
        mBtnCalendar.setPadding(padding, padding, padding, padding);
        // Adds the button to the injected toolbar layout, so ButterKnife.inject must already have
        // run.
        mToolBar.addView(mBtnCalendar);
    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.calendar:
                showCalendar();
                break;
            case R.id.back:
                // The back view acts like the system back key.
                onBackPressed();
                break;
        }
    }

    void showCalendar() {
        final PickDateDialog dateDialog = new PickDateDialog(this);
        // Only the positive button posts an event, so closing the dialog any other way sends
        // nothing.
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Subscribers receive the date as a String event in whatever format PickDateDialog
                // returns.
                EventBus.getDefault().post(new String(dateDialog.getCurrentDateString()));
            }
        });
        dateDialog.show();
    }
}
