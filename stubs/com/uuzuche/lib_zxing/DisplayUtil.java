// Stand-in for lib_zxing (not served): com.uuzuche.lib_zxing.DisplayUtil.
package com.uuzuche.lib_zxing;

import android.content.Context;

/** Screen metrics kept by ZXingLibrary.initDisplayOpinion, and dp to px. */
public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;
    public static int densityDPI;

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
