package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base module's loading animation under the app's name, as the app's layouts place it.
 */
public class LoadingView extends com.tj.tjbase.customview.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
