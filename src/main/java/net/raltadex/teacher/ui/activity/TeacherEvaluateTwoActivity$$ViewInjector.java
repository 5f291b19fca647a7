/*
 * Binds the evaluate screen's widgets to the activity's fields. inject finds each required view by
 * id in the source, casts it to the field's type and assigns it; reset clears the same five
 * fields. ButterKnife.inject runs inject, so the activity's content view must already be set. A
 * missing id makes the required lookup fail, and the failure message names the field.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;

public class TeacherEvaluateTwoActivity$$ViewInjector<T extends TeacherEvaluateTwoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ns_class_name, "field 'nsClassSpinner'");
    target.nsClassSpinner = finder.castView(view, R.id.ns_class_name, "field 'nsClassSpinner'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'search'");
    target.search = finder.castView(view, R.id.btn_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.et_search, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mBabysRv'");
    target.mBabysRv = finder.castView(view, R.id.recycler_view, "field 'mBabysRv'");
  }

  /**
   * Setting every field back to null means the activity holds no view references after a reset, so
   * the fields must be injected again before use.
   */
  @Override public void reset(T target) {
    target.nsClassSpinner = null;
    target.search = null;
    target.searchEdit = null;
    target.mTitleTv = null;
    target.mBabysRv = null;
  }
}
