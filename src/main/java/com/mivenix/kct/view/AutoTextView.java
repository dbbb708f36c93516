package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text line of the older news list's headline strip.
 */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
