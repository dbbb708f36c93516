/*
 * Sets horizontal gaps between the items of a row-style RecyclerView, and can also pad the two
 * outer ends. The constructor converts the space from dp to pixels. getItemOffsets then compares
 * the item's adapter position with the adapter's total count to decide whether the item is alone,
 * first, last or in the middle.
 */
package com.mivenix.kct.ui.liveroom.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 横向间距设置类
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * 是否设置首尾位置间距
     */
    private boolean setLeftAndRight = false;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    /**
     * @param space            水平间距
     * @param context
     * @param setLeftAndRight  是否设置首尾位置间距(即 item左 和 item右 分别设置space大小的间距)
     */
    public HorizontalItemDecoration(int space, Context context, boolean setLeftAndRight) {
        this.space = dip2px(space, context);
        this.setLeftAndRight = setLeftAndRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // The adapter must already be attached here, because its item count decides which case
        // below applies.
        int totalCount = parent.getAdapter().getItemCount();

        if (totalCount == 1) {            //当item个数总共只有1个的时候

            outRect.left = 0;
            outRect.right = 0;

            if (setLeftAndRight) {
                outRect.left = space;
                outRect.right = space;
            }

        } else {

            if (position == 0) {           //第一个

                outRect.left = 0;

                if (setLeftAndRight)
                    outRect.left = space;

                // Inner items take half the space on each side, so two neighbours add up to the
                // whole space. With space 9 px each half is 4, which leaves a gap of 8.
                outRect.right = space / 2;

            } else if (position == totalCount - 1) {  //最后一个

                outRect.left = space / 2;
                outRect.right = 0;

                if (setLeftAndRight)
                    outRect.right = space;

            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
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

        // This rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (dipValue * fontScale + 0.5f);

    }
}
