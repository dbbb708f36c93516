package cn.rongcloud.live.controller;

import com.mivenix.kct.CTDSBApplication;

public class CommonUtil {

    // Converts a dp value to pixels, rounded to the nearest whole pixel.
    public static  int dip2px(float dpValue) {
        // Density is read from the application context, so this works without an Activity at hand.
        final float scale = CTDSBApplication.getmContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the result. For example, 3dp at density 1.5 gives
        // 4.5 and becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
