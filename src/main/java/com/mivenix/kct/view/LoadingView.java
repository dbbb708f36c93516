package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's loading view: the same as com.tj.tjbase.customview.LoadingView (the loading gif).
 */
public class LoadingView extends com.tj.tjbase.customview.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
