/*
 * A RecyclerView that turns off its bottom fading edge and keeps whatever top edge the base class
 * draws; all three constructors share the same init hook.
 */
package com.mivenix.kct.ui.liveroom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FadingRecyclerView extends RecyclerView {
    public FadingRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }


    /**
     * A strength of 0.0 means no fade is drawn at the bottom even when fading edges are enabled.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
