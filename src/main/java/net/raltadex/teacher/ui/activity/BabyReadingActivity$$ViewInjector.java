/*
 * Fills the reading activity's tab strip, pager, back and title fields from its layout; reset
 * nulls the same four fields.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class BabyReadingActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.BabyReadingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // No cast is needed here because the back field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
