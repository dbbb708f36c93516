/*
 * Binds an activity item into the card row. setData picks the big picture or falls back to the
 * normal one, builds the time line, sets the title and chooses the status badge from the item's
 * status.
 */
package com.tj.huodong.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 卡片样式的活动行：大图、起止时间、标题和状态角标（status "1" 未开始、"2" 进行中、"3" 已结束）
 */
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    ImageView photoIV, tagIV;
    TextView timeTV, titleTV;

    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        photoIV = (ImageView) itemView.findViewById(R.id.iv_photo);
        tagIV = (ImageView) itemView.findViewById(R.id.tv_tag);
        timeTV = (TextView) itemView.findViewById(R.id.tv_time);
        titleTV = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setData(HuodongListItem item) {
        String bigPicUrl = item.getBigPicUrl();
        // An empty or null big picture URL falls back to getPictureUrl, so the card still gets an
        // image.
        GlideUtils.loaderRoundImage(StringUtil.isEmpty(bigPicUrl) ? item.getPictureUrl() : bigPicUrl, photoIV, 2);
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        // 起止时间都没有时显示活动时间
        if (StringUtil.isEmpty(startTime) && StringUtil.isEmpty(endTime)) {
            String date = item.getActivityTime();
            timeTV.setText("时间：" + (StringUtil.isEmpty(date) ? "" : date));
        } else {
            // Only one of the two needs to be non-empty, and a null side becomes "": start "A"
            // with end null shows "时间：A至".
            timeTV.setText("时间：" + (startTime == null ? "" : startTime) + "至" + (endTime == null ? "" : endTime));
        }
        // The "" prefix turns the name into a String, so a null name shows as the text "null".
        titleTV.setText("" + item.getActivityName());
        String status = item.getStatus();
        if ("1".equals(status)) {
            tagIV.setImageResource(R.drawable.ic_active_begin);
        } else if ("2".equals(status)) {
            tagIV.setImageResource(R.drawable.ic_active_ing);
        } else if ("3".equals(status)) {
            tagIV.setImageResource(R.drawable.ic_active_finish);
        } else {
            // Rows are recycled, so an unknown status must clear the badge; otherwise the previous
            // item's badge would stay.
            tagIV.setImageDrawable(null);
        }
    }
}
