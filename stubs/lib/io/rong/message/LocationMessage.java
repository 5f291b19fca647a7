/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private final String poi;

    private LocationMessage(String poi) {
        this.poi = poi;
    }

    /**
     * Drops lat, lng and imgUri, unlike the SDK.
     */
    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(poi);
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public String getSummary() {
        return "[位置] " + poi;
    }
}
