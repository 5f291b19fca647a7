/*
 * Binds the title, the notice text box and the confirm button of TeacherSendNoticeS4Activity. Each
 * view is found by resource id in source and cast to the field's type. reset sets all three fields
 * back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class TeacherSendNoticeS4Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.TeacherSendNoticeS4Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_notice_content, "field 'mNoticeContent'");
    // The notice text is read from this EditText when confirm is tapped.
    target.mNoticeContent = (EditText) finder.castView(view, R.id.et_notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm'");
    target.mConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mConfirm'");
  }

  /**
   * After reset the activity must not use these fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mNoticeContent = null;
    target.mConfirm = null;
  }
}
