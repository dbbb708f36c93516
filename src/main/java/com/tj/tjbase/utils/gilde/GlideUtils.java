/*
 * Loads images into ImageViews with Glide, choosing a crop style (center crop, none, circle,
 * rounded corners or blur) and a placeholder that also serves as the error image. Requests are
 * bound to the ImageView or Context passed in, so Glide ties loading to that view's or screen's
 * lifecycle. Rounded loads chain CenterCrop before GlideRoundTransform, so the corners are cut on
 * the cropped image.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    public static void loadImage(ImageView iv, String url) {
        loadImage(iv, url, R.mipmap.tjbase_default_bg);
    }

    /**
     * @param options 旧接口的配置名（"options" 等），都使用默认占位图
     */
    public static void loadImage(ImageView iv, String url, String options) {
        // The options string is not read; this overload behaves like loadImage(iv, url).
        loadImage(iv, url, R.mipmap.tjbase_default_bg);
    }

    public static void loadImage(ImageView iv, String url, @DrawableRes int placeholder) {
        Glide.with(iv).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(iv);
    }

    /**
     * 不做裁剪，按控件的 scaleType 显示
     */
    public static void loadImageNoTransform(ImageView iv, String url, @DrawableRes int placeholder) {
        // dontTransform skips Glide's default crop, so the ImageView's own scaleType decides the
        // fit.
        Glide.with(iv).load(url).dontTransform().placeholder(placeholder).error(placeholder).into(iv);
    }

    /**
     * 拉伸填满控件
     */
    public static void loadFitXY(String url, ImageView iv) {
        // The scale type stays FIT_XY on the view after this call.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(iv).load(url).dontTransform().placeholder(R.mipmap.tjbase_default_bg)
                .error(R.mipmap.tjbase_default_bg).into(iv);
    }

    public static void loadGif(Context context, @DrawableRes int resId, ImageView iv) {
        Glide.with(context).asGif().load(resId).into(iv);
    }

    /**
     * 高斯模糊
     */
    public static void loadBlur(ImageView iv, String url) {
        // The arguments are the blur radius and the factor by which the image is scaled down
        // before blurring.
        Glide.with(iv).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .placeholder(R.mipmap.tjbase_default_bg).error(R.mipmap.tjbase_default_bg).into(iv);
    }

    public static void loadCircleImage(ImageView iv, String url) {
        loadCircleImage(iv, url, R.mipmap.defaultavatar);
    }

    public static void loadCircleImage(ImageView iv, String url, @DrawableRes int placeholder) {
        Glide.with(iv).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(iv);
    }

    /**
     * 用户头像（圆形）
     */
    public static void loadUserPhotoCircleImage(ImageView iv, String url) {
        loadCircleImage(iv, url, R.mipmap.tjbase_default_user);
    }

    public static void loaderCircleHead(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).circleCrop().placeholder(R.mipmap.defaultavatar)
                .error(R.mipmap.defaultavatar).into(iv);
    }

    public static void loaderUserHead(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).circleCrop().placeholder(R.mipmap.tjbase_default_user)
                .error(R.mipmap.tjbase_default_user).into(iv);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loaderRoundImage(String url, ImageView iv, int radius) {
        // radius is in dp; GlideRoundTransform converts it using the view's display density.
        Glide.with(iv).load(url).transform(new CenterCrop(), new GlideRoundTransform(iv.getContext(), radius))
                .placeholder(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_round_bg).into(iv);
    }

    /**
     * 圆角图片（4dp），地址为空时显示默认图
     */
    public static void loaderHanldeRoundImage(String url, ImageView iv) {
        // A null or empty URL loads the default drawable instead, which then gets the same crop
        // and 4dp corners. The Object cast lets the conditional mix an int resource id and a
        // String.
        Glide.with(iv).load(url == null || url.isEmpty() ? (Object) R.mipmap.tjbase_default_bg : url)
                .transform(new CenterCrop(), new GlideRoundTransform(iv.getContext(), 4))
                .placeholder(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_round_bg).into(iv);
    }
}
