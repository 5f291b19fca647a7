/*
 * Copies the recycler view and the title text view from the layout into
 * BabyHistoryLocationActivity's fields, and reset sets both fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class BabyHistoryLocationActivity$$ViewInjector<T extends BabyHistoryLocationActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mHistoryLocation'");
    target.mHistoryLocation = finder.castView(view, R.id.recycler_view, "field 'mHistoryLocation'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.mHistoryLocation = null;
    target.mTitle = null;
  }
}
