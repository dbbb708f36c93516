/*
 * Applies a grayscale look while the gray-theme flag, read through CacheUtils.isGrayTheme on the
 * App instance, is set. The ImageView and Drawable helpers desaturate with a saturation-0 color
 * matrix, while the view and text helpers swap in fixed colours or a circle background. The Window
 * helper grays the whole decor view whatever the flag says. Each helper reads the flag at call
 * time, so a theme change affects only later calls.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.App;

public class GrayUitls {

    public static final String KEY_COFIGTHEMEC_INT = "configtheme";
    public static final int KEY_COFIGTHEMEC_Grey = 1;


    public static boolean isThemeGrey() {
        if (CacheUtils.isGrayTheme(App.getInstance())) {
            return true;
        }
        return false;
    }

    public static void setGray(ImageView imageView) {
        if (isThemeGrey()) {
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps each pixel to its weighted luminance, which turns the image gray.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(f);
        }
    }

    public static Drawable setGray(Drawable drawable) {
        if (isThemeGrey()) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            drawable.setColorFilter(f);
        }
        // Returns the same instance so the call can be chained.
        return drawable;
    }

    public static void setRevert(ImageView imageView) {
        // Acts only when the theme is not gray; saturation 1 is the identity matrix, so normal
        // colour is restored by an identity filter rather than by clearing the filter.
        if (!isThemeGrey()) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(f);

        }

    }

    public static void setViewGray(View targetView, Context context) {
        // Changes colour only in the gray theme; nothing in this class reverts these view and text
        // changes.
        if (isThemeGrey()) {
            targetView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary_gray));
        }
    }

    public static void setViewBgWhite(View targetView, Context context) {
        if (isThemeGrey()) {
            targetView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    public static void setTextColorGray(TextView targetView, Context context) {
        if (isThemeGrey()) {
            targetView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }


    public static void setTextCircleBgGray(TextView targetView, Context context) {
        if (isThemeGrey()) {
            targetView.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_num_bg));
        }
    }

    /**
     * The whole window drawn through a saturation-0 layer when gray, else drawn plainly again.
     */
    public static void setGray(Window window, boolean gray) {
        if (gray) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // A hardware layer drawn with this paint filters everything the decor view draws;
            // LAYER_TYPE_NONE with a null paint removes it.
            window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            window.getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

}
