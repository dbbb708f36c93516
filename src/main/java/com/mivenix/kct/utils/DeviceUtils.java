/*
 * Reads device and app facts through the base module's application context or a given context. The
 * version lookups share one package query, whose failure turns into empty or zero results.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;

import com.tj.tjbase.TJBase;

/**
 * The device's id, the app's name and version, and screen sizes.
 */
public class DeviceUtils {

    /** The device's Android id, "" when it cannot be read. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(TJBase.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppName() {
        Context context = TJBase.getInstance().getContext();
        // loadLabel gives the manifest label, or the package name when no label is set.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The app's version name, "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version code, 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2Px(float dp) {
        // Uses the system display density, not a given context's. For example, 3 dp at density
        // 2.75 is 8.25, rounded to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for no extra sections. The checked exception is mapped to null so both
            // version getters fall back.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
