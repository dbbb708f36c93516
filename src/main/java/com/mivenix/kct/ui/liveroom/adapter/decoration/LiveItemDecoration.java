/*
 * Spaces the grid items of a LiveNewListAdapter and gives every other item zero offsets. Only
 * items whose view type is -100 are spaced. The first such position seen is stored, and later
 * positions are counted from it, so columns and rows line up even when other items come before the
 * grid. The outer columns get the full horizontal spacing and inner sides get half; rows are
 * separated by half the vertical spacing on each side. The main constructor converts both dp
 * values to pixels, and the shorter constructors call it.
 */
package com.mivenix.kct.ui.liveroom.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.ui.liveroom.adapter.LiveNewListAdapter;

public class LiveItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacingVertical,spacingHorizontal;
    private boolean includeEdge;//是否包含边缘
    /**
     * -1 means no -100 item has been seen yet. Once set, the value is kept for the life of this
     * decoration, even if the list's data changes later.
     */
    private int startItemIndex = -1;

    public LiveItemDecoration(Context context, int spanCount, int verticalSpacing, boolean includeEdge) {
        this(context, spanCount, verticalSpacing, verticalSpacing, includeEdge);
    }

    public LiveItemDecoration(Context context,int spanCount, int spacingVertical, int spacingHorizontal, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingVertical = dip2px(spacingVertical, context);
        this.spacingHorizontal = dip2px(spacingHorizontal, context);
        this.includeEdge = includeEdge;
    }

    public LiveItemDecoration(Context context, int spanCount, int spacingVertical) {
        this(context, spanCount,spacingVertical,false);
    }

    public LiveItemDecoration(Context context, int spanCount, int spacingVertical,int spacingHorizontal) {
        this(context, spanCount,spacingVertical,spacingHorizontal,false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;
        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) return;
        // With any other adapter type the rect is left as passed in, so no spacing is added.
        if (!(adapter instanceof LiveNewListAdapter)) return;
        int position = parent.getChildAdapterPosition(view); // item position
        int itemViewType = adapter.getItemViewType(position);
        if(itemViewType == -100){
            if(startItemIndex==-1){
                startItemIndex = position;
            }
            // index is the item's position counted from startItemIndex, so each -100 item gets its
            // own column and row. With position 7, startItemIndex 4 and spanCount 2, index is 3
            // and column is 1.
            int index = position - startItemIndex;
            int column = index % spanCount; // item column
            // With spacingHorizontal 20 and spanCount 3, columns 0, 1 and 2 get left/right of
            // 20/10, 10/10 and 10/20. With spanCount 1, only this first branch ever runs.
            if(column == 0){
                outRect.left = spacingHorizontal;
                outRect.right = spacingHorizontal / 2;
            } else if(column == (spanCount-1)) {
                outRect.left = spacingHorizontal / 2;
                outRect.right = spacingHorizontal;
            } else {
                outRect.left = spacingHorizontal / 2;
                outRect.right = spacingHorizontal / 2;
            }

            if(index < spanCount){
                outRect.top = 0;
            } else {
                outRect.top = spacingVertical/2; // item top
            }


            // itemCount is the adapter's total and includes the non -100 items. With itemCount 10
            // and spanCount 2, indexes up to 8 get half spacing below and higher indexes get none.
            if(index <= itemCount - spanCount){
                outRect.bottom = spacingVertical/2;
            } else {
                outRect.bottom = 0; // item bottom
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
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
