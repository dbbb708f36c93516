/*
 * Glide bitmap transformation that redraws an image through a rounded-rectangle path, rounding all
 * four corners, only the top two or only the left two. The radius is converted from dp to pixels
 * once, in the constructor. equals, hashCode and updateDiskCacheKey all build on the same radius
 * and type, so Glide's memory and disk caches treat equal transforms as the same result.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换。radius 单位 dp；type 选择圆角：0 四角，3 上边两角，5 左边两角
 */
public class GlideRoundTransform extends BitmapTransformation {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_TOP = 3;
    public static final int TYPE_LEFT = 5;

    private final float radius;
    private final int type;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, TYPE_ALL);
    }

    public GlideRoundTransform(Context context, int dp, int type) {
        // 4dp at density 3 stores 12.0 pixels, so the stored radius, and the cache keys built from
        // it, depend on the device.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the input's size regardless of outWidth and outHeight, and the bitmap
        // is taken from Glide's pool for reuse.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = radius;
        float[] radii;
        if (type == TYPE_TOP) {
            // radii holds x,y pairs clockwise from the top-left: top-left, top-right,
            // bottom-right, bottom-left.
            radii = new float[]{r, r, r, r, 0, 0, 0, 0};
        } else if (type == TYPE_LEFT) {
            radii = new float[]{r, r, 0, 0, 0, 0, r, r};
        } else {
            // Any type other than TYPE_TOP or TYPE_LEFT, not only TYPE_ALL, rounds all four
            // corners.
            radii = new float[]{r, r, r, r, r, r, r, r};
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).type == type;
    }

    @Override
    public int hashCode() {
        return (GlideRoundTransform.class.getName() + radius + type).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((GlideRoundTransform.class.getName() + radius + type).getBytes(Charset.forName("UTF-8")));
    }
}
