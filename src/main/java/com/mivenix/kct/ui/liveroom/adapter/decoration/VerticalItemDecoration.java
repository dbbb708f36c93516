/*
 * Sets vertical gaps between the items of a column-style RecyclerView, and can also pad the top of
 * the first item and the bottom of the last. The constructor converts the space from dp to pixels.
 * getItemOffsets then compares the item's adapter position with the adapter's total count to
 * decide whether the item is alone, first, last or in the middle.
 */
package com.mivenix.kct.ui.liveroom.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 竖向间距设置类
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * 是否设置首尾位置间距
     */
    private boolean setTopAndBottom = false;

    public VerticalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    /**
     * @param space             竖向间距
     * @param context
     * @param setTopAndBottom   是否设置首尾位置间距(即 item顶部 和 item底部 分别设置space大小的间距)
     */
    public VerticalItemDecoration(int space, Context context, boolean setTopAndBottom) {
        this.space = dip2px(space, context);
        this.setTopAndBottom = setTopAndBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // An adapter must be attached here, because its count decides which case below applies.
        int totalCount = parent.getAdapter().getItemCount();

        if (totalCount == 1) {             //当item个数总共只有1个的时候

            outRect.top    = 0;
            outRect.bottom = 0;

            if (setTopAndBottom) {
                outRect.top    = space;
                outRect.bottom = space;
            }

        } else {

            if (position == 0) {            //第一个

                outRect.top = 0;

                if (setTopAndBottom)
                    outRect.top = space;

                outRect.bottom = space / 2;

            } else if (position == totalCount - 1) {   //最后一个

                outRect.top = space / 2;
                outRect.bottom = 0;

                if (setTopAndBottom) {
                    outRect.bottom = space;
                }

            } else {
                // Middle items take half the space above and below, so two neighbours add up to
                // the whole space. A space of 9 px gives halves of 4 and a gap of 8.
                outRect.top = space / 2;
                outRect.bottom = space / 2;
            }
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

        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating.
        return (int) (dipValue * fontScale + 0.5f);

    }
}
