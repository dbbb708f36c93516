/*
 * Shows one Content item as a plain list row: the constructor has xUtils fill every @ViewInject
 * field from the row view, and setData then writes title, duration, source, poster image, comment
 * count and tag into those views. setData depends on that injection, so it can only run on a
 * constructed holder.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ComVideoViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv; // 图片

    @ViewInject(R.id.tv_title)
    TextView tvTitle;//标题

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_duration)
    TextView durationTV;// 时长
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    /***
     * 评论数量
     */
    @ViewInject(R.id.tv_count_comment)
    TextView countCommentTV;
    public ComVideoViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content contents, Context mContext) {
        String title = contents.getTitle();
        // Concatenating with an empty string means a null title shows as the text "null" instead
        // of passing null to setText; the same applies to duration below.
        tvTitle.setText(""+title);
        String duration = contents.getDuration();
        durationTV.setText(""+duration);
        String poster = contents.getImgUrl();

        String sources = contents.getSource(); // 来源

        // INVISIBLE keeps the source view's space, so the row layout does not shift; a recycled
        // row that had hidden it gets it shown again in the else branch.
        if(TextUtils.isEmpty(sources)){
            sourceTV.setVisibility(View.INVISIBLE);
        }else{
            sourceTV.setText(sources);
            sourceTV.setVisibility(View.VISIBLE);
        }

        GlideUtils.loaderImage(mContext, poster, ad_iv);

        String publishTime = contents.getPublishTime(); // 发布时间
        int commentCount = contents.getCommentCount(); // 评论数量

        ViewUtils.commentAcountShow(commentCount,countCommentTV);

        ViewUtils.showTAG(contents,tagTV);

    }
}
