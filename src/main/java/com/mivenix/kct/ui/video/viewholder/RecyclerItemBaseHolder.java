package com.mivenix.kct.ui.video.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the list rows that hold a video player.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
