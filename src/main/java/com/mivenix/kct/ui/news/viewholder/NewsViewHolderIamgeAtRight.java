package com.mivenix.kct.ui.news.viewholder;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.viewholder.TitleSourceTimeHolder;

/**
 * A news row with its picture at the right: title, source and time.
 */
public class NewsViewHolderIamgeAtRight extends TitleSourceTimeHolder {

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
    }

    public void setData(Context context, Content content) {
        setData(content, context);
    }
}
