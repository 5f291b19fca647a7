/*
 * Binds the notice screen's title, parent chooser, send button and notice text field to the
 * activity by id, casting each found view to its field's type. A missing id makes the required
 * lookup fail, and the message names that field. reset sets the same four fields back to null so
 * the activity no longer holds them.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class TeacherSendNoticeS1Activity$$ViewInjector<T extends TeacherSendNoticeS1Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_chose_parent, "field 'mChoseParent'");
    target.mChoseParent = finder.castView(view, R.id.tv_chose_parent, "field 'mChoseParent'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.btn_save, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.et_notice, "field 'noticeEt'");
    target.noticeEt = finder.castView(view, R.id.et_notice, "field 'noticeEt'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mChoseParent = null;
    target.mSend = null;
    target.noticeEt = null;
  }
}
