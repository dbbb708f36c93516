package com.mivenix.kct.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

/**
 * A row of the member's own tips: title, review state, the first picture and the video mark.
 */
public class MybaoliaoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView typeView;
    public ImageView imageView;
    public View videoIcon;

    public MybaoliaoViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.mybaoliao_title);
        typeView = itemView.findViewById(R.id.mybaoliao_type);
        imageView = itemView.findViewById(R.id.mybaoliao_image);
        videoIcon = itemView.findViewById(R.id.mybaoliao_video_icon);
    }
}
