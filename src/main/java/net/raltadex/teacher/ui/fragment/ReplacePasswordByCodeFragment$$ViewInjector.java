/*
 * Binds the new-password and code fields and the get-code and confirm buttons of the reset-by-code
 * layout into the fragment, and clears those fields again. Every lookup is required, so a missing
 * id or a view of another class makes injection fail rather than leave a field null.
 */
package net.raltadex.teacher.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

// Generated code from Butter Knife. Do not modify!
public class ReplacePasswordByCodeFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.ReplacePasswordByCodeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id, then cast to the type of its field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_pass_word, "field 'mNewPassword'");
    target.mNewPassword = (EditText) finder.castView(view, R.id.et_new_pass_word, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mCodeEt'");
    target.mCodeEt = (EditText) finder.castView(view, R.id.et_code, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn'");
    target.mGetCodeBtn = (Button) finder.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mconfirmBtn'");
    target.mconfirmBtn = (Button) finder.castView(view, R.id.btn_confirm, "field 'mconfirmBtn'");
  }

  @Override public void reset(T target) {
    target.mNewPassword = null;
    target.mCodeEt = null;
    target.mGetCodeBtn = null;
    target.mconfirmBtn = null;
  }
}
