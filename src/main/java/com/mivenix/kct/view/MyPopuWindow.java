/*
 * Sets the popup's height from where its anchor sits each time it is shown as a drop-down with no
 * offset.
 */
package com.mivenix.kct.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 全屏高的下拉弹窗：7.0 起 PopupWindow 的 MATCH_PARENT/全屏高会盖住锚点，这里把高度收到锚点下沿到屏幕底
 */
public class MyPopuWindow extends PopupWindow {

    public MyPopuWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920 px high display with the anchor's visible bottom at 300 px gives a
            // height of 1620; below Android 7.0 the constructor's height stays.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
