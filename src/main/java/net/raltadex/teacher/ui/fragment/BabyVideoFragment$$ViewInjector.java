/*
 * Binds the video list, the search button and the label layout of the video screen to the
 * fragment's fields, checking each view's type, and clears all three in reset.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.xfx.label.FamilyYUNLayout;

import net.raltadex.teacher.R;

public class BabyVideoFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.BabyVideoFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_baby_video, "field 'list_baby_video'");
    // Each required view is cast to its field's type; a missing id or a view of another type fails
    // here, with the field name in the message.
    target.list_baby_video = (RecyclerView) finder.castView(view, R.id.list_baby_video, "field 'list_baby_video'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearch'");
    target.mSearch = (Button) finder.castView(view, R.id.btn_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.labelview, "field 'mLabelView'");
    target.mLabelView = (FamilyYUNLayout) finder.castView(view, R.id.labelview, "field 'mLabelView'");
  }

  @Override
  public void reset(T target) {
    target.list_baby_video = null;
    target.mSearch = null;
    target.mLabelView = null;
  }
}
