package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The pull-to-refresh header of the home lists: the refresh library's classic arrow and text.
 */
public class HomePageRefreshHeader extends ClassicsHeader {

    public HomePageRefreshHeader(Context context) {
        super(context);
    }

    public HomePageRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
