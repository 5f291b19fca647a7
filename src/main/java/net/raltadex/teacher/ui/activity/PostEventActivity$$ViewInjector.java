/*
 * Binds five view fields of a PostEventActivity to views by resource id, and nulls them in reset.
 * mBack is kept as a plain View, and the others are cast to their declared RecyclerView, TextView,
 * RelativeLayout and BGARefreshLayout types.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import net.raltadex.teacher.R;

public class PostEventActivity$$ViewInjector<T extends PostEventActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The event list RecyclerView is found under the id listview and stored in mEvents.
        view = finder.findRequiredView(source, R.id.listview, "field 'mEvents'");
        target.mEvents = finder.castView(view, R.id.listview, "field 'mEvents'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = view;
        // mRefresh is the pull-to-refresh container whose delegate drives paging in the activity.
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override public void reset(T target) {
        target.mEvents = null;
        target.mTitle = null;
        target.mToolBar = null;
        target.mBack = null;
        target.mRefresh = null;
    }
}
