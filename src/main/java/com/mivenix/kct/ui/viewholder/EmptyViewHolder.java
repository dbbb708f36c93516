/*
 * Holds a row view with no data binding, for rows that only show their layout.
 */
package com.mivenix.kct.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
