/*
 * Adds nothing to FuWuBrowserLayout; both constructors only pass the context and attributes on, so
 * it behaves exactly as that class.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 掌报页面的WebView：与服务页面的同一个浏览控件（FuWuBrowserLayout）
 */
public class ZhangbaoBrowserLayout extends FuWuBrowserLayout {

    public ZhangbaoBrowserLayout(Context context) {
        super(context);
    }

    public ZhangbaoBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
