/*
 * On API 19 and later, adds the status bar's height to its top padding once, at construction, so
 * its children start below the status bar; on older versions the padding is unchanged.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivenix.kct.utils.ScreenUtils;

/**
 * 沉浸式状态栏下的头部容器：4.4 及以上状态栏透明，内容下移一个状态栏的高度
 */
public class KitkatViewGroup extends FrameLayout {

    public KitkatViewGroup(Context context) {
        this(context, null);
    }

    public KitkatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds to any top padding already read from the XML attributes, e.g. 8px plus a 72px
            // bar gives 80px.
            setPadding(getPaddingLeft(), getPaddingTop() + ScreenUtils.getStatusBarHeight(context),
                    getPaddingRight(), getPaddingBottom());
        }
    }
}
