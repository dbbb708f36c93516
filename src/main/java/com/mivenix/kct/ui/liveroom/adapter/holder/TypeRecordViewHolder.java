/*
 * Binds a course-review card with its title, its start time as Content returns it, and its cover
 * image.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

/**
 * 课程回顾
 */
public class TypeRecordViewHolder extends TypeViewHolder {
    private final JImageView ivCover;
    private final JTextView tvTitle, tvStartTime;
    public TypeRecordViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvStartTime = itemView.findViewById(R.id.tv_start_time);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTime.setText(content.getStartTime());
        // loadCover also writes the chosen cover URL back into content, so later binds reuse that
        // URL.
        loadCover(content, ivCover);
    }
}
