/*
 * Binds the album screen's views to the activity's fields by layout id through ButterKnife, and
 * reset sets each of the five bound fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class PostKindergartenAlbumActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.PostKindergartenAlbumActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(
            final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text if the layout lacks the id, and
        // castView gives the view the field's declared type.
        view = finder.findRequiredView(source, R.id.listview, "field 'albumList'");
        target.albumList = finder.castView(view, R.id.listview, "field 'albumList'");
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        // mBack is a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields inject assigned.
        target.albumList = null;
        target.tv_title = null;
        target.mBack = null;
        target.mToolBar = null;
        target.mRefresh = null;
    }
}
