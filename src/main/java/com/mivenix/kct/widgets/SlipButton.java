/*
 * Wraps SwitchCompat with setter and listener names of its own; the listener is told only the new
 * checked state.
 */
package com.mivenix.kct.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that tells its listener of each change.
 */
public class SlipButton extends SwitchCompat {

    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }

    public SlipButton(Context context) {
        super(context);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean check) {
        // setChecked also notifies the listener registered below whenever the state actually
        // changes.
        setChecked(check);
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        // Replaces any earlier checked-change listener; the given listener must be non-null, as it
        // is called without a check.
        setOnCheckedChangeListener((button, isChecked) -> listener.OnChanged(isChecked));
    }
}
