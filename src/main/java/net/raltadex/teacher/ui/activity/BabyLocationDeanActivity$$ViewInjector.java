/*
 * Copies the grid recycler view, the back button, the title and the class-picking NiceSpinner of
 * BabyLocationDeanActivity from the layout into its fields, and reset nulls all four again.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;

public class BabyLocationDeanActivity$$ViewInjector<T extends BabyLocationDeanActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails at once if its id is missing from the layout, and names the field
   * in the error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ns_class_name, "field 'mClassView'");
    // castView converts the found view to the NiceSpinner type of mClassView.
    target.mClassView = finder.castView(view, R.id.ns_class_name, "field 'mClassView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
    target.mBack = null;
    target.mTitle = null;
    target.mClassView = null;
  }
}
