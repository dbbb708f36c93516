/*
 * A RecyclerView holder for a video album row. The constructor injects the views with xUtils and
 * sets a 4 by 3 cover. setContent copies title, subtitle, duration, play count and cover from a
 * Content. It tags the share view with that Content so a click handler can recover the item.
 * Unlike VideoListViewHolder, it has no like count.
 */
package com.mivenix.kct.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * 视频专辑列表
 */

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_time)
    TextView video_time;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_img)ImageView video_img;
    /**
     * The fields are null until inject runs, so the cover is sized only after injection.
     */
    public VideoListViewHolder1(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        ViewUtils.setViewRate(video_img,4,3);
    }

    public void setContent(Content content, Context context){
        // The share view's tag is overwritten on every bind, so after recycling it never points at
        // the previous item.
        video_share.setTag(content);
        video_title.setText(content.getTitle());
        /*
        * 没有副标题时隐藏简介
        * */
        if (TextUtils.isEmpty(content.getSubtitle())) {
            // A null or empty subtitle hides the intro and frees its space; otherwise the intro is
            // shown again, because a recycled row may still be hidden.
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }

        video_time.setText(content.getDuration());

        // Appending "" turns the int into text, so setText does not read it as a resource id.
        video_play.setText(content.getPlayCount() + "");//播放量

        // With no image URL the image is cleared, so a recycled view does not keep its old cover.
        String imgUrl = content.getImgUrlBig();
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.loaderImage(context,imgUrl, video_img);
        } else {
            video_img.setImageDrawable(null);
        }


    }
}
