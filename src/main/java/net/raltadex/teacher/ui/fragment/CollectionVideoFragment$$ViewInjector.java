/*
 * Binds the RecyclerView with id lv_collection_video to the field of the same name during inject,
 * where a missing view raises an error naming that field, and sets the field back to null on
 * reset.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class CollectionVideoFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.CollectionVideoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_collection_video, "field 'lv_collection_video'");
    target.lv_collection_video = finder.castView(view, R.id.lv_collection_video, "field 'lv_collection_video'");
  }

  @Override public void reset(T target) {
    target.lv_collection_video = null;
  }
}
