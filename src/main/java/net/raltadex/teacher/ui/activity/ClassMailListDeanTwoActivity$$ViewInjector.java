/*
 * Binds the five view fields of ClassMailListDeanTwoActivity from the layout and clears them
 * again. inject looks up each id as a required view and casts it to the field's declared type.
 * reset nulls the same five fields.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;

public class ClassMailListDeanTwoActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.ClassMailListDeanTwoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a field description, which ButterKnife puts into the error it raises when
   * the id is missing or the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.ns_class_name, "field 'nsClassSpinner'");
    target.nsClassSpinner = finder.castView(view, R.id.ns_class_name, "field 'nsClassSpinner'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is declared as a plain View, so it is assigned without a cast.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
  }

  @Override public void reset(T target) {
    target.sortListView = null;
    target.nsClassSpinner = null;
    target.mBack = null;
    target.mTitle = null;
    target.mClassName = null;
  }
}
