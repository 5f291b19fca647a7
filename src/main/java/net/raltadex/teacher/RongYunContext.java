/*
 * Singleton that registers a location provider with the messaging library and keeps the callback
 * of the most recent location request. init must run first: it creates the instance that stores
 * the context and installs the provider, whereas getInstance() alone builds one with neither.
 */
package net.raltadex.teacher;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;

import net.raltadex.teacher.ui.activity.SOSOLocationActivity;

public class RongYunContext {

    public Context mContext;

    private static RongYunContext mRongYunContext;

    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;

    public static RongYunContext getInstance() {
        if (mRongYunContext == null) {
            mRongYunContext = new RongYunContext();
        }
        return mRongYunContext;
    }

    private RongYunContext() {

    }

    private RongYunContext(Context context) {

        mContext = context;
        mRongYunContext = this;
        RongIM.setLocationProvider(new LocationProvider());

    }

    static class LocationProvider implements RongIM.LocationProvider {

        @Override
        public void onStartLocation(Context context, LocationCallback callback) {
            // Stores the callback for getLastLocationCallback, replacing any earlier one, before
            // the map screen opens; the new-task flag allows starting from a non-Activity context.
            RongYunContext.getInstance().setLastLocationCallback(callback);
            Intent intent = new Intent(context, SOSOLocationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    public static void init(Context context) {
        mRongYunContext = new RongYunContext(context);
    }


    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        this.mLastLocationCallback = lastLocationCallback;
    }

}
