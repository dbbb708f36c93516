/*
 * Loads images into views through Glide. Per call it picks one of several treatments: a blurred
 * and masked background, GIF-or-still loading based on the file's sniffed type, a width parameter
 * appended to the URL, or floating-ad images whose view is sized from the image. Several methods
 * first fetch the URL as a File only so BitmapUtils.getImageType can read its type. They then
 * start a second Glide request for the same URL as a GIF or a still, and sometimes a third one
 * after measuring. Apart from the blur methods, each loader calls GrayUitls.setGray on the
 * ImageView right after starting its request rather than in a callback; the ImageView keeps that
 * color filter for whatever drawable the request sets later.
 */
package com.mivenix.kct.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivenix.kct.R;
import com.mivenix.kct.base.GlideApp;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载专用类
 */

public class GlideUtils {

    static int imageWidthPixels = 1024;
    static int imageHeightPixels = 768;

    /**
     * 加载高斯模糊背景（加载失败使用默认背景黑色透明）
     *
     * @param view
     * @param path
     */
    public static void loadBlurAndMask(final View view, final String path) {
        // Uses the default background as both the placeholder and the error image, and
        // half-transparent black (ARGB 0x80000000) as the mask for those fallback loads.
        loadBlurAndMask(view, path, R.mipmap.tjbase_default_bg, R.mipmap.tjbase_default_bg, Color.parseColor("#80000000"));
    }

    /**
     * 加载高斯模糊背景（加载失败使用默认背景黑色透明）
     *
     * @param view
     * @param placeholderId 占位图
     */
    public static void loadBlurAndMask(final View view, @DrawableRes int placeholderId) {
        // Delegates with the same half-transparent black mask, so the resource is blurred and then
        // multiplied by that colour.
        loadBlurAndMask(view, placeholderId, Color.parseColor("#80000000"));
    }

