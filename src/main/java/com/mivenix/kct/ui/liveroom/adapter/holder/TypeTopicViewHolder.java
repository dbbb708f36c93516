/*
 * Binds a recommended-course card that shows only a cover image, which the shared loadCover picks
 * and loads.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.customview.JImageView;

/**
 * 推荐公开课
 */
public class TypeTopicViewHolder extends TypeViewHolder {
    private final JImageView ivCover;
    public TypeTopicViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }

    public void setData(Content content) {
        loadCover(content, ivCover);
    }
}
