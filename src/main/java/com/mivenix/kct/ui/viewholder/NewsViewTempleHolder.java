package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

/**
 * The template row of a list (every content type without a row of its own): title, source, time
 * and, when the content has one, its first picture.
 */
public class NewsViewTempleHolder extends RecyclerView.ViewHolder {

    private Context context;
    private final TextView titleTV;
    private final TextView sourceTV;
    private final TextView dayTV;
    private final ImageView photoIV;

    public NewsViewTempleHolder(View itemView) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_title);
        sourceTV = itemView.findViewById(R.id.tv_source);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, dayTV);
        String imgUrl = content.getImgUrl(0);
        if (imgUrl == null || imgUrl.isEmpty()) {
            photoIV.setVisibility(View.GONE);
        } else {
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        }
    }

    /**
     * A vote in the template row: its title, its time span in the source place and its picture.
     */
    public void setVoteData(Context context, Vote vote) {
        this.context = context;
        titleTV.setText(vote.getTitle());
        sourceTV.setText(vote.getStartTime() + "~" + vote.getEndTime());
        dayTV.setText("");
        if (vote.getImage() == null || vote.getImage().isEmpty()) {
            photoIV.setVisibility(View.GONE);
        } else {
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, vote.getImage(), photoIV);
        }
    }
}
