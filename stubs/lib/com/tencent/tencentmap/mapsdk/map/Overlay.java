/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): something a MapView draws
 * over its plain background.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;

public abstract class Overlay {

    protected abstract void draw(Canvas canvas, MapView mapView);
}
