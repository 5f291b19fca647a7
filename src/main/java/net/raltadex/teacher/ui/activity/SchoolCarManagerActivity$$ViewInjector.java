/*
 * Binds the four views that SchoolCarManagerActivity marks with @InjectView. inject finds each id
 * in source and stores the cast view in the matching field, and reset clears the same fields to
 * null. findRequiredView fails when an id is absent, so every listed id must exist in the layout
 * the activity sets before injecting.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class SchoolCarManagerActivity$$ViewInjector<T extends SchoolCarManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The mAddSchoolCar field is bound to the confirm id, which is the id the activity's onClick
    // switches on.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mAddSchoolCar'");
    target.mAddSchoolCar = finder.castView(view, R.id.confirm, "field 'mAddSchoolCar'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mAddSchoolCar = null;
  }
}
