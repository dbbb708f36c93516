package com.mivenix.kct.ui.viewholder;

import android.view.View;

/**
 * A news row: its title, source and time.
 */
public class NewsViewHolder extends TitleSourceTimeHolder {

    public NewsViewHolder(View itemView) {
        super(itemView);
    }
}
