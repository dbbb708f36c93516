/*
 * Binds a Content item into a column-style row: publish time and title are written as plain text,
 * the first image loads into the photo, and ViewUtils formats the comment count and tag label. The
 * xUtils call in the constructor fills the @ViewInject fields and must run before setContent.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专栏布局
 */
public class SpecialColumnViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_day)
    TextView tv_day;
    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.iv_photo)
    ImageView photoIV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    public SpecialColumnViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content singleNews, Context context) {
        // Time and title go in as stored, without the ViewUtils.ShowTime and ShowTitle formatting
        // used by the other rows.
        tv_day.setText(singleNews.getPublishTime());
        titleTV.setText(singleNews.getTitle());
        GlideUtils.loaderImage(context,singleNews.getImgUrl(0), photoIV);
        ViewUtils.commentAcountShow(singleNews.getCommentCount(),commentAcountTV);
        ViewUtils.showTAG(singleNews,tagTV);
    }
}
