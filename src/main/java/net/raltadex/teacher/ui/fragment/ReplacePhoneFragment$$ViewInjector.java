/*
 * Binds the four views of the ReplacePhoneFragment layout to its fields and clears them again.
 * inject finds each view by id in source and casts it to the field's type. It fails with the
 * quoted field name if a view is missing. reset nulls the same four fields, so the fragment no
 * longer holds a discarded view tree.
 */
package net.raltadex.teacher.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class ReplacePhoneFragment$$ViewInjector<T extends ReplacePhoneFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_new_phone, "field 'mNewPhoneEt'");
        target.mNewPhoneEt = finder.castView(view, R.id.et_new_phone, "field 'mNewPhoneEt'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'mCodeEt'");
        target.mCodeEt = finder.castView(view, R.id.et_code, "field 'mCodeEt'");
        view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn'");
        target.mGetCodeBtn = finder.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn'");
        target.mConfirmBtn = finder.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'");
    }

    @Override public void reset(T target) {
        target.mNewPhoneEt = null;
        target.mCodeEt = null;
        target.mGetCodeBtn = null;
        target.mConfirmBtn = null;
    }
}
