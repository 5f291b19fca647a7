/*
 * Binds the views of SafeTransferDeanActivity's layout to its fields and releases them again.
 * inject looks up each of the seven ids through the ButterKnife finder, which fails with the
 * quoted field description when an id is absent from the source. It then casts the view to the
 * field's declared type and stores it on the target. reset nulls the same seven fields, so the
 * activity keeps no view references afterward.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class SafeTransferDeanActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.SafeTransferDeanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ns_class_name, "field 'nsClassName'");
    target.nsClassName = finder.castView(view, R.id.ns_class_name, "field 'nsClassName'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // No cast is needed because mBack is declared as a plain View.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mtitle'");
    target.mtitle = finder.castView(view, R.id.title, "field 'mtitle'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
  }

  @Override public void reset(T target) {
    target.et_search = null;
    target.btn_search = null;
    target.gridView = null;
    target.nsClassName = null;
    target.mBack = null;
    target.mtitle = null;
    target.mRefreshView = null;
  }
}
