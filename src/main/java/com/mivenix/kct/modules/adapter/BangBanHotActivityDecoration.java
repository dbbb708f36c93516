/*
 * Adds spacing along the scrolling axis of a list laid out by a LinearLayoutManager. Items get
 * half of space on each side, so neighbours end up space apart. The first item's leading edge uses
 * startSpace and the last item's trailing edge uses endSpace.
 */
package com.mivenix.kct.modules.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BangBanHotActivityDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int startSpace;
    private final int endSpace;

    public BangBanHotActivityDecoration(int space, int startSpace, int endSpace) {
        this.space = space;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        // Layouts with any other manager get no offsets from this decoration.
        if (manager instanceof LinearLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;

            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                outRect.top = 0;
                outRect.bottom = 0;
                // The two halves add up between neighbours: space 16 gives 8 + 8 = 16. An odd
                // value loses one pixel to integer division, so 15 gives 7 + 7.
                outRect.right = space / 2;
                outRect.left = space / 2;

                if (position == 0) {
                    outRect.left = startSpace;
                }

                // The last item is compared against the layout manager's item count, so a single
                // item gets both startSpace and endSpace. A view with no adapter position (-1)
                // matches neither end and keeps the half spacing.
                if (position == manager.getItemCount() - 1) {
                    outRect.right = endSpace;
                }
            } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // The vertical case mirrors the horizontal one, using top and bottom in place of
                // left and right.
                outRect.top = space / 2;
                outRect.bottom = space / 2;
                outRect.right = 0;
                outRect.left = 0;

                if (position == 0) {
                    outRect.top = startSpace;
                }

                if (position == manager.getItemCount() - 1) {
                    outRect.bottom = endSpace;
                }
            }

        }

    }
}
