/*
 * A Glide bitmap transformation that crops each picture to a circle. Equality, hash and disk cache
 * key all depend only on the class, so every instance counts as the same transformation for
 * Glide's caches.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Shows a picture as a circle (heads, round icons).
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final byte[] ID = "com.mivenix.kct.utils.GlideCircleTransform".getBytes();

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes keeps a subclass, such as the red-ring version, from matching
        // this one in the memory cache.
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
