package com.tj.baoliao.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import gaode.zhongjh.com.common.engine.ImageEngine;

/**
 * Loads the picker's pictures with Glide, at the size the picker asks for.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).centerCrop().into(imageView);
    }
}
