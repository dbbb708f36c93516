/*
 * Renders one video row in a list. xUtils injects the views in the constructor, and the cover
 * keeps a 16:9 ratio. setContent copies title, subtitle, duration, play count, like count and the
 * large image from a Content. The share and like views carry the Content as their tag, so a click
 * listener can read the item from the view it receives.
 */
package com.mivenix.kct.ui.video.viewholder;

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

public class VideoListViewHolder extends RecyclerView.ViewHolder  {

    @ViewInject(R.id.video_img)
    ImageView video_img;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_time)
    TextView video_time;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_zan)
    TextView video_zan;
    @ViewInject(R.id.video_share)
    ImageView video_share;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        // Injection must run before setViewRate, because the annotated fields stay null until it
        // fills them.
        x.view().inject(this, itemView);
        ViewUtils.setViewRate(video_img,16,9);
    }

    public void setContent(Content content, final Context context){
        video_share.setTag(content);
        video_zan.setTag(content);
        video_title.setText(content.getTitle());
        // An empty or null subtitle removes the line from the layout instead of leaving a blank
        // gap.
        if (TextUtils.isEmpty(content.getSubtitle())){
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // The counts are turned into strings first, because passing an int to setText would be
        // read as a resource id.
        video_play.setText(""+content.getPlayCount());
        video_zan.setText(""+content.getTopCount());
        String imgUrl = content.getImgUrlBig();
        // With no image URL the drawable is cleared, so a recycled row does not keep the previous
        // item's cover.
        if (!TextUtils.isEmpty(imgUrl)){
            GlideUtils.loaderImage(context,imgUrl,video_img);
        } else {
            video_img.setImageDrawable(null);
        }
    }

}
