/*
 * Sets per-item offsets for a grid RecyclerView so that items in spanCount columns are separated
 * by an even gap, with or without that gap on the outer edges. The constructor converts the dp
 * spacing to pixels once. getItemOffsets then works out each item's column from its adapter
 * position and splits the spacing between the item's left and right sides.
 */
package com.mivenix.kct.ui.liveroom.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;//是否包含边缘

    public GridSpacingItemDecoration(Context context,int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = dip2px(spacing, context);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            // With spacing 30 and spanCount 3, columns 0, 1 and 2 get left 30, 20, 10 and right
            // 10, 20, 30. Each inner gap is then 10+20=30 and both outer edges get 30. spanCount
            // must be above zero.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) {
                outRect.top = spacing; // item top
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, the same case gives left 0, 10, 20 and right 20, 10, 0, so inner gaps
            // stay 30 and the outer edges get nothing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /
            // spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }else {
                outRect.top = 0;
            }
            outRect.bottom = 0;
        }
    }

    /**
     * dip转为PX
     *
     */
    public int dip2px (float dipValue, Context mContext) {
        float fontScale = mContext

                .getResources()

                .getDisplayMetrics()

                .density;

        return (int) (dipValue * fontScale + 0.5f);

    }
}
