/*
 * Replaces a span of text with a coloured rounded box holding its own label. The constructor
 * resolves the two colours and turns every dp size into pixels once. getSize reports the box width
 * plus a fixed 4dp gap, so the following text moves right. draw paints the box centred vertically
 * in the line and the label centred inside it. The text the span covers is not drawn; only the
 * label given to the constructor shows.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * A badge in front of a title: the text in a rounded box (colours as resources, sizes in dp).
 */
public class IconTextSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final String text;
    private final float height;
    private final float textSize;
    private final float radius;
    private final float rightMargin;
    private final float padding;

    public IconTextSpan(Context context, int bgColorResId, int textColorResId, String text, int heightDp, int textSizeDp, int radiusDp, int paddingDp) {
        this.bgColor = context.getResources().getColor(bgColorResId);
        this.textColor = context.getResources().getColor(textColorResId);
        this.text = text;
        this.height = dp(context, heightDp);
        this.textSize = dp(context, textSizeDp);
        this.radius = dp(context, radiusDp);
        this.padding = dp(context, paddingDp);
        this.rightMargin = dp(context, 4);
    }

    private static float dp(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Measures with a fresh paint at the badge's own text size, not the line's paint, so the badge
     * keeps its size whatever the surrounding text size is; e.g. a 40px label with 4px padding
     * gives 48px.
     */
    private float boxWidth() {
        Paint p = new Paint();
        p.setTextSize(textSize);
        return p.measureText(text) + 2 * padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence t, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the badge does not change the line height, and a box taller
        // than the line extends beyond it.
        return Math.round(boxWidth() + rightMargin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence t, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(bgColor);
        // Centres the box between the line's top and bottom; e.g. top 0, bottom 60 and height 40
        // give boxTop 10.
        float boxTop = (top + bottom - height) / 2;
        canvas.drawRoundRect(new RectF(x, boxTop, x + boxWidth(), boxTop + height), radius, radius, bg);
        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(textColor);
        tp.setTextSize(textSize);
        Paint.FontMetrics m = tp.getFontMetrics();
        // Places the baseline so that ascent and descent balance about the box's middle, which
        // centres the glyphs vertically.
        canvas.drawText(text, x + padding, boxTop + height / 2 - (m.ascent + m.descent) / 2, tp);
    }
}
