/*
 * Binds BrowerPhotoActivity's view pager and dot container. inject looks up each required view by
 * id in the source, casts it to the field's type and stores it, and reset clears both fields.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class BrowerPhotoActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.BrowerPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_tips, "field 'll_tips'");
    target.ll_tips = finder.castView(view, R.id.ll_tips, "field 'll_tips'");
  }

  /**
   * Nulls both references so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.ll_tips = null;
  }
}
