/*
 * Fills the six view fields of an InformActivity from its layout and clears them on reset. Every
 * lookup is required, so whichever layout the activity inflates must contain all six ids,
 * including the tab strip and the pager. mBack stays a plain View and is not cast.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class InformActivity$$ViewInjector<T extends InformActivity> implements ButterKnife.Injector<T> {

  /**
   * castView turns each found view into the field's declared type, such as RecyclerView or
   * PagerSlidingTabStrip.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.rv_notices_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_notices_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  /**
   * Nulls the same six fields inject sets.
   */
  @Override public void reset(T target) {
    target.mBack = null;
    target.recyclerView = null;
    target.mTitle = null;
    target.mToolBar = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
