/*
 * Binds SchoolCarLocationMapActivity's title, bus spinner and map view by id during inject, and
 * reset nulls all three. The spinner field mNsSchoolCar is read from the layout's ns_class_name
 * id, so that layout must contain a view with this id.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class SchoolCarLocationMapActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.SchoolCarLocationMapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ns_class_name, "field 'mNsSchoolCar'");
    target.mNsSchoolCar = finder.castView(view, R.id.ns_class_name, "field 'mNsSchoolCar'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mNsSchoolCar = null;
    target.mMapView = null;
  }
}
