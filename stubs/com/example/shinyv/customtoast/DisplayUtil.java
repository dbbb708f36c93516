// Stand-in for the customtoast library's DisplayUtil (not served): dp to pixels at the screen's density.
package com.example.shinyv.customtoast;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
