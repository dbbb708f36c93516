/*
 * Shows one points record of the member: the text describing it, its creation time and its score.
 * The three views are looked up once in the constructor and refilled on each setData.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Integral;

/**
 * One points record of the member: what it was for, when, and the points it brought.
 */
public class IntegralListHolder extends RecyclerView.ViewHolder {
    private TextView content;
    private TextView time;
    private TextView score;

    public IntegralListHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.integral_content);
        time = itemView.findViewById(R.id.integral_time);
        score = itemView.findViewById(R.id.integral_score);
    }

    public void setData(Integral integral, Context context) {
        content.setText(integral.getContent());
        time.setText(integral.getCreation_time());
        // The score is passed straight to setText, so the row shows whatever getScore returns.
        score.setText(integral.getScore());
    }
}
