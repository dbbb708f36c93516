/*
 * Binds an activity item into the minimal row, setting only the title and the start-to-end time.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;

/**
 * 极简样式的活动行：只有标题和起止时间
 */
public class MyViewHolderMinimal extends RecyclerView.ViewHolder {
    private final TextView titleTV;
    private final TextView timeTV;

    public MyViewHolderMinimal(View itemView) {
        super(itemView);
        titleTV = (TextView) itemView.findViewById(R.id.tv_title);
        timeTV = (TextView) itemView.findViewById(R.id.tv_time);
    }

    public void setData(HuodongListItem item, Context context) {
        titleTV.setText(item.getActivityName());
        // Same join as the other rows: "至" goes between the two times, and a null time shows as
        // "null".
        timeTV.setText(item.getStartTime() + "至" + item.getEndTime());
    }
}
