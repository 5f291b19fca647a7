/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): moves its MapView's centre
 * and zoom.
 */
package com.tencent.tencentmap.mapsdk.map;

public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.invalidate();
    }

    public void setZoom(int zoom) {
        mapView.zoom = zoom;
        mapView.invalidate();
    }
}
