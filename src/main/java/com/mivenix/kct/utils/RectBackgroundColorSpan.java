package com.mivenix.kct.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws the spanned text in its own colour on a rectangle of the background colour.
 */
public class RectBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RectBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRect(x, top, x + paint.measureText(text, start, end), bottom, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(color);
    }
}
