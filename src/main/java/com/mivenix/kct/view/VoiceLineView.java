/*
 * Each setVolume redraws one sine wave across the whole width; the volume only scales how far the
 * wave swings from the middle.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量线：按最近的音量（分贝）画一条随音量起伏的折线
 */
public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
        paint.setColor(0xff3f8ef0);
    }

    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float mid = getHeight() / 2f;
        // Volume 60 or more fills half the height; e.g. height 200 and volume 30 give mid 100 and
        // a swing of 50 px.
        float amp = Math.min(mid, mid * volume / 60f);
        float lastX = 0, lastY = mid;
        // Short straight segments every 8 px approximate the wave; x / 20 radians repeats about
        // every 126 px.
        for (int x = 0; x <= w; x += 8) {
            float y = mid + (float) (amp * Math.sin(x / 20.0));
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
    }
}
