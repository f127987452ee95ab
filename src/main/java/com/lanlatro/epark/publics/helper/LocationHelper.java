/*
 * Singleton that turns the device position into NearInfo's shared location. It then notifies RxBus
 * subscribers under TAG_REQ_LOC, sending the provider's name as the event. AppHelper.init must
 * have run first, because the LocationManager comes from that context.
 */
package com.lanlatro.epark.publics.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.util.AppUtil;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Locates the device through LocationManager, keeps the position as NearInfo.getLocationData()
 * and posts Helper_REQ_LOC on RxBus. The last known position of an enabled provider is used at
 * once; without one, a single update is asked for.
 */
public class LocationHelper {
    public static final String TAG_REQ_LOC = "Helper_REQ_LOC";

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void requestLocation() {
        LocationManager manager = (LocationManager) AppHelper.getInstance().getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        try {
            // Checks the enabled providers in the order the platform lists them and takes the
            // first non-null last-known fix, however old it is.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocated(last);
                    return;
                }
            }
            // This is reached only when no enabled provider had a cached fix. The return inside
            // the loop means only the first enabled provider is asked. With no provider enabled,
            // nothing happens and no event is posted.
            for (String provider : manager.getProviders(true)) {
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        onLocated(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // Without location permission the platform throws SecurityException. It is only
            // logged, so callers receive no event.
            AppUtil.log("location permission missing: " + e.getMessage());
        }
    }

    private void onLocated(Location location) {
        // The shared position is replaced before the event is posted, so subscribers read the new
        // value from NearInfo.
        NearInfo.setLocationData(new LatLng(location.getLatitude(), location.getLongitude()));
        RxBus.getDefault().post(location.getProvider(), TAG_REQ_LOC);
    }
}
