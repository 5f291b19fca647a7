/*
 * Binds the views of a NoticesReadStateInfo screen to its fields and clears them again: inject
 * looks up each view by resource id in the source and assigns it to the matching field, and reset
 * nulls the same five fields.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class NoticesReadStateInfo$$ViewInjector<T extends net.raltadex.teacher.ui.activity.NoticesReadStateInfo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field text names
    // the binding that was missing; mBack is stored as a plain View, without a cast.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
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
   * Clears every field set by inject, so the target stops holding its views until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mToolBar = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
