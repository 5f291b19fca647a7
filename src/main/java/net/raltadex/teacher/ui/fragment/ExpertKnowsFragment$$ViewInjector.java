/*
 * Binds the RecyclerView with id list_quesion to the field list_question when inject runs, raising
 * an error that names the field if the view is missing, and resets that field to null.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class ExpertKnowsFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.ExpertKnowsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_quesion, "field 'list_question'");
    target.list_question = finder.castView(view, R.id.list_quesion, "field 'list_question'");
  }

  @Override public void reset(T target) {
    target.list_question = null;
  }
}
