/*
 * Clips the image view's drawing to the largest circle centred in its box, so a square picture
 * shows as a disc and a wide box gives a circle whose diameter is the height.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its picture inside the largest circle its box holds (e.g. avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100x60 view the circle is centred at (50, 30) with radius 30.
        float w = getWidth(), h = getHeight();
        // The path is reused on every draw and reset first, so circles from earlier sizes do not
        // pile up in it.
        clip.reset();
        clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        // save and restore bracket the clip so it limits only this view's own drawing, not what
        // the canvas draws afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
