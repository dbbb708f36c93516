package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base module's loading / no data / failed view, with hide() for when the data has come.
 */
public class EmptyLayout extends com.tj.tjbase.customview.EmptyLayout {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the whole layout. */
    public void hide() {
        hideAllView();
    }
}
