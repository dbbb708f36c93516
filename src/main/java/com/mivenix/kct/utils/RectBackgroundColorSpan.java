/*
 * A ReplacementSpan that paints its characters over a filled rectangle. getSize reserves the text
 * width plus a third of the text size. draw fills that width from top to bottom in the background
 * colour, then draws the text shifted right by a sixth of the text size, so the padding is split
 * evenly on both sides.
 */
package com.mivenix.kct.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws its characters in a filled box: the box in one colour, the text in the other.
 */
public class RectBackgroundColorSpan extends ReplacementSpan {

    private final int textColor;
    private final int bgColor;

    public RectBackgroundColorSpan(int bgColor, int textColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // At a 36px text size, text measuring 100px takes 100 + 12 = 112px, and 6px of that sits
        // on each side.
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize() / 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float pad = paint.getTextSize() / 6;
        paint.setColor(bgColor);
        canvas.drawRect(x, top, x + getSize(paint, text, start, end, null), bottom, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        // The Paint is shared with the rest of the line, so its colour is restored or the
        // following text would draw in textColor.
        paint.setColor(color);
    }
}
