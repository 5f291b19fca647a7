/*
 * Binds the five view fields of DeanSendTeacherNoticeS2Activity to views of its layout and clears
 * them again. inject looks up each id with findRequiredView and casts the result to the field's
 * type. The quoted field name is the text ButterKnife puts in the error it raises when an id is
 * absent. reset sets every bound field back to null, so the activity stops holding its views.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class DeanSendTeacherNoticeS2Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.DeanSendTeacherNoticeS2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_chose_baby, "field 'allTeacher'");
    target.allTeacher = finder.castView(view, R.id.cb_chose_baby, "field 'allTeacher'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTilte'");
    target.mTilte = finder.castView(view, R.id.title, "field 'mTilte'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.country_lvcountry, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.btn_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.tv_getall, "field 'getall'");
    target.getall = finder.castView(view, R.id.tv_getall, "field 'getall'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so a field added to one method belongs in the
   * other as well.
   */
  @Override public void reset(T target) {
    target.allTeacher = null;
    target.mTilte = null;
    target.mListView = null;
    target.mConfirm = null;
    target.getall = null;
  }
}
