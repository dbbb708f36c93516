/*
 * Header holder for the special-topic detail list: the constructor runs xUtils view injection on
 * the item view and stores the Context.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.xutils.x;

/**
 * 专题详情的头ViewHolder
 */
public class SpecialDetialTopViewHolder extends RecyclerView.ViewHolder{

    private Context context;

    public SpecialDetialTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

}
