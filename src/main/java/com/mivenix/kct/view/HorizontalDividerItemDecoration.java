/*
 * Draws a light grey strip of size pixels below each row of a vertical RecyclerView and reserves
 * the same space under that row. A Builder collects the size (1 by default) and two optional
 * providers. The visibility provider can hide the strip for chosen adapter positions, and the
 * margin provider can indent it from the left and right per position. getItemOffsets and onDraw
 * use the same hidden check, so the space reserved and the line drawn always agree.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line below each row of a vertical list (1px light grey unless size says otherwise); the
 * providers may hide it for a row or indent it.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Returns pixel insets for the divider at an adapter position, added on top of the list's own
     * padding.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final Paint paint = new Paint();
    private final int size;
    private final VisibilityProvider visibilityProvider;
    private final MarginProvider marginProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(Color.parseColor("#E5E5E5"));
        size = builder.size;
        visibilityProvider = builder.visibilityProvider;
        marginProvider = builder.marginProvider;
    }

    /**
     * Rows without an adapter position, such as rows being removed, get neither space nor line.
     */
    private boolean hidden(int position, RecyclerView parent) {
        return position == RecyclerView.NO_POSITION
                || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom offset is set; e.g. with size 2, each row whose divider shows is pushed
        // 2px further from the next row.
        outRect.set(0, 0, 0, hidden(position, parent) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) {
                continue;
            }
            // Before any margins, the line spans the list's content width inside its padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (marginProvider != null) {
                left += marginProvider.dividerLeftMargin(position, parent);
                // E.g. with width 1080, no padding and margins 32 and 0, the line runs from x 32
                // to x 1080.
                right -= marginProvider.dividerRightMargin(position, parent);
            }
            // The line starts at the child's bottom edge, inside the gap that getItemOffsets
            // reserved.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int size = 1;
        private VisibilityProvider visibilityProvider;
        private MarginProvider marginProvider;

        /**
         * The context is neither kept nor read.
         */
        public Builder(Context context) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
