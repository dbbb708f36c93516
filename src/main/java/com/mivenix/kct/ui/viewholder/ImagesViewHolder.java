package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ViewUtils;

/**
 * A photo-set row: its title, source and time.
 */
public class ImagesViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleTV;
    private final TextView sourceTV;
    private final TextView dayTV;

    public ImagesViewHolder(View itemView) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_title);
        sourceTV = itemView.findViewById(R.id.tv_source);
        dayTV = itemView.findViewById(R.id.tv_day);
    }

    public void setData(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, dayTV);
    }
}
