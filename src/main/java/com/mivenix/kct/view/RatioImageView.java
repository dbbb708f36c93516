/*
 * Measures the view as its full offered width and a height worked out from two weights set in
 * code; until both are positive it measures as a plain ImageView.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width by the given weights, e.g. 16 by 9 for banners.
 */
public class RatioImageView extends AppCompatImageView {

    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (horizontalWeight > 0 && verticalWeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division: width 1080 with weights 16 and 9 gives 1080 * 9 / 16 = 607.
            int height = width * verticalWeight / horizontalWeight;
            // The height spec is not read here, so the height given in the layout has no effect.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
