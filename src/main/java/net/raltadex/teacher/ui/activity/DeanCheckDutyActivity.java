/*
 * Shows the dean's attendance screen: two fragment pages, for arrival and departure roll call,
 * under a tab strip, a class drop-down filled from the application-wide class list, and a calendar
 * button in the toolbar. onCreate runs its setup in a fixed order: it binds the views, the toolbar
 * adds the calendar button, the tabs and spinner are filled, and the listeners are attached last,
 * because the calendar button exists only after initToolBar. Picking a class posts that class's id
 * string on the default EventBus. Confirming a date posts a map holding the selected class id and
 * the chosen date. Whatever subscribes to those event types does the loading.
 */
package net.raltadex.teacher.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.ClassBean;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.DeanCheckInFragment;
import net.raltadex.teacher.ui.fragment.DeanCheckOutFragment;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.ui.view.PickDateDialog;
import net.raltadex.teacher.util.UIUtils;

public class DeanCheckDutyActivity extends BaseActivity {
    /**
     * Not injected: initToolBar creates it in code, so it stays null until that method has run.
     */
    ImageView mBtnCalendar;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Holds the two pages in order, check-in first and check-out second; the adapter and tab strip
     * take page positions from this order.
     */
    ArrayList<Fragment> fragments;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.ns_class_name)
    NiceSpinner mNsClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dean_check_duty);
        setImmerseLayout(findViewById(R.id.head_bar));

        // Must follow setContentView so the injector can find the layout's views; every later init
        // step uses the injected fields.
        ButterKnife.inject(this);
        initToolBar();
        initTabs();
        initViews();
        setListener();

    }

    private void initViews() {
        List<String> classNames = new ArrayList<>();
        // Spinner position i matches mClassBeans index i, and both listeners rely on this to map a
        // selection back to a class id; an empty class list leaves the spinner with no entries.
        for (ClassBean.RootEntity clazz : RaltaDexApplication.mClassBeans) {
            classNames.add(clazz.getClassName());
        }
        mNsClassName.attachDataSource(classNames);
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        mBtnCalendar.setOnClickListener(onClickListener);

        // Selecting a class broadcasts its id to the check-in/check-out fragments
        mNsClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the bean by spinner position, so mClassBeans must still be in the order
                // the spinner was filled from.
                String classId = RaltaDexApplication.mClassBeans.get(position).getClassId();
                EventBus.getDefault().post(classId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTabs() {
        fragments = new ArrayList<Fragment>();
        DeanCheckInFragment deanCheckInFragment = new DeanCheckInFragment();
        DeanCheckOutFragment deanCheckOutFragment = new DeanCheckOutFragment();
        fragments.add(deanCheckInFragment);
        fragments.add(deanCheckOutFragment);

        // Titles pair with fragments by index: the first names the check-in page and the second
        // the check-out page.
        String[] titles = {"入园点到", "离园点到"};
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
    }

    private void initToolBar() {
        mTitle.setText(R.string.me_teacher_attend);
        int padding = UIUtils.dip2px(this, 8);
        // The button gets the id R.id.calendar, which is the id click() switches on to open the
        // date dialog.
        mBtnCalendar = UIUtils.createToolbarPrimaryImageButton(this,
                R.id.calendar,
                R.mipmap.btn_calendar);
        mBtnCalendar.setPadding(padding,padding,padding,padding);
        mToolBar.addView(mBtnCalendar);
    }

    private void click(View v) {
        // The back view and the calendar button share one listener, so the view id picks the
        // action; any other id does nothing.
        switch (v.getId()) {
            case R.id.calendar:
                showCalendar();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    void showCalendar() {
        final PickDateDialog dateDialog = new PickDateDialog(this);
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the spinner's current selection. The class id and the date go out together
                // as one map event, unlike the plain class id string posted when a class is
                // selected.
                int classIndex = mNsClassName.getSelectedIndex();
                String classId = RaltaDexApplication.mClassBeans.get(classIndex).getClassId();
                Map<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("date", dateDialog.getCurrentDateString());
                EventBus.getDefault().post(params);
            }
        });
        dateDialog.show();
    }


}
