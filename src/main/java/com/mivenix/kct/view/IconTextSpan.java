package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A small label drawn in place of the spanned text (e.g. "专题" before a title): its text in a
 * rounded box of the given colours, height, text size, right margin and corner radius (dp / sp).
 */
public class IconTextSpan extends ReplacementSpan {

    private final String text;
    private final int bgColor;
    private final int textColor;
    private final float height;
    private final float textSize;
    private final float rightMargin;
    private final float radius;
    private final float padding;

    public IconTextSpan(Context context, int bgColorRes, int textColorRes, String text, float heightDp,
                        float textSizeSp, float rightMarginDp, float radiusDp) {
        this.text = text;
        this.bgColor = ContextCompat.getColor(context, bgColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.height = dp(context, heightDp);
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        this.rightMargin = dp(context, rightMarginDp);
        this.radius = dp(context, radiusDp);
        this.padding = dp(context, 3);
    }

    private static float dp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private float boxWidth() {
        Paint p = new Paint();
        p.setTextSize(textSize);
        return p.measureText(text) + padding * 2;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (boxWidth() + rightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        float boxTop = top + (bottom - top - height) / 2;
        p.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, boxTop, x + boxWidth(), boxTop + height), radius, radius, p);
        p.setColor(textColor);
        p.setTextSize(textSize);
        Paint.FontMetrics m = p.getFontMetrics();
        float baseline = boxTop + height / 2 - (m.ascent + m.descent) / 2;
        canvas.drawText(text, x + padding, baseline, p);
    }
}
