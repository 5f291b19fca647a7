/*
 * Binds the two views of the notices layout into the fragment's recyclerView and notic fields, and
 * clears them again. Each lookup uses findRequiredView, so injection fails if either id is missing
 * from the inflated layout.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

// Generated code from Butter Knife. Do not modify!
public class ReceiveNoticFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.ReceiveNoticFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_notices_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_notices_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'notic'");
    target.notic = (TextView) finder.castView(view, R.id.tv_notice, "field 'notic'");
  }

  /**
   * Nulls both fields so the fragment holds no views once its view is torn down.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.notic = null;
  }
}
