package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer over the screen that points new users to a control (the first-use guide).
 */
public class GuideView extends FrameLayout {

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
