/*
 * ButterKnife-generated binder that looks up the required imgSplash view in the source and stores
 * it as the target's mSplash image.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class WelcomeActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgSplash, "field 'mSplash'");
    target.mSplash = finder.castView(view, R.id.imgSplash, "field 'mSplash'");
  }

  /**
   * Drops the view reference so the target no longer holds it.
   */
  @Override public void reset(T target) {
    target.mSplash = null;
  }
}
