/*
 * Binds the RecyclerView with id listview in the fragment's layout to the listView field on
 * inject, failing with a message naming that field if the view is absent, and clears the field
 * again on reset.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class CollectionExpertFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.CollectionExpertFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
