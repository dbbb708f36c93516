/*
 * Binds one DrawRaffle to a list row. The image loads through GlideUtils from resourceUrl, and the
 * three texts are set directly.
 */
package com.tj.tjshake.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshake.R;
import com.tj.tjshake.bean.DrawRaffle;

/**
 * 抽奖列表的一行：图片、名称、副标题和起止日期
 */
public class ShakeListHolder extends RecyclerView.ViewHolder {
    private final ImageView imageIV;
    private final TextView titleTV;
    private final TextView subtitleTV;
    private final TextView dateTV;

    /**
     * Looks the four views up once per holder, so each bind only sets values. The row layout must
     * contain all four ids.
     */
    public ShakeListHolder(View itemView) {
        super(itemView);
        imageIV = (ImageView) itemView.findViewById(R.id.tjshake_iv_image);
        titleTV = (TextView) itemView.findViewById(R.id.tjshake_tv_title);
        subtitleTV = (TextView) itemView.findViewById(R.id.tjshake_tv_subtitle);
        dateTV = (TextView) itemView.findViewById(R.id.tjshake_tv_date);
    }

    public void setData(DrawRaffle drawRaffle) {
        GlideUtils.loadImage(imageIV, drawRaffle.getResourceUrl());
        titleTV.setText(drawRaffle.getRaffleName());
        subtitleTV.setText(drawRaffle.getSubhead());
        // Start and end joined by "至": a start "A" and an end "B" show as "A至B", with the strings
        // as the server sent them.
        dateTV.setText(drawRaffle.getStartDate() + "至" + drawRaffle.getEndDate());
    }
}
