/*
 * Fills SecurityCenterActivity's tab strip, pager and title fields from the ids named in its
 * @InjectView annotations, and each lookup fails if its id is absent. reset nulls the three fields
 * again. The pager id here is viewpager, not the view_pager id that the other pager screens use.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class SecurityCenterActivity$$ViewInjector<T extends SecurityCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
  }

  @Override public void reset(T target) {
    target.mTabs = null;
    target.mViewPager = null;
    target.mTitleTv = null;
  }
}
