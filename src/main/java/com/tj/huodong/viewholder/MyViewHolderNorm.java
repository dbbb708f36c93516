/*
 * Binds an activity item into the wide row: big picture with fallback, title and time. The share
 * button is only looked up here and left for the list to handle.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 宽屏样式的活动行：大图、标题、起止时间和分享按钮（tv_share，由列表接上点击）
 */
public class MyViewHolderNorm extends RecyclerView.ViewHolder {
    private final ImageView photoIV;
    private final TextView titleTV;
    private final TextView timeTV;
    /**
     * Public so the adapter can set the share click on it directly; setData never touches it.
     */
    public TextView tv_share;

    public MyViewHolderNorm(View itemView) {
        super(itemView);
        photoIV = (ImageView) itemView.findViewById(R.id.iv_photo);
        titleTV = (TextView) itemView.findViewById(R.id.tv_title);
        timeTV = (TextView) itemView.findViewById(R.id.tv_time);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);
    }

    public void setData(HuodongListItem item, Context context) {
        String bigPicUrl = item.getBigPicUrl();
        // An empty or null big picture URL falls back to the normal picture, the same rule the
        // card row uses.
        GlideUtils.loadImage(photoIV, StringUtil.isEmpty(bigPicUrl) ? item.getPictureUrl() : bigPicUrl);
        titleTV.setText(item.getActivityName());
        timeTV.setText(item.getStartTime() + "至" + item.getEndTime());
    }
}
