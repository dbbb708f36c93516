package com.mivenix.kct.utils;

import android.view.View;

/**
 * 实现 {@link MyPopwindowImpl#initPopwindowEvent} 初始化PopupWindow的视图和事件
 */
public interface MyPopwindowImpl {

    /**
     * Receives the inflated popup view after it is shown, to look up its children and attach
     * listeners.
     */
    void initPopwindowEvent(View parent);
}
