/*
 * Clips the image view's drawing to its full box with corners rounded by 8dp, converted to pixels
 * on each draw.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture with rounded corners (the blurred backdrop of a followed account's card).
 */
public class CustomRoundAngleImageView extends ImageView {

    private static final float RADIUS_DP = 8;

    /**
     * The path and rectangle are reused on every draw, so onDraw creates no new objects.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public CustomRoundAngleImageView(Context context) {
        super(context);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At density 2.0 the corner radius comes to 16 pixels.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the superclass's drawing of the picture.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
