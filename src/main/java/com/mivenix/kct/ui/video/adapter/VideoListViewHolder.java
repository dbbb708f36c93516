/*
 * A RecyclerView holder for a video product row. The constructor finds its views with xUtils
 * injection and fixes the cover's aspect ratio. setContent then fills title, subtitle, duration,
 * play count, like count and cover from one Content. It also tags the share and like views with
 * that Content, so click code elsewhere can read back the item a view belongs to.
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
 * 视频产品列表
 *
 */

public class VideoListViewHolder extends RecyclerView.ViewHolder {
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
    @ViewInject(R.id.video_zan)
    TextView video_zan;
    @ViewInject(R.id.video_img)ImageView video_img;
    public VideoListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Passes 16 by 9 for the cover, which is wider than the 4 by 3 used in
        // VideoListViewHolder1.
        ViewUtils.setViewRate(video_img,16,9);
    }

    public void setContent(Content content, Context context){
        // The tag is replaced on every bind, so a recycled row's share view always carries the
        // item it currently shows.
        video_share.setTag(content);
        video_zan.setTag(content);//赞
        video_title.setText(content.getTitle());
        /*
        * 没有副标题时隐藏简介
        * */
        if (TextUtils.isEmpty(content.getSubtitle())) {
            // GONE removes the subtitle's space as well, so the rows below move up;
            // TextUtils.isEmpty treats null and "" alike.
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }

        video_time.setText(content.getDuration());
        // The count is converted to text, because setText with a bare int would be taken as a
        // string resource id.
        video_play.setText(content.getPlayCount() + "");
        /* zan  */
        video_zan.setText(content.getTopCount() + "");
        // With no image URL the cover is cleared, so a recycled view does not keep its old one.
        String imgUrl = content.getImgUrlBig();
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.loaderImage(context,imgUrl, video_img);
        } else {
            video_img.setImageDrawable(null);
        }
    }
}
