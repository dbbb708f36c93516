// Stand-in for UltimateRecyclerView (served, but built on android.support; the app's lists are androidx):
// com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration.
package com.marshalchen.ultimaterecyclerview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The theme's list divider between rows (VERTICAL_LIST) or columns (HORIZONTAL_LIST). */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private final Drawable divider;
    private final int orientation;

    /**
     * Any orientation other than VERTICAL_LIST is treated as horizontal in this stub, unlike the
     * library's version, which throws IllegalArgumentException for a value that is neither
     * constant.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    private int size() {
        if (divider == null) return 0;
        int thickness = orientation == VERTICAL_LIST ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(thickness, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LIST) {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL_LIST) outRect.set(0, 0, 0, size());
        else outRect.set(0, 0, size(), 0);
    }
}
