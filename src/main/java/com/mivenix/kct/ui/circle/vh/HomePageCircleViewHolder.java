/*
 * Bare RecyclerView holder that only wraps the given item view and binds no data itself.
 */
package com.mivenix.kct.ui.circle.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomePageCircleViewHolder extends RecyclerView.ViewHolder {

    public HomePageCircleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
