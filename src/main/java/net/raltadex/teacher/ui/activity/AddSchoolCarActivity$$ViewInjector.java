/*
 * Binds the add-school-car screen's views onto the fields of an AddSchoolCarActivity, and clears
 * them again. inject looks up each required view by its resource id in the given source and casts
 * it to the field's type. reset sets the same five fields back to null. inject must run before the
 * activity touches any of these fields.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class AddSchoolCarActivity$$ViewInjector<T extends AddSchoolCarActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, so a missing id stops injection instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.et_school_car_id, "field 'mCarNo'");
        target.mCarNo = (EditText) finder.castView(view, R.id.et_school_car_id, "field 'mCarNo'");
        view = finder.findRequiredView(source, R.id.et_school_car_no, "field 'mCarNum'");
        target.mCarNum = (EditText) finder.castView(view, R.id.et_school_car_no, "field 'mCarNum'");
        view = finder.findRequiredView(source, R.id.et_school_car_gps, "field 'mGps'");
        target.mGps = (EditText) finder.castView(view, R.id.et_school_car_gps, "field 'mGps'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = (TextView) finder.castView(view, R.id.confirm, "field 'mConfirm'");
    }

    /**
     * Nulls exactly the fields inject set, so the target no longer holds references to these
     * views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mCarNo = null;
        target.mCarNum = null;
        target.mGps = null;
        target.mConfirm = null;
    }
}
