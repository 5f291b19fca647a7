/*
 * Lets the user share a location in a chat. On create it takes the newest last-known fix from the
 * GPS and network providers and shows it as coordinates; confirming hands that fix, or a failure,
 * to the callback RongYunContext holds, then clears the callback and closes.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import java.util.Locale;

import net.raltadex.teacher.R;
import net.raltadex.teacher.RongYunContext;

/**
 * Picks a location to share in a chat; started by RongYunContext's location provider. Shows the
 * current position and hands it back through the provider's callback.
 */
public class SOSOLocationActivity extends BaseActivity {

    private Location mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soso_location);
        setImmerseLayout(findViewById(R.id.head_bar));
        ((TextView) findViewById(R.id.title)).setText(R.string.location_title);
        mLocation = lastKnownLocation();
        ((TextView) findViewById(R.id.tv_location)).setText(mLocation == null ? getString(R.string.location_unknown)
                : getPoi(mLocation));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Keeps the newer of the two fixes: a GPS fix timed 1000 and a network fix timed 5000
            // give the network one. A provider with no fix is skipped.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (SecurityException e) {
            return null;
        }
        return location;
    }

    private String getPoi(Location location) {
        // Locale.CHINA fixes the decimal point, and coordinates show to five places, so 39.9042
        // prints as 39.90420.
        return String.format(Locale.CHINA, "我的位置 (%.5f, %.5f)", location.getLatitude(), location.getLongitude());
    }

    private void sendLocation() {
        RongIM.LocationProvider.LocationCallback callback = RongYunContext.getInstance().getLastLocationCallback();
        // With no fix the user is told and the chat hears a failure; with no waiting callback the
        // screen just closes.
        if (mLocation == null) {
            showToast(getString(R.string.location_unknown));
            if (callback != null) callback.onFailure(getString(R.string.location_unknown));
        } else if (callback != null) {
            callback.onSuccess(LocationMessage.obtain(mLocation.getLatitude(), mLocation.getLongitude(), getPoi(mLocation), null));
        }
        // Cleared in every case so a later picker cannot answer a request that has already been
        // settled.
        RongYunContext.getInstance().setLastLocationCallback(null);
        finish();
    }
}
