/*
 * Common base for the holders of list rows that play video.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表视频条目的基类
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
