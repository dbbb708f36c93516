package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The picture at the top of the personal page, its lower edge cut in an arc.
 */
public class PerfectArcView extends ImageView {

    private final Path arc = new Path();

    public PerfectArcView(Context context) {
        super(context);
    }

    public PerfectArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at url. */
    public void setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        arc.reset();
        arc.moveTo(0, 0);
        arc.lineTo(w, 0);
        arc.lineTo(w, h * 0.8f);
        arc.quadTo(w / 2f, h * 1.2f, 0, h * 0.8f);
        arc.close();
        canvas.save();
        canvas.clipPath(arc);
        super.onDraw(canvas);
        canvas.restore();
    }
}
