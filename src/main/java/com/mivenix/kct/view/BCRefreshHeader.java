package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header on a light page: the classic header, an arrow and the state text
 * (下拉刷新, 释放后刷新, 正在刷新, 刷新完成). The black pages use BCRefreshBlackHeader.
 */
public class BCRefreshHeader extends ClassicsHeader {

    public BCRefreshHeader(Context context) {
        super(context);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
