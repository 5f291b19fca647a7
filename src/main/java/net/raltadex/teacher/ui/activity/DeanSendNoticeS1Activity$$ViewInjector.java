/*
 * Binds the notice-compose screen's views to DeanSendNoticeS1Activity's fields. For each of the
 * nine fields, inject finds the required view by resource id in the source and casts it to the
 * field's declared type (TextView, CheckBox, RelativeLayout, Button or EditText). If the view is
 * absent, the lookup fails with the quoted field name in its message. reset nulls the same nine
 * fields. The activity's ButterKnife.inject(this) call, made after its layout is set, triggers
 * inject.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class DeanSendNoticeS1Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.DeanSendNoticeS1Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_selected_parent_num, "field 'parentNum'");
        target.parentNum = finder.castView(view, R.id.tv_selected_parent_num, "field 'parentNum'");
        view = finder.findRequiredView(source, R.id.tv_selected_teacher_num, "field 'teacherNum'");
        target.teacherNum = finder.castView(view, R.id.tv_selected_teacher_num, "field 'teacherNum'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.rb_all_parent_teacher, "field 'mAllParentTeacher'");
        target.mAllParentTeacher = finder.castView(view, R.id.rb_all_parent_teacher, "field 'mAllParentTeacher'");
        // The text label beside the all-recipients checkbox; the activity toggles the checkbox
        // when this label is tapped.
        view = finder.findRequiredView(source, R.id.tv_chose_parent_teacher, "field 'mAllParentTeacherTv'");
        target.mAllParentTeacherTv = finder.castView(view, R.id.tv_chose_parent_teacher, "field 'mAllParentTeacherTv'");
        view = finder.findRequiredView(source, R.id.rl_choose_parent_all, "field 'chooseParent'");
        target.chooseParent = finder.castView(view, R.id.rl_choose_parent_all, "field 'chooseParent'");
        view = finder.findRequiredView(source, R.id.rl_choose_teacher_all, "field 'chooseTeacher'");
        target.chooseTeacher = finder.castView(view, R.id.rl_choose_teacher_all, "field 'chooseTeacher'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'mSend'");
        target.mSend = finder.castView(view, R.id.btn_send, "field 'mSend'");
        view = finder.findRequiredView(source, R.id.et_notice, "field 'notice'");
        target.notice = finder.castView(view, R.id.et_notice, "field 'notice'");
    }

    @Override
    public void reset(T target) {
        // Clears every field that inject set, in the same order, so the activity holds no view
        // references after a reset.
        target.parentNum = null;
        target.teacherNum = null;
        target.mTitle = null;
        target.mAllParentTeacher = null;
        target.mAllParentTeacherTv = null;
        target.chooseParent = null;
        target.chooseTeacher = null;
        target.mSend = null;
        target.notice = null;
    }
}
