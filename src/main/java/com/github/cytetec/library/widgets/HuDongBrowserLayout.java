/*
 * Adds nothing of its own: both constructors pass straight through, so the interaction page
 * browses exactly like the service page.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 互动页面的WebView：与服务页面的同一个浏览控件（FuWuBrowserLayout）
 */
public class HuDongBrowserLayout extends FuWuBrowserLayout {

    public HuDongBrowserLayout(Context context) {
        super(context);
    }

    public HuDongBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