    /**
     * 加载高斯模糊背景（加载失败使用默认背景黑色透明）
     *
     * @param view
     * @param path
     */
    public static void loadBlurAndMask(final View view, final String path, @DrawableRes int placeholderId, @DrawableRes int errorId, final int colorMask) {
        // Glide.with throws for a destroyed Activity, so the request is dropped when the view's
        // context is not a live Activity; a view whose context merely wraps an Activity also
        // returns here silently.
        Context context = view.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        // BlurTransformation(25, 3) blurs with radius 25 on a copy downsampled by a factor of 3,
        // which keeps the blur cheap; RESOURCE caching stores the blurred result, so the blur is
        // not recomputed from the source on the next load.
        Glide
                .with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // getCurrent takes the frame currently shown by a state or level drawable,
                        // and the DrawableCompat wrapper receives the colour filter.
                        Drawable drawableWrap = DrawableCompat.wrap(resource.getCurrent());
                        // The success path multiplies by a fixed opaque gray, 0x88 = 136, so each
                        // channel is scaled by 136/255, about 0.53, whatever colorMask is;
                        // colorMask only reaches the placeholder and error loads.
                        drawableWrap.setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
                        // An ImageView gets the drawable as its image, so its scale type applies;
                        // any other view takes it as its background, stretched to the view bounds.
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(drawableWrap);
                        } else {
                            view.setBackground(drawableWrap);
                        }
                    }

                    // Left empty, so the drawable set above stays on the view after the request is
                    // cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // Glide's placeholder drawable is not shown directly; instead a separate
                        // blurred and masked load of placeholderId starts into its own target, so
                        // the placeholder gets the same treatment as the final image.
                        loadBlurAndMask(view, placeholderId, colorMask);
                    }


                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure, the error resource goes through the same blur-and-mask path
                        // with colorMask.
                        loadBlurAndMask(view, errorId, colorMask);
                    }

                });
    }

    /**
     * 加载高斯模糊背景（添加遮罩色）
     *
     * @param view
     * @param resId
     * @param color
     */
    public static void loadBlurAndMask(final View view, @DrawableRes int resId, final int color) {
        // Same live-Activity check as the URL overload; this overload is also what that overload's
        // placeholder and error callbacks call.
        Context context = view.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        Glide
                .with(context)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Drawable drawableWrap = DrawableCompat.wrap(resource.getCurrent());
                        // Uses PorterDuff MULTIPLY, so the blurred drawable's colour channels and
                        // alpha are each scaled by those of the mask colour.
                        drawableWrap.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(drawableWrap);
                        } else {
                            view.setBackground(drawableWrap);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载网络图片
     */
    public static void loaderImageWith_W_H_NO_PlaceHoder(Context context, final String loaderurl, final ImageView iv) {
        // A null context returns before the gray filter is applied.
        if (context == null) {
            return;
        }
        final Context con = context;
        //加载网络图，动态设置view的宽高
        GlideApp.with(context).asFile().load(loaderurl).dontAnimate().into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                String type = BitmapUtils.getImageType(resource);
                // GIFs are requested again as animations with no resizing; iv keeps its current
                // layout params.
                if ("gif".equals(type)) {
                    GlideApp.with(con).asGif().load(loaderurl).into(iv);
                } else {
                    // Decodes the full bitmap from the cached file path; if decoding fails the
                    // view is left unchanged.
                    final Bitmap mHomebitmap = ImageUtils.getBitmap(resource.getAbsolutePath());
                    if (mHomebitmap != null) {
                        int bmpWidth = ScreenUtils.getScreenWidth(con);
                        int screenHeigth = ScreenUtils.getScreenHeight(con);

                        int bitmapWidth = mHomebitmap.getWidth();
                        int bitmapHeight = mHomebitmap.getHeight();
                        // Scales the height to fill the screen width, multiplying before dividing
                        // to keep integer precision; for example, a 1000x500 bitmap on a 1080-wide
                        // screen gives 500*1080/1000 = 540.
                        int bmpHeight = bitmapHeight * bmpWidth / bitmapWidth;
                        ViewGroup.LayoutParams para = iv.getLayoutParams();
                        para.width = bmpWidth;
                        // An image that is taller than the screen once scaled is capped at screen
                        // height and cropped from the top rather than squashed.
                        if (bmpHeight > screenHeigth) {
                            para.height = screenHeigth;
                            iv.setLayoutParams(para);
                            int sx = 0;
                            int sy = 0;
                            int sWidth = bitmapWidth;
                            // Source rows that map to one screen height: a 500x2000 bitmap on a
                            // 1080x1920 screen gives 1920*500/1080 = 888, so the top 500x888
                            // region is clipped and stretched FIT_XY to 1080x1920; the final false
                            // argument keeps mHomebitmap unrecycled.
                            int sheight = screenHeigth * bitmapWidth / bmpWidth;
                            Bitmap photo = ImageUtils.clip(mHomebitmap, sx, sy, sWidth, sheight, false);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(photo);
                        } else {
                            para.height = bmpHeight;
                            iv.setLayoutParams(para);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(mHomebitmap);
                        }
                    }

                }
            }
        });


        // Runs synchronously right after the request is queued; the ImageView color filter carries
        // over to the bitmap set later in the callback.
        GrayUitls.setGray(iv);
    }

    /**
     * 加载gif 图或者正常图片
     *
     * @param context
     * @param image
     * @param iv
     */
    public static void loaderGifORImage(Context context, final String image, final ImageView iv) {
        // A null context returns without graying.
        if (context == null) {
            return;
        }
        final Context con = context;

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        // A null or empty string skips the type probe and goes straight to a plain request whose
        // placeholder and error image are both the default background.
        if (TextUtils.isEmpty(image)) {
            Glide.with(context).load(image).placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(false)
                    .dontAnimate().thumbnail(0.1f)
                    .into(iv);
        } else {
            // The File request only sniffs the type; the image actually shown comes from a second
            // request for the same URL made inside the callback.
            GlideApp.with(context).asFile().load(image).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String type = BitmapUtils.getImageType(resource);
                    // GIFs load as animations with only a placeholder; stills get center crop, the
                    // default error image, and a 10% thumbnail shown while the full image decodes.
                    if ("gif".equals(type)) {
                        GlideApp.with(con).asGif().load(image).placeholder(R.mipmap.tjbase_default_bg).into(iv);
                    } else {
                        Glide.with(con).load(image).placeholder(R.mipmap.tjbase_default_bg)
                                .error(R.mipmap.tjbase_default_bg)
                                .skipMemoryCache(false).dontAnimate().thumbnail(0.1f).centerCrop()
                                .into(iv);
                    }
                }
            });
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 加载gif 图或者正常图片
     *
     * @param view
     * @param image
     * @param iv
     */
    public static void loaderGifORImage(final View view, final String image, final ImageView iv) {
        // Glide.with(view) ties the requests to the lifecycle of whatever holds the view;
        // otherwise this mirrors the Context overload step for step.
        if (view == null) {
            return;
        }


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        if (TextUtils.isEmpty(image)) {
            Glide.with(view).load(image).placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(false)
                    .dontAnimate().thumbnail(0.1f)
                    .into(iv);
        } else {
            GlideApp.with(view).asFile().load(image).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String type = BitmapUtils.getImageType(resource);
                    if ("gif".equals(type)) {
                        GlideApp.with(view).asGif().load(image).placeholder(R.mipmap.tjbase_default_bg).into(iv);
                    } else {
                        Glide.with(view).load(image).placeholder(R.mipmap.tjbase_default_bg)
                                .error(R.mipmap.tjbase_default_bg)
                                .skipMemoryCache(false).dontAnimate().thumbnail(0.1f).centerCrop()
                                .into(iv);
                    }
                }
            });
        }
        GrayUitls.setGray(iv);
    }


    /***
     * 图片根据屏幕大小  自适应 竞拍使用宝聊图片
     * @param loadurl
     * @param iv
     */
    public static void loaderImageWithBaoliao(Context context, String loadurl, final ImageView iv) {
        if (context == null) {
            return;
        }
        String url = loadurl;
        // Keeps only the text before the first "imageView2/" marker, so an existing processing
        // suffix is replaced rather than stacked. The length check leaves the URL whole when the
        // marker is absent, and also when nothing follows it, because String.split drops trailing
        // empty strings.
        if (!TextUtils.isEmpty(loadurl)) {
            String[] stringArrays = loadurl.split("imageView2/");
            if (stringArrays.length >= 2) {
                url = stringArrays[0];
            }
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the view's laid-out width, falling back to the display width while the view is
        // still unmeasured (width 0), so the requested image matches the space it will fill.
        int width = iv.getWidth() > 0 ? iv.getWidth() : wm.getDefaultDisplay().getWidth();
        int hight = wm.getDefaultDisplay().getHeight();
        // For a width of 1080 this appends "?imageView2/4/w/1080" to the stripped URL; each
        // distinct width yields a distinct URL and therefore its own cache entries.
        GlideApp.with(context).load(url + "?imageView2/4/w/" + width).apply(options).into(iv);
        GrayUitls.setGray(iv);
    }

    /***
     * Glide策略 设置为ALL，当前显示图片全尺寸加载，大图ALL不能细流
     * 加载种类
     * 系统通用
     *
     * @param context Glide上下文
     * @param url     图片地址
     * @param iv      渲染图片控件
     */
    public static void loaderImage(Context context, String url, final ImageView iv) {
        if (context == null) {
            return;
        }
        // Center crop with ALL disk caching stores both the downloaded source and the cropped
        // result.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        // The GIF branch is chosen from the URL suffix alone, case-sensitively, so "a.GIF" or a
        // GIF URL followed by a query string goes through the generic request instead of asGif.
        if (!TextUtils.isEmpty(url) && !"".equals(url) && url.endsWith("gif")) {
            GlideApp.with(context).asGif().load(url).apply(options).into(iv);
        } else {
            GlideApp.with(context).load(url).apply(options).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /***
     * 加载种类
     * 系统通用
     *
     * @param context Glide上下文
     * @param url     图片地址
     * @param iv      渲染图片控件
     */
    public static void loaderImageDefaultScaleType(Context context, String url, final ImageView iv) {
        if (context == null) {
            return;
        }
        // No scale transformation is set, so the ImageView's own scale type decides how the image
        // fits.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .error(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(url).apply(options).into(iv);
        GrayUitls.setGray(iv);
    }

    /**
     * @param context Activity 上下文
     * @param url     图片URL
     * @param iv      图片控件
     */
    public static void loaderRoundImage(Context context, String url, final ImageView iv) {
        if (context == null) {
            return;
        }


        // Applies only center crop plus the default placeholder and error image; this request does
        // not round the corners.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .error(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(url).apply(options).into(iv);
        GrayUitls.setGray(iv);
    }


    public static void loaderGlideCircleImageIC(Context context, final String url, final ImageView iv) {

        if (context != null) {
            // The result passes through GlideCircleTransform; setGray below runs even when context
            // is null.
            GlideApp.with(context).load(url).placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(false)
                    .transform(new GlideCircleTransform(context)).into(iv);
        }

        GrayUitls.setGray(iv);
    }

    public static void loaderCircleHead(Context context, final String url, final ImageView iv) {
        // Besides null, skips non-Activity contexts and destroyed Activities, where Glide.with
        // would throw; the avatar image replaces the default background as placeholder and error
        // image.
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            GlideApp.with(context).load(url).placeholder(R.mipmap.defaultavatar).centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(false)
                    .transform(new GlideCircleTransform(context)).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    public static void loaderCircleHeadRed(Context context, final String url, final ImageView iv) {
        // Same request as loaderCircleHead but through GlideCircleTransformRed, and without the
        // Activity checks, so an application context is accepted.
        if (context != null) {
            GlideApp.with(context).load(url).placeholder(R.mipmap.defaultavatar).centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(false)
                    .transform(new GlideCircleTransformRed(context)).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * @param context     Glide上下文
     * @param url         网络图URI地址
     * @param iv          设定的控件
     * @param radio_Float 圆角尺寸
     */
    public static void loaderHanldeRoundImage(Context context, final String url, final ImageView iv, int radio_Float) {
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the already
        // cropped bitmap and land on the visible edges.
        if (context != null) {
            // 圆角
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .error(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), new GlideRoundTransform(context, radio_Float))
                    .priority(Priority.NORMAL);

            // A null or empty url loads the default background resource instead, so the view still
            // shows an image with rounded corners.
            GlideApp.with(context).load(StringUtils.isEmpty(url) ? R.mipmap.tjbase_default_bg : url).apply(options).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    public static void loaderRoundImageLeftTB(Context context, String url, final ImageView iv, int radio_Float) {
        if (context != null) {
            // 圆角
            GlideRoundTransform bitmapTransform = new GlideRoundTransform(context, radio_Float, 5);

            // The transform gets a third argument, 5 here, while loaderRoundImageLeftRightT passes
            // 3; center crop is set on the options and again as the first of the transforms.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .error(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), bitmapTransform)
                    .priority(Priority.NORMAL);
            GlideApp.with(context).load(url).apply(options).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    public static void loaderRoundImageLeftRightT(Context context, String url, final ImageView iv, int radio_Float) {
        if (context != null) {
            // 圆角
            GlideRoundTransform bitmapTransform = new GlideRoundTransform(context, radio_Float, 3);

            // Differs from loaderRoundImageLeftTB only in the value passed to GlideRoundTransform
            // and in using the square default background as placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), bitmapTransform)
                    .priority(Priority.NORMAL);
            GlideApp.with(context).load(url).apply(options).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * Gif正常图片浮广
     *
     * @param context
     * @param image
     * @param iv
     */
    public static void loaderGifOrImageToFloatAd(final Context context, final String image, final ImageView iv, final int w) {
        if (context == null) {
            return;
        }
        // An empty image skips the probe and the view is not resized, so iv keeps its old layout
        // params.
        if (TextUtils.isEmpty(image)) {
            Glide.with(context).load(image).placeholder(R.mipmap.tjbase_default_bg).thumbnail(0.1f)
                    .into(iv);
        } else {
            // The file probe picks GIF or bitmap handling; either branch then starts another
            // request to measure the image before sizing the view.
            GlideApp.with(context).asFile().load(image).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                    final String type = BitmapUtils.getImageType(resource);
                    if ("gif".equals(type)) {
                        GlideApp.with(context).asGif().load(image).into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable drawable, @Nullable Transition<? super GifDrawable> transition) {
                                int gifWidth = drawable.getIntrinsicWidth();
                                int gifHeight = drawable.getIntrinsicHeight();
                                // iv must sit in a LinearLayout, since its params are replaced
                                // with LinearLayout ones. An image wider than w shrinks to w at
                                // the same ratio with an 8dp top margin, e.g. w=300 and 600x200
                                // gives 300x100. Otherwise it grows by 3/2 with no margin, e.g.
                                // 100x80 gives 150x120.
                                if (gifWidth > w) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w * gifHeight / gifWidth);
                                    params.topMargin = Utils.dip2px(context, 8);
                                    iv.setLayoutParams(params);
                                } else {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gifWidth * 3 / 2, gifHeight * 3 / 2);
                                    iv.setLayoutParams(params);
                                }
                                // The GifDrawable used for measuring is not shown; a third request
                                // loads the GIF straight into iv.
                                GlideApp.with(context).asGif().load(image).into(iv);
                            }
                        });
                    } else {

                        Glide.with(context).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int pictureWidth = resource.getWidth();
                                int pictureHeight = resource.getHeight();
                                // The bitmap is shown first and the view is then sized by the same
                                // rule as the GIF branch.
                                iv.setImageBitmap(resource);
                                if (pictureWidth > w) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w * pictureHeight / pictureWidth);
                                    params.topMargin = Utils.dip2px(context, 8);
                                    iv.setLayoutParams(params);
                                } else {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pictureWidth * 3 / 2, pictureHeight * 3 / 2);
                                    iv.setLayoutParams(params);
                                }


                            }
                        });
                    }
                }
            });
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 悬浮广告轮播图：Gif按Gif加载，其余按图片加载，保持控件大小
     */
    public static void loaderFloatAdImage(Context context, String url, final ImageView iv) {
        if (context == null) {
            return;
        }
        // fitCenter keeps the whole image visible inside the view's existing size; unlike the
        // other float-ad loaders, this one leaves the layout params unchanged.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .fitCenter()
                .priority(Priority.NORMAL);
        // GIF is chosen by the case-sensitive URL suffix, not by sniffing the file.
        if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
            GlideApp.with(context).asGif().load(url).apply(options).into(iv);
        } else {
            GlideApp.with(context).load(url).apply(options).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 首页Gif正常图片浮广
     *
     * @param context
     * @param image
     * @param iv
     */
    public static void loaderGifOrImageToFloatAdHome(Context context, final String image, final ImageView iv, final int w) {
        if (context == null) {
            return;
        }
        final Context con = context;

        // An empty image only requests the placeholder, and no sizing happens.
        if (TextUtils.isEmpty(image)) {
            Glide.with(context).load(image).placeholder(R.mipmap.tjbase_default_bg).into(iv);
        } else {
            GlideApp.with(context).asFile().load(image).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String type = BitmapUtils.getImageType(resource);
                    if ("gif".equals(type)) {
                        GlideApp.with(con).asGif().load(image).into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                int gifWidth = resource.getIntrinsicWidth();
                                int gifHeight = resource.getIntrinsicHeight();
                                // Width is DisplayUtil.dip2px of the intrinsic width capped at w,
                                // and height keeps the aspect ratio in float before truncation;
                                // e.g. if dip2px gives 600, w=450 and the GIF is 200x100, the
                                // params become 450x225 with an 8dp top margin.
                                int width = Math.min(DisplayUtil.dip2px(con, gifWidth), w);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * ((float) gifHeight) / gifWidth));
                                params.topMargin = Utils.dip2px(context, 8);
                                iv.setLayoutParams(params);
                                // The measuring GifDrawable is discarded and the GIF is loaded
                                // again, this time into iv.
                                GlideApp.with(con).asGif().load(image).into(iv);
                            }
                        });
                    } else {
                        // asDrawable leaves the drawable type to whichever decoder matches, so the
                        // result may be an animated drawable, handled below.
                        GlideApp.with(con).asDrawable().load(image).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {


                                int pictureWidth = resource.getIntrinsicWidth();
                                int pictureHeight = resource.getIntrinsicHeight();
                                // The bounds are set to the intrinsic size before the drawable is
                                // handed to the view.
                                resource.setBounds(0, 0, pictureWidth, pictureHeight);
                                iv.setImageDrawable(resource);
                                // This custom target does not go through Glide's ImageView target,
                                // which starts animatables, so the frame animation is started by
                                // hand.
                                if (resource instanceof FrameAnimationDrawable) {
                                    FrameAnimationDrawable frameAnimationDrawable = (FrameAnimationDrawable) resource;
                                    frameAnimationDrawable.start();
                                }

                                // Same sizing rule as the GIF branch, applied after the drawable
                                // is already showing.
                                int width = Math.min(DisplayUtil.dip2px(con, pictureWidth), w);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * ((float) pictureHeight) / pictureWidth));
                                params.topMargin = Utils.dip2px(context, 8);
                                iv.setLayoutParams(params);
                            }
                        });
                    }
                }
            });
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 加载gif 图或者正常图片
     *
     * @param image
     * @param iv
     */
    public static void loadHomeGifORImage(Context context, final String image, final ImageView iv, boolean isGray) {
        if (context == null) {
            return;
        }
        final Context con = context;

        if (TextUtils.isEmpty(image)) {
            // An empty image loads nothing and only paints the background: gray_actover when
            // isGray is true, white otherwise; any image the view already holds stays, and the
            // gray filter below still follows the theme.
            iv.setBackgroundColor(context.getResources().getColor(isGray ? R.color.gray_actover : R.color.white));
        } else {
            // Same file probe as loaderGifORImage, but with no placeholder, error image or crop,
            // so the view's scale type governs the result.
            GlideApp.with(context).asFile().load(image).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String type = BitmapUtils.getImageType(resource);
                    if ("gif".equals(type)) {
                        GlideApp.with(con).asGif().load(image).into(iv);
                    } else {
                        Glide.with(con).load(image).thumbnail(0.1f).into(iv);
                    }
                }
            });
        }
        GrayUitls.setGray(iv);
    }

}
