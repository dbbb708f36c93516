/*
 * Binds a course-preview card with its title, start time and cover image.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.customview.JImageView;

/**
 * 课程预告
 */
public class TypePreviewViewHolder extends TypeViewHolder {
    /**
     * These views are public, unlike the views in the other card holders, so callers can reach
     * them directly.
     */
    public TextView tvTitle, tvStartTime;
    public JImageView ivCover;

    public TypePreviewViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvStartTime = itemView.findViewById(R.id.tv_start_time);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        // The start time is shown exactly as Content returns it, with no formatting here.
        tvStartTime.setText(content.getStartTime());
        loadCover(content, ivCover);
    }
}
