/*
 * Binds a live-stream card with its title, participant count and cover image.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

public class TypeLivingViewHolder extends TypeViewHolder {
    private final JImageView ivCover;
    private final JTextView tvTitle, tvPlayCount;

    public TypeLivingViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPlayCount = itemView.findViewById(R.id.tv_play_count);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        // The participant count is shown as a plain decimal number, for example 1203 as "1203".
        tvPlayCount.setText(String.valueOf(content.getParticipantsNumber()));
        // The shared loadCover handles the choice of cover and its fallback.
        loadCover(content, ivCover);
    }
}
