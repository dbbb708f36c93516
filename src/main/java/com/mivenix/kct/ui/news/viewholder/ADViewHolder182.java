/*
 * Looks up the picture, title and tag views once when the row is built. setData then fills them
 * from one content: the tag text comes from ViewUtils.showType, and the picture comes from
 * content.getImgUrl(0) through GlideUtils.
 */
package com.mivenix.kct.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

/**
 * An advert row: its wide picture, title and the "广告" mark.
 */
public class ADViewHolder182 extends RecyclerView.ViewHolder {

    private final ImageView photoIV;
    private final TextView titleTV;
    private final TextView tagTV;

    public ADViewHolder182(View itemView) {
        super(itemView);
        photoIV = itemView.findViewById(R.id.iv_photo);
        titleTV = itemView.findViewById(R.id.tv_title);
        tagTV = itemView.findViewById(R.id.tv_tag);
    }

    /**
     * The context is passed in only for image loading; ViewUtils decides the title and tag text
     * from the content.
     */
    public void setData(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.showType(content, tagTV);
        GlideUtils.loaderGifORImage(context, content.getImgUrl(0), photoIV);
    }
}
