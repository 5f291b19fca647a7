/*
 * Binds the audio RecyclerView under id listview to mAduiosRv, failing if it is missing or not a
 * RecyclerView, and clears the field in reset.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class CollectionAudioFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.CollectionAudioFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mAduiosRv'");
    target.mAduiosRv = (RecyclerView) finder.castView(view, R.id.listview, "field 'mAduiosRv'");
  }

  @Override
  public void reset(T target) {
    target.mAduiosRv = null;
  }
}
