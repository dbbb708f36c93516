package com.mivenix.kct.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.TJBase;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving pictures to the gallery and sizing picture views to a picture's shape.
 */
public class ImageUtils {

    /** Saves the picture to the device's gallery as a JPEG and says whether it worked. */
    public static void saveImage(Bitmap bitmap) {
        Context context = TJBase.getInstance().getContext();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(saved ? "图片已保存到相册" : "图片保存失败");
    }

    /** Puts the width and height of a picture resource into size[0] and size[1]. */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
    }

    /** Sizes the view's height to the picture's shape at the view's width (else the screen's). */
    public static void setImageViewRatio(Context context, ImageView view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = (int) ((long) viewWidth * height / width);
        view.setLayoutParams(lp);
    }

    public static void setImageViewRatio(Context context, ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            setImageViewRatio(context, view, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
