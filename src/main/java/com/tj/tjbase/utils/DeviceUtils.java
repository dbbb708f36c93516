/*
 * Returns the device brand from Build.BRAND.
 */
package com.tj.tjbase.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
