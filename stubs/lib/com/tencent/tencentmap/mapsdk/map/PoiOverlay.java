/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): points of interest drawn as
 * plain round markers with their names.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.tencent.tencentmap.mapsdk.search.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends Overlay {

    private final List<PoiItem> poiItems = new ArrayList<>();

    public void setPoiItems(List<PoiItem> items) {
        poiItems.clear();
        if (items != null) poiItems.addAll(items);
    }

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(32);
        for (PoiItem item : poiItems) {
            if (item.point == null) continue;
            PointF p = mapView.toPixels(item.point);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 18, paint);
            paint.setColor(Color.BLACK);
            if (item.name != null) canvas.drawText(item.name, p.x + 24, p.y + 10, paint);
        }
    }
}
