/*
 * Binds ExpertsClassRoomActivity's injected views to their layout ids through findRequiredView and
 * castView, and reset nulls each of them again.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class ExpertsClassRoomActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.ExpertsClassRoomActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails if the view under the tabs id is not the app's PagerSlidingTabStrip.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is declared as a plain View, so the found view is assigned as is, with no cast.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.mBack = null;
    target.mTitle = null;
    target.mToolBar = null;
  }
}
