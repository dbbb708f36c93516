package com.mivenix.kct.view;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The pull-down header of the home's news lists (the first level of the two-level header).
 */
public class HomePageRefreshHeader extends ClassicsHeader {

    public HomePageRefreshHeader(Context context) {
        super(context);
    }
}
