/*
 * Gives every item in a RecyclerView the same offset on all four sides, equal to half the
 * configured spacing. Two neighbours together therefore form the full gap, and the list's outer
 * edge gets half of it.
 */
package com.mivenix.kct.ui.liveroom.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Context context;
    private boolean includeEdge;//是否包含边缘

    /**
     * Lets the three-argument constructor do the dp conversion, then stores includeEdge.
     */
    public StaggeredDividerItemDecoration(Context context, int spacing, int spanCount, boolean includeEdge) {
        this(context, spacing, spanCount);
        this.includeEdge = includeEdge;

    }

    public StaggeredDividerItemDecoration(Context context, int spacing, int spanCount) {
        this.context = context;
        this.spacing = dip2px(spacing, context);
        this.spanCount = spanCount;
    }

    private int spanCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 15 px each side gets 7, so the gap between two items is 14 px.
        outRect.top = spacing / 2;
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = spacing / 2;
    }
    /**
     * dip转为PX
     *
     */
    public int dip2px(float dipValue, Context mContext) {
        float fontScale = mContext

                .getResources()

                .getDisplayMetrics()

                .density;

        return (int) (dipValue * fontScale + 0.5f);

    }
}
