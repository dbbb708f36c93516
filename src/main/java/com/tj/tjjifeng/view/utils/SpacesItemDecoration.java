/*
 * Item decoration that puts half of the space on every side of each item, so two neighbours end up
 * a full space apart and the list edges get half of it.
 */
package com.tj.tjjifeng.view.utils;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出 space dp 的空白
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts dp to pixels on every call. At density 2, a space of 10 gives 20 px and 10 px
        // per side; 15 px gives 7 per side, because integer division drops the odd pixel.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, view.getResources().getDisplayMetrics());
        outRect.set(px / 2, px / 2, px / 2, px / 2);
    }
}
