/*
 * Reads screen metrics: the width in pixels and a dp-to-pixel conversion.
 */
package com.github.cytetec.library.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * The screen width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
