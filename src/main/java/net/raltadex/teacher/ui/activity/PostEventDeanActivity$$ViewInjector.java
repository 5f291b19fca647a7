/*
 * Binds the event-list screen's views to the activity's fields by layout id through ButterKnife,
 * and reset sets each of the six fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class PostEventDeanActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.PostEventDeanActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(
            final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. findRequiredView fails with the quoted field text when the id is
        // absent from the layout, and castView converts the view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mEvents'");
        target.mEvents = finder.castView(view, R.id.listview, "field 'mEvents'");
        view = finder.findRequiredView(source, R.id.ns_class_name, "field 'nsClassName'");
        target.nsClassName = finder.castView(view, R.id.ns_class_name, "field 'nsClassName'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
        // mBack is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void reset(T target) {
        // Nulls the same fields that inject set, so the activity keeps no view references after
        // reset.
        target.mEvents = null;
        target.nsClassName = null;
        target.mTitle = null;
        target.mToolBar = null;
        target.mBack = null;
        target.mRefresh = null;
    }
}
