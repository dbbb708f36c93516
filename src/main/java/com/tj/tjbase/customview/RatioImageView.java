/*
 * Forwards the code and XML constructors to the parent ratio image view and adds no behaviour of
 * its own.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.mivenix.kct.view.RatioImageView 相同
 */
public class RatioImageView extends com.mivenix.kct.view.RatioImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
