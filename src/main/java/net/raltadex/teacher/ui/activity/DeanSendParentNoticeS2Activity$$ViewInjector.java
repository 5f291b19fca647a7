/*
 * Binds the parent-picker screen's eight widgets to the activity's fields by resource id, and
 * clears them again. inject looks up each id in the given source, casts the view to the field's
 * declared type and stores it on the target. reset sets the same eight fields back to null so the
 * activity stops holding its views.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class DeanSendParentNoticeS2Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.DeanSendParentNoticeS2Activity> implements ButterKnife.Injector<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_getall, "field 'getAllTv'");
    target.getAllTv = finder.castView(view, R.id.tv_getall, "field 'getAllTv'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.btn_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.rlv_choose_parent, "field 'studentsList'");
    target.studentsList = finder.castView(view, R.id.rlv_choose_parent, "field 'studentsList'");
    view = finder.findRequiredView(source, R.id.ns_class_name, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.ns_class_name, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.cb_select_all_student, "field 'classAll'");
    target.classAll = finder.castView(view, R.id.cb_select_all_student, "field 'classAll'");
    view = finder.findRequiredView(source, R.id.tv_no_data_tips, "field 'noDataTips'");
    target.noDataTips = finder.castView(view, R.id.tv_no_data_tips, "field 'noDataTips'");
  }

  @Override
  public void reset(T target) {
    // The fields cleared here must match those assigned in inject, one for one.
    target.getAllTv = null;
    target.mBack = null;
    target.mTitleTv = null;
    target.mConfirm = null;
    target.studentsList = null;
    target.spinner = null;
    target.classAll = null;
    target.noDataTips = null;
  }
}
