package com.mivenix.kct.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between list rows that a provider may hide for some rows.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        /** Whether the divider below the row at this position is hidden. */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }
}
