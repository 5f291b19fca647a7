/*
 * Binds the fragment's three view fields by id: inject finds each view in source as required,
 * casts it to the field's type and stores it on target, and reset sets the same three fields back
 * to null.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.xfx.label.FamilyYUNLayout;

import net.raltadex.teacher.R;

public class ExpertVideoFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.ExpertVideoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field from this description in its
    // message.
    view = finder.findRequiredView(source, R.id.list_video, "field 'list_video'");
    target.list_video = finder.castView(view, R.id.list_video, "field 'list_video'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.btn_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.labelview, "field 'mLabelView'");
    target.mLabelView = finder.castView(view, R.id.labelview, "field 'mLabelView'");
  }

  @Override public void reset(T target) {
    target.list_video = null;
    target.mSearch = null;
    target.mLabelView = null;
  }
}
