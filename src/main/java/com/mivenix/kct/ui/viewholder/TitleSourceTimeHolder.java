package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ViewUtils;

/**
 * A list row that shows a content's title (greyed once read), source and time: what the plain rows of the
 * lists (news, photo set, advert, audio, wide live) have in common.
 */
public class TitleSourceTimeHolder extends RecyclerView.ViewHolder {

    private final TextView titleTV;
    private final TextView sourceTV;
    private final TextView dayTV;

    public TitleSourceTimeHolder(View itemView) {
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

    /** The same, the arguments in the order the audio, picture-at-right and wide live rows take them. */
    public void setData(Context context, Content content) {
        setData(content, context);
    }
}
