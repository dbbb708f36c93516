/*
 * Forces the frame's height from its width by a ratio, then measures the children against that
 * exact height.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width: square until setScale gives another width to height
 * ratio.
 */
public class SquareView extends FrameLayout {

    private int scaleWidth = 1;
    private int scaleHeight = 1;

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(int width, int height) {
        // Non-positive values are ignored, so scaleWidth never becomes zero in the division in
        // onMeasure.
        if (width > 0 && height > 0) {
            this.scaleWidth = width;
            this.scaleHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The long product avoids int overflow; e.g. width 1080 after setScale(16, 9) gives 1080 *
        // 9 / 16 = 607.
        int height = (int) ((long) width * scaleHeight / scaleWidth);
        // EXACTLY makes the parent's height spec irrelevant: the frame and its children get this
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
