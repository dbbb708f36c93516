/*
 * Keeps one Baidu LocationClient for the process. Every getInstance call merges the caller's GPS
 * and address wishes into shared flags and pushes a fresh option to the client. Callers then
 * register listeners and start or stop that one client.
 */
package com.tj.liblocation.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: one location client for the app; each caller says whether it wants GPS and the address
 * (province, city) with the position.
 */
public class LocationServiceHelp {

    private static LocationServiceHelp instance;
    private final LocationClient client;
    private boolean openGps;
    private boolean needAddress;

    private LocationServiceHelp(Context context) {
        // The application context is kept so the singleton holds no Activity; only the first
        // caller's context is ever used.
        client = new LocationClient(context.getApplicationContext());
    }

    public static synchronized LocationServiceHelp getInstance(Context context, boolean openGps, boolean needAddress) {
        if (instance == null) {
            instance = new LocationServiceHelp(context);
        }
        LocationClientOption option = new LocationClientOption();
        // Flags are OR-ed and never cleared: after (true, false) then (false, true), both are on
        // for every later caller.
        instance.openGps |= openGps;
        instance.needAddress |= needAddress;
        option.setOpenGps(instance.openGps);
        option.setIsNeedAddress(instance.needAddress);
        // A new option replaces the previous one each time, rebuilt from the merged flags.
        instance.client.setLocOption(option);
        return instance;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
