/*
 * Clips children to a rounded rectangle through the view outline instead of drawing a mask.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 子视图按圆角（4dp）裁剪的容器
 */
public class RoundedCornerLayout extends FrameLayout {

    private static final float RADIUS_DP = 4f;

    public RoundedCornerLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels once, at construction; for example, on a density-3 screen this
        // gives 12 px.
        final float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current width and height each time the outline is requested, so the
                // rounded rectangle follows size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline only shapes the shadow and children would still draw
        // square corners.
        setClipToOutline(true);
    }
}
