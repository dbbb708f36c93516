package com.mivenix.kct.view.zan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The like / collect button: its checked state shows as the selected state of its picture (view.view.ShineButton
 * under the name the older short-video screen imports).
 */
public class ShineButton extends com.mivenix.kct.view.view.ShineButton {

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
