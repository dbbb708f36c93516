/*
 * Sizes a ViewPager so each page keeps a 16:9 shape at a chosen fraction of the usable screen
 * width, and sets the gap between pages.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;

public class ViewPagerHelper {

    public static void resetViewPagerHeight(Context context, ViewPager viewPager, float percent) {
        viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        int width = ScreenUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelOffset(R.dimen.item_margin_left) + context.getResources().getDimensionPixelOffset(R.dimen.item_margin_right));
        // The height is 9/16 of the scaled width; for example, a width of 1000 px and percent 1.0
        // give 1000 × 9/16 = 562.5, truncated to 562.
        int height = (int) ((width * percent * (9.0f / 16.0f)) );
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);
    }

    private static int pageMarginSize(float percent) {
        if (percent == 0) return 0;
        return Math.round(1f / percent) - 1;
    }
}
