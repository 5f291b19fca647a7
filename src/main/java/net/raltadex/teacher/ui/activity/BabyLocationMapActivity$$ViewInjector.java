/*
 * Binds four fields of the map activity to views from its layout, casting each to the field's
 * type, and reset clears the same fields. The activity calls ButterKnife.inject(this) after
 * setContentView so these lookups can succeed.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.tencentmap.mapsdk.map.MapView;

import net.raltadex.teacher.R;

public class BabyLocationMapActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.BabyLocationMapActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup throws, quoting the field description, when its id is absent. A layout
   * missing any of these views stops injection at that view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_history_location, "field 'mHistoryLocation'");
    target.mHistoryLocation = (TextView) finder.castView(view, R.id.tv_history_location, "field 'mHistoryLocation'");
    view = finder.findRequiredView(source, R.id.tv_school_car_location, "field 'mSchoolCarLocation'");
    target.mSchoolCarLocation = (TextView) finder.castView(view, R.id.tv_school_car_location, "field 'mSchoolCarLocation'");
  }

  /**
   * Only drops the references; the map view is not paused or destroyed here.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.mTitle = null;
    target.mHistoryLocation = null;
    target.mSchoolCarLocation = null;
  }
}
