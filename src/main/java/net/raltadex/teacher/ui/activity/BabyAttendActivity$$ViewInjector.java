/*
 * Binds the baby-attendance screen's views onto a BabyAttendActivity. inject looks up each
 * required view by id in the source and casts it to the field's type, and reset nulls the same
 * five fields. A missing id or a view of the wrong type makes injection fail with the quoted field
 * name. The activity can therefore rely on these fields being non-null after inject.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class BabyAttendActivity$$ViewInjector<T extends BabyAttendActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mBabyAttend'");
    target.mBabyAttend = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mBabyAttend'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm'");
    target.mConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchName'");
    target.mSearchName = (EditText) finder.castView(view, R.id.et_search, "field 'mSearchName'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchBtn'");
    target.mSearchBtn = (Button) finder.castView(view, R.id.btn_search, "field 'mSearchBtn'");
  }

  /**
   * Clears every field inject filled, in the same order.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mBabyAttend = null;
    target.mConfirm = null;
    target.mSearchName = null;
    target.mSearchBtn = null;
  }
}
