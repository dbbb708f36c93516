package com.mivenix.kct.ui.news.viewholder;

import android.view.View;

import com.mivenix.kct.ui.viewholder.TitleSourceTimeHolder;

/**
 * An advert row (second style): its title, source and time.
 */
public class ADViewHolder1 extends TitleSourceTimeHolder {

    public ADViewHolder1(View itemView) {
        super(itemView);
    }
}
