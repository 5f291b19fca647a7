/*
 * Binds the five views that BabyCourseDeanActivity fields are annotated with. `inject` looks up
 * each required view by id in `source` and casts it to the field's type. `reset` sets the same
 * fields back to null. The quoted field names are only used in ButterKnife's error message when a
 * view is missing or has the wrong type.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.ui.view.PinnedHeaderExpandableListView;

public class BabyCourseDeanActivity$$ViewInjector<T extends BabyCourseDeanActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails at once if the layout has no view with this id, so the layout
        // must contain every id listed here.
        view = finder.findRequiredView(source, R.id.expand_listview, "field 'mBabyCourse'");
        target.mBabyCourse = (PinnedHeaderExpandableListView) finder.castView(view, R.id.expand_listview, "field 'mBabyCourse'");
        view = finder.findRequiredView(source, R.id.ns_class_name, "field 'nsClassName'");
        target.nsClassName = (NiceSpinner) finder.castView(view, R.id.ns_class_name, "field 'nsClassName'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        // The back control is stored as a plain View, so it needs no cast.
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
        target.mToolBar = (RelativeLayout) finder.castView(view, R.id.toolBar, "field 'mToolBar'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that `inject` set, so the activity no longer holds its old
        // views.
        target.mBabyCourse = null;
        target.nsClassName = null;
        target.mBack = null;
        target.mTitle = null;
        target.mToolBar = null;
    }
}
