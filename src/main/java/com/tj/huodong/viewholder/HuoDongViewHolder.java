/*
 * Binds one activity item into the default row layout. The constructor looks up the four views
 * once, and setData fills them from a HuodongListItem each time the row is bound.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 默认样式的活动行：图片、标题、简介和起止时间。isFromUsercenter 标明行是否在个人中心里，两处显示相同。
 */
public class HuoDongViewHolder extends RecyclerView.ViewHolder {
    private final ImageView photoIV;
    private final TextView titleTV;
    private final TextView descTV;
    private final TextView timeTV;

    public HuoDongViewHolder(View itemView, boolean isFromUsercenter) {
        super(itemView);
        photoIV = (ImageView) itemView.findViewById(R.id.iv_photo);
        titleTV = (TextView) itemView.findViewById(R.id.tv_title);
        descTV = (TextView) itemView.findViewById(R.id.tv_desc);
        timeTV = (TextView) itemView.findViewById(R.id.tv_time);
    }

    public void setData(HuodongListItem item, Context context) {
        GlideUtils.loadImage(photoIV, item.getPictureUrl());
        titleTV.setText(item.getActivityName());
        // summaryStatus chooses the text: true shows the summary, false the full description.
        descTV.setText(item.isSummaryStatus() ? item.getSummarySth() : item.getDescription());
        // Start and end are joined with "至"; string concatenation writes a null time as "null".
        timeTV.setText(item.getStartTime() + "至" + item.getEndTime());
    }
}
