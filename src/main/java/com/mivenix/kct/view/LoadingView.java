package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading animation: the base module's, under the name that the app's screens use.
 */
public class LoadingView extends com.tj.tjbase.customview.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
