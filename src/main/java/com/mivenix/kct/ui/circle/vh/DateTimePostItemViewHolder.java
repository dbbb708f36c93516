/*
 * Post row that adds separate month and day labels to the base post binding.
 */
package com.mivenix.kct.ui.circle.vh;

import android.view.View;

import androidx.annotation.NonNull;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Post;
import com.tj.tjbase.customview.JTextView;

public class DateTimePostItemViewHolder extends BasePostItemViewHolder {


    private JTextView tvMonth;
    private JTextView tvDay;

    public DateTimePostItemViewHolder(@NonNull View itemView) {
        super(itemView);
        tvMonth = itemView.findViewById(R.id.tv_month);
        tvDay = itemView.findViewById(R.id.tv_day);
    }

    @Override
    public void setPost(Post post) {
        // The base binding runs first. The labels append 月 and 日, so a month of 3 and a day of 7
        // show as 3月 and 7日.
        super.setPost(post);
        tvMonth.setText(post.getOperateTimeInfo().getMonth()+"月");
        tvDay.setText(post.getOperateTimeInfo().getDay()+"日");
    }
}
