/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a named point of interest.
 */
package com.tencent.tencentmap.mapsdk.search;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;

public class PoiItem {

    public GeoPoint point;
    public String name;
}
