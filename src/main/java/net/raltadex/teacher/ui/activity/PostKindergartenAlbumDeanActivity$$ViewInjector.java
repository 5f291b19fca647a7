/*
 * Binds the album screen's five views from a layout to the activity's fields and releases them
 * again. inject looks up each required view by resource ID and casts it to the field's declared
 * type, and reset sets the same five fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;

public class PostKindergartenAlbumDeanActivity$$ViewInjector<T extends PostKindergartenAlbumDeanActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'albumList'");
        target.albumList = finder.castView(view, R.id.listview, "field 'albumList'");
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        // mBack is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.ns_class_name, "field 'nsClassName'");
        target.nsClassName = finder.castView(view, R.id.ns_class_name, "field 'nsClassName'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void reset(T target) {
        target.albumList = null;
        target.tv_title = null;
        target.mBack = null;
        target.nsClassName = null;
        target.mRefresh = null;
    }
}
