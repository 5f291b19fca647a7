/*
 * Stand-in for the Tencent map SDK's map view (com.tencent.tencentmap.mapsdk, which no registry
 * serves; a map renderer): a plain view that keeps the centre, zoom and overlays it is given and
 * draws the overlays' points as markers on a plain background, without tiles.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    GeoPoint center;
    int zoom = 10;
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    public void clearAllOverlays() {
        overlays.clear();
        invalidate();
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        overlays.clear();
    }

    /** Where a point falls on the view: the centre in the middle, 256 * 2^zoom pixels round the globe. */
    PointF toPixels(GeoPoint point) {
        double perDegree = 256 * Math.pow(2, zoom) / 360.0;
        GeoPoint c = center == null ? point : center;
        float x = getWidth() / 2f + (float) ((point.getLongitudeE6() - c.getLongitudeE6()) / 1E6 * perDegree);
        float y = getHeight() / 2f - (float) ((point.getLatitudeE6() - c.getLatitudeE6()) / 1E6 * perDegree);
        return new PointF(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 240, 226));
        for (Overlay overlay : overlays) overlay.draw(canvas, this);
    }
}
