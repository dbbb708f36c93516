/*
 * Pixel sizing for views: dp values are rounded to the nearest pixel, view heights are derived
 * from the screen width, and rounded backgrounds convert only their radius through dp2px.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 按宽高比设置控件高度：高 = 屏幕宽 × heightRate / widthRate
     */
    public static void setViewRate(View view, int widthRate, int heightRate) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Multiplying before dividing means integer division truncates only once: a 1080 width at
        // 16:9 gives 1080*9/16 = 607. A widthRate of 0 throws ArithmeticException.
        lp.height = getScreenWidth(view.getContext()) * heightRate / widthRate;
        view.setLayoutParams(lp);
    }

    /**
     * 圆角背景：strokeWidth 边框宽（px），radius 圆角（dp）
     */
    public static void setDrawableBgColor(View view, int strokeWidth, int strokeColor, int bgColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // Only the radius is converted from dp; strokeWidth is used as raw pixels.
        drawable.setCornerRadius(dp2px(view.getContext(), radius));
        view.setBackground(drawable);
    }
}
