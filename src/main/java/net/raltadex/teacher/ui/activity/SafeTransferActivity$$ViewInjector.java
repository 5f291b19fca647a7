/*
 * Binds the pick-up screen's seven views from a layout to the activity's fields and releases them
 * again. inject finds each required view by resource ID and casts it to the field's declared type,
 * so a layout lacking an ID, or holding a view of another type, fails during injection. reset sets
 * the same fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import net.raltadex.teacher.R;

public class SafeTransferActivity$$ViewInjector<T extends SafeTransferActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchNameEt'");
        target.mSearchNameEt = finder.castView(view, R.id.et_search, "field 'mSearchNameEt'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
        target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.tv_join_in, "field 'mJoinIn'");
        target.mJoinIn = finder.castView(view, R.id.tv_join_in, "field 'mJoinIn'");
        view = finder.findRequiredView(source, R.id.tv_leave, "field 'mLeave'");
        target.mLeave = finder.castView(view, R.id.tv_leave, "field 'mLeave'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
        // Views are looked up one after another, so when several IDs are missing the first one in
        // this sequence is the one reported.
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
    }

    @Override
    public void reset(T target) {
        target.mSearchNameEt = null;
        target.btn_search = null;
        target.gridView = null;
        target.mJoinIn = null;
        target.mLeave = null;
        target.mTitleTv = null;
        target.mRefreshView = null;
    }
}
