/*
 * Binds four views of TeacherSendNoticeS3Activity. inject finds each by resource id in source,
 * casts all but the back view to its widget type and assigns it to target's field. reset clears
 * the same four fields.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class TeacherSendNoticeS3Activity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.TeacherSendNoticeS3Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (RecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is declared as a plain View, so it is stored without castView.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mComfirm'");
    target.mComfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mComfirm'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.mBack = null;
    // Once cleared, the fields stay null until inject runs again.
    target.mTitle = null;
    target.mComfirm = null;
  }
}
