package com.mivenix.kct.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like / collect button: its checked state shows as the selected state of its picture.
 */
public class ShineButton extends AppCompatImageView {

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }
}
