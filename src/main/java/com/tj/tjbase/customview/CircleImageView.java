/*
 * Exposes the code and XML constructors of the parent circle image view and passes each straight
 * through with no added behaviour.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.mivenix.kct.view.CircleImageView 相同
 */
public class CircleImageView extends com.mivenix.kct.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
