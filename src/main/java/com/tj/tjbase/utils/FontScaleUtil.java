/*
 * Sets three fixed text sizes in sp, each scaled by the stored text zoom percentage.
 */
package com.tj.tjbase.utils;

import android.util.TypedValue;
import android.widget.TextView;

import com.tj.tjbase.common.ConfigKeep;

/**
 * 按用户设置的文字缩放（ConfigKeep.getTextZoom，百分比，默认 100）设置列表文字大小
 */
public class FontScaleUtil {

    private static final float STANDARD_SIZE = 16f;
    private static final float BIG_SIZE = 18f;
    private static final float MESSAGE_SIZE = 13f;

    public static void setFontScaleStandardSize(TextView textView) {
        setSize(textView, STANDARD_SIZE);
    }

    public static void setFontScaleBigSize(TextView textView) {
        setSize(textView, BIG_SIZE);
    }

    public static void setFontScaleMessageSize(TextView textView) {
        setSize(textView, MESSAGE_SIZE);
    }

    private static void setSize(TextView textView, float sizeSp) {
        // With zoom 120, the standard 16sp becomes 16 * 120 / 100 = 19.2sp; zoom 100 keeps the
        // base size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp * ConfigKeep.getTextZoom(100) / 100f);
    }
}
