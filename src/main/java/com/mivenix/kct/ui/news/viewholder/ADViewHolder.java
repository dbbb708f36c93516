package com.mivenix.kct.ui.news.viewholder;

import android.view.View;

import com.mivenix.kct.ui.viewholder.TitleSourceTimeHolder;

/**
 * An advert row: its title, source and time.
 */
public class ADViewHolder extends TitleSourceTimeHolder {

    public ADViewHolder(View itemView) {
        super(itemView);
    }
}
