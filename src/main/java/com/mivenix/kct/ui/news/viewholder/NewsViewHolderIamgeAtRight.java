package com.mivenix.kct.ui.news.viewholder;

import android.view.View;

import com.mivenix.kct.ui.viewholder.TitleSourceTimeHolder;

/**
 * A news row with its picture at the right: title, source and time.
 */
public class NewsViewHolderIamgeAtRight extends TitleSourceTimeHolder {

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
    }
}
