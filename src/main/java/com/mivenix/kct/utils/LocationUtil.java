/*
 * Answers one location request through the callback. It first scans the enabled providers' cached
 * fixes, and only when none exists does it ask a single provider for one new fix. A permission
 * denial and a switched-off provider both end in onFail.
 */
package com.mivenix.kct.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The device's location, once: the newest last-known fix of the enabled providers, or else the
 * next fix of the network (or GPS) provider. The caller has asked for the location permission.
 */
public class LocationUtil {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String error);
    }

    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp, so a stale GPS fix loses to a newer
                // network one.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                callBack.onSuccess(best);
                return;
            }
            // Network is chosen when enabled; otherwise GPS is chosen, which the next check may
            // still find disabled.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (!manager.isProviderEnabled(provider)) {
                callBack.onFail("定位服务未开启");
                return;
            }
            // The listener runs on the main looper, so onSuccess is called on the main thread
            // whichever thread made the request.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callBack.onSuccess(location);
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
        } catch (SecurityException e) {
            // getProviders, getLastKnownLocation and requestSingleUpdate throw this when the
            // location permission is missing.
            callBack.onFail("没有定位权限");
        }
    }
}
