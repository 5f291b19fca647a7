/*
 * Binds the views of the forgot-password screen onto a ForgetPasswordActivity's fields and clears
 * them again. inject looks up each id in source through the ButterKnife finder, which fails with
 * the quoted field description if a view is missing. It then casts the view to the field's
 * declared type. reset nulls the same nine fields so the activity stops holding the views.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {

  /**
   * Each field is filled independently with the same id and description used for both lookup and
   * cast. The target's fields must be reachable from this package.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_inputphone, "field 'inputPhone'");
    target.inputPhone = finder.castView(view, R.id.et_inputphone, "field 'inputPhone'");
    view = finder.findRequiredView(source, R.id.bt_getidentify_code, "field 'getIdentifyCode'");
    target.getIdentifyCode = finder.castView(view, R.id.bt_getidentify_code, "field 'getIdentifyCode'");
    view = finder.findRequiredView(source, R.id.et_input_identify_code, "field 'inputIdentifyCode'");
    target.inputIdentifyCode = finder.castView(view, R.id.et_input_identify_code, "field 'inputIdentifyCode'");
    view = finder.findRequiredView(source, R.id.et_input_new_password, "field 'inputNewPassword'");
    target.inputNewPassword = finder.castView(view, R.id.et_input_new_password, "field 'inputNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.btn_send, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.boss, "field 'mBoss'");
    target.mBoss = finder.castView(view, R.id.boss, "field 'mBoss'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'mTeacher'");
    target.mTeacher = finder.castView(view, R.id.teacher, "field 'mTeacher'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is declared as a plain View, so it is assigned without a cast.
    target.mBack = view;
  }

  /**
   * Must clear exactly the fields inject sets; a field set in inject but not cleared here would
   * keep its view after reset.
   */
  @Override public void reset(T target) {
    target.inputPhone = null;
    target.getIdentifyCode = null;
    target.inputIdentifyCode = null;
    target.inputNewPassword = null;
    target.mSend = null;
    target.mTitle = null;
    target.mBoss = null;
    target.mTeacher = null;
    target.mBack = null;
  }
}
