/*
 * Holds a card view for the pseudo-live section but binds no data to it, because setData does
 * nothing.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;

import com.mivenix.kct.bean.Content;

/**
 * 伪直播首页栏目
 */
public class TypePseudoViewHolder extends TypeViewHolder {
    public TypePseudoViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(Content content) {

    }
}
