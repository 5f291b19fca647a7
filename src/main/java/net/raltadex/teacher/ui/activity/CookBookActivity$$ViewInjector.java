/*
 * Binds the cookbook screen's recipe RecyclerView, back view, title TextView and toolbar
 * RelativeLayout from the source by id; reset nulls all four fields.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class CookBookActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.CookBookActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails when its id is missing from the source, naming the
        // field in its message; castView returns the found view as the field's declared type.
        view = finder.findRequiredView(source, R.id.listView_cookbook, "field 'listView_cookbook'");
        target.listView_cookbook = finder.castView(view, R.id.listView_cookbook, "field 'listView_cookbook'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        // mBack is assigned without a cast because the field is a plain View.
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
    }

    @Override public void reset(T target) {
        target.listView_cookbook = null;
        target.mBack = null;
        target.mTitle = null;
        target.mToolBar = null;
    }
}
