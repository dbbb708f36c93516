/*
 * Renders one video row with a 4:3 cover. The constructor injects the views with xUtils and fixes
 * the image ratio. setContent fills title, subtitle, duration, play count and image from a
 * Content. It tags the share view with that Content so a click listener can read the item.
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

public class VideoListViewHolder1 extends RecyclerView.ViewHolder  {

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
    @ViewInject(R.id.video_share)
    ImageView video_share;

    public VideoListViewHolder1(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // The ratio is applied after injection, because video_img is null until inject runs.
        ViewUtils.setViewRate(video_img,4,3);
    }

    public void setContent(Content content, final Context context){
        video_share.setTag(content);
        video_title.setText(content.getTitle());
        // A missing subtitle hides its view with GONE, so the title row closes the gap.
        if (TextUtils.isEmpty(content.getSubtitle())){
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        video_play.setText(""+content.getPlayCount());
        // The large image URL is handed to the loader as is, even when it is empty.
        GlideUtils.loaderImage(context,content.getImgUrlBig(),video_img);
    }

}
