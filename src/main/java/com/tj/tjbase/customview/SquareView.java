/*
 * Adds no behaviour of its own; both constructors pass straight to the parent SquareView, so
 * layouts can use it under this package.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.mivenix.kct.view.SquareView 相同
 */
public class SquareView extends com.mivenix.kct.view.SquareView {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
