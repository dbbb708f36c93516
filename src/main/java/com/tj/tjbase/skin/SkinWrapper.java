/*
 * Eagerly created singleton that loads drawables from the application context held by TJBase.
 */
package com.tj.tjbase.skin;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.TJBase;

/**
 * 换肤：没有皮肤包时取应用自己的资源
 */
public class SkinWrapper {

    private static final SkinWrapper INSTANCE = new SkinWrapper();

    public static SkinWrapper getInstance() {
        return INSTANCE;
    }

    public Drawable getSkinDrawable(int resId) {
        // An unknown resource id makes ContextCompat throw Resources.NotFoundException.
        return ContextCompat.getDrawable(TJBase.getInstance().getContext(), resId);
    }
}
