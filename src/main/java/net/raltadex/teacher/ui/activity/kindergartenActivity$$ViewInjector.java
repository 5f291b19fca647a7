/*
 * ButterKnife-generated binder for the contact list screen: inject finds the required title, back
 * and list views in the source and assigns them to the target's fields, and reset nulls all three.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class kindergartenActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.kindergartenActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is a plain View, so it is stored without a cast.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'mCountry_lvcountry'");
    target.mCountry_lvcountry = finder.castView(view, R.id.country_lvcountry, "field 'mCountry_lvcountry'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mBack = null;
    target.mCountry_lvcountry = null;
  }
}
