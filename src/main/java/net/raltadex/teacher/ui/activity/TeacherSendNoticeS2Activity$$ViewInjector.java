/*
 * Binds the five widgets of TeacherSendNoticeS2Activity to its fields. inject finds each view by
 * resource id in source, casts it to the field's widget type and stores it on target. reset sets
 * the same five fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class TeacherSendNoticeS2Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.TeacherSendNoticeS2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the layout
    // must contain all five ids.
    view = finder.findRequiredView(source, R.id.title, "field 'mTilte'");
    target.mTilte = (TextView) finder.castView(view, R.id.title, "field 'mTilte'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.country_lvcountry, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm'");
    target.mConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.tv_getall, "field 'mGetAllTips'");
    target.mGetAllTips = (TextView) finder.castView(view, R.id.tv_getall, "field 'mGetAllTips'");
    view = finder.findRequiredView(source, R.id.cb_chose_baby, "field 'mGetAllBox'");
    target.mGetAllBox = (CheckBox) finder.castView(view, R.id.cb_chose_baby, "field 'mGetAllBox'");
  }

  /**
   * After reset the fields are null, so the activity must not touch these views until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.mTilte = null;
    target.mListView = null;
    target.mConfirm = null;
    target.mGetAllTips = null;
    target.mGetAllBox = null;
  }
}
