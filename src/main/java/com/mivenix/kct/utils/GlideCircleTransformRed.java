/*
 * Crops the picture to a circle as its parent does, then strokes a ring in the main colour onto
 * that same bitmap. Its own cache key keeps ringed and plain results apart.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.mivenix.kct.R;

import java.security.MessageDigest;

/**
 * A round head with a ring in the app's red around it.
 */
public class GlideCircleTransformRed extends GlideCircleTransform {

    private static final byte[] ID = "com.mivenix.kct.utils.GlideCircleTransformRed".getBytes();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlideCircleTransformRed(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(ContextCompat.getColor(context, R.color.main_color));
        // Two density-independent pixels, e.g. 4 px at density 2.
        ring.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // Pulling the radius in by half the stroke keeps the whole ring inside the bitmap: a 100
        // px circle with a 4 px stroke draws at radius 48, covering 46 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - ring.getStrokeWidth() / 2, ring);
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
