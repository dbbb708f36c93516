/*
 * Clips the image's drawing to the largest circle that fits in the middle of the view.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown in a circle (a user's head picture).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Example: a 100 by 80 view gets a circle of radius 40 centred at (50, 40).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Unlike RoundAngleImageView there is no save and restore, so the clip stays on the canvas
        // after the image is drawn.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
