/*
 * Binds the twelve views that BabyGoSchoolActivity fields are annotated with. These are the header
 * texts, the record list, the photo and the leave-detail block. `inject` finds each required view
 * by id and casts it to its field type. `reset` nulls the same twelve fields.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.raltadex.teacher.R;

public class BabyGoSchoolActivity$$ViewInjector<T extends BabyGoSchoolActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back control is kept as a plain View, so it gets no cast.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
        // The record list lives under the generic `recycler_view` id, and the layout must contain
        // it, or injection fails here.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mBabyGoSchoolInfo'");
        target.mBabyGoSchoolInfo = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mBabyGoSchoolInfo'");
        view = finder.findRequiredView(source, R.id.tv_baby_date, "field 'mDateTv'");
        target.mDateTv = (TextView) finder.castView(view, R.id.tv_baby_date, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.tv_baby_weekday, "field 'mWeekTv'");
        target.mWeekTv = (TextView) finder.castView(view, R.id.tv_baby_weekday, "field 'mWeekTv'");
        view = finder.findRequiredView(source, R.id.tv_baby_status, "field 'mStatusTv'");
        target.mStatusTv = (TextView) finder.castView(view, R.id.tv_baby_status, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'mBabyNameTv'");
        target.mBabyNameTv = (TextView) finder.castView(view, R.id.tv_baby_name, "field 'mBabyNameTv'");
        // The photo view is a Fresco SimpleDraweeView, so the activity can set an image controller
        // on it.
        view = finder.findRequiredView(source, R.id.iv_baby_photo, "field 'mBabyHead'");
        target.mBabyHead = (SimpleDraweeView) finder.castView(view, R.id.iv_baby_photo, "field 'mBabyHead'");
        // This layout groups the leave start, end and reason texts; the activity toggles its
        // visibility as a unit.
        view = finder.findRequiredView(source, R.id.ll_leave_layout, "field 'mLeaveLayout'");
        target.mLeaveLayout = (LinearLayout) finder.castView(view, R.id.ll_leave_layout, "field 'mLeaveLayout'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mLeaveStartTimeTv'");
        target.mLeaveStartTimeTv = (TextView) finder.castView(view, R.id.tv_start_time, "field 'mLeaveStartTimeTv'");
        // The field name `mLeaveEndTiemTv` must match the activity's declaration exactly.
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mLeaveEndTiemTv'");
        target.mLeaveEndTiemTv = (TextView) finder.castView(view, R.id.tv_end_time, "field 'mLeaveEndTiemTv'");
        view = finder.findRequiredView(source, R.id.tv_leave_reason, "field 'mLeaveReasonTv'");
        target.mLeaveReasonTv = (TextView) finder.castView(view, R.id.tv_leave_reason, "field 'mLeaveReasonTv'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that `inject` assigned, in the same order.
        target.mBack = null;
        target.mTitle = null;
        target.mBabyGoSchoolInfo = null;
        target.mDateTv = null;
        target.mWeekTv = null;
        target.mStatusTv = null;
        target.mBabyNameTv = null;
        target.mBabyHead = null;
        target.mLeaveLayout = null;
        target.mLeaveStartTimeTv = null;
        target.mLeaveEndTiemTv = null;
        target.mLeaveReasonTv = null;
    }
}
