/*
 * Binds the five view fields of ClassMailListDetailActivity from its layout and clears them again.
 * inject finds each id as a required view and casts it to the field type; the list id becomes a
 * RecyclerView. reset nulls the same five fields.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class ClassMailListDetailActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.ClassMailListDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a field description, which ButterKnife uses in the error it raises when the
   * id is missing or the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mMailListDetails'");
    target.mMailListDetails = finder.castView(view, R.id.list_view, "field 'mMailListDetails'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is declared as a plain View, so it is assigned without a cast.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.btn_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'mStudentNameTv'");
    target.mStudentNameTv = finder.castView(view, R.id.tv_student_name, "field 'mStudentNameTv'");
  }

  @Override public void reset(T target) {
    target.mMailListDetails = null;
    target.mBack = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mStudentNameTv = null;
  }
}
