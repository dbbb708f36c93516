/*
 * Every constructor funnels into the three-argument one, which asks AppThemeManager once whether
 * the gray theme is on and, if so, sets a zero-saturation colour filter. A theme change made later
 * does not affect views that already exist.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.config.apptheme.AppThemeManager;

/**
 * 图片控件：灰色主题时显示为灰度
 */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        this(context, null);
    }

    public JImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (AppThemeManager.getInstance().isGrayTheme()) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 collapses each pixel to its luminance, so the image draws in grayscale.
            matrix.setSaturation(0);
            // Any later setColorFilter call on this view replaces the grayscale filter.
            setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }
}
