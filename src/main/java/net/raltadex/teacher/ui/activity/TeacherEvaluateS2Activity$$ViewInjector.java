/*
 * Binds the activity's six annotated view fields to views found by id in the source, and clears
 * them again. ButterKnife.inject on the activity drives inject, and reset undoes it.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xfx.label.FamilyYUNLayout;

import net.raltadex.teacher.R;

public class TeacherEvaluateS2Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.TeacherEvaluateS2Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each field takes two steps. findRequiredView fails with the quoted field description if
        // the id is absent. castView then converts the view to the field's type and reports the
        // same description if the cast fails.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = (RelativeLayout) finder.castView(view, R.id.toolBar, "field 'mToolBar'");
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'mTopView'");
        target.mTopView = (FamilyYUNLayout) finder.castView(view, R.id.topview, "field 'mTopView'");
        view = (View) finder.findRequiredView(source, R.id.btuview, "field 'mBtuView'");
        target.mBtuView = (FamilyYUNLayout) finder.castView(view, R.id.btuview, "field 'mBtuView'");
        view = (View) finder.findRequiredView(source, R.id.et_evaluate, "field 'evaluateEdit'");
        target.evaluateEdit = (EditText) finder.castView(view, R.id.et_evaluate, "field 'evaluateEdit'");
        view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tips'");
        target.tips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tips'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject bound, so the target no longer holds its views.
        target.mTitleTv = null;
        target.mToolBar = null;
        target.mTopView = null;
        target.mBtuView = null;
        target.evaluateEdit = null;
        target.tips = null;
    }
}
