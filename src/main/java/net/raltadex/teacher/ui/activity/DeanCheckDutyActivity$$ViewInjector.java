/*
 * Binds DeanCheckDutyActivity's layout views into its fields and clears them again. inject looks
 * up each required view by its resource id in the source and casts it to the field's declared
 * type. reset sets the same six fields back to null. ButterKnife runs inject when the activity
 * calls ButterKnife.inject(this), so that call has to come after setContentView or the lookups
 * find nothing.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class DeanCheckDutyActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.DeanCheckDutyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
        // mBack is declared as a plain View, so the found view is assigned directly with no cast
        // step.
        target.mBack = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.ns_class_name, "field 'mNsClassName'");
        target.mNsClassName = finder.castView(view, R.id.ns_class_name, "field 'mNsClassName'");
    }

    @Override
    public void reset(T target) {
        target.mTabs = null;
        target.mViewPager = null;
        target.mTitle = null;
        target.mToolBar = null;
        target.mBack = null;
        target.mNsClassName = null;
    }
}
