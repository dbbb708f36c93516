/*
 * Screen height in pixels from system resources, needing no Context.
 */
package com.tj.tjbase.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
