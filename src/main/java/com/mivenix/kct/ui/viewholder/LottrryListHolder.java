/*
 * Shows one entry of the member's lottery record: the draw's title, its start time and the name of
 * the prize. The views are found once in the constructor and refilled on each bind.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;

/**
 * One draw of the member's lottery record: the draw's name, its time and the prize won.
 */
public class LottrryListHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView time;
    private TextView award;

    public LottrryListHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.lottery_title);
        time = itemView.findViewById(R.id.lottery_time);
        award = itemView.findViewById(R.id.lottery_award);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        // The time column shows the draw's start time, not the time the prize was won.
        time.setText(content.getStartTime());
        award.setText(content.getAwardName());
    }
}
