/*
 * Binds ClassJianChaActivity's list, back button, title and name views. inject finds each required
 * view by id in the source and stores it, casting every one except the back button, which is kept
 * as a plain View. reset nulls all four fields.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class ClassJianChaActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.ClassJianChaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mMailListDetails'");
    target.mMailListDetails = finder.castView(view, R.id.list_view, "field 'mMailListDetails'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  /**
   * Releases every bound view so the activity keeps no references to them.
   */
  @Override public void reset(T target) {
    target.mMailListDetails = null;
    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
  }
}
