/*
 * Binds the baby-course screen's views onto a BabyCourseActivity. inject finds each required view
 * by id in the source and casts all but the back button to their field types. reset nulls the four
 * fields again. A missing view fails injection with the quoted field name.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PinnedHeaderExpandableListView;

public class BabyCourseActivity$$ViewInjector<T extends BabyCourseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expand_listview, "field 'mBabycourse'");
    target.mBabycourse = (PinnedHeaderExpandableListView) finder.castView(view, R.id.expand_listview, "field 'mBabycourse'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // The back view is stored without a cast because its field is a plain View.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = (RelativeLayout) finder.castView(view, R.id.toolBar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mBabycourse = null;
    target.mBack = null;
    target.mTitle = null;
    target.mToolBar = null;
  }
}
