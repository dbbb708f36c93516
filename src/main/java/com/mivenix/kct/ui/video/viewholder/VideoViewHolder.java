/*
 * Binds one video item into a recycler row. The constructor injects the annotated views through
 * xUtils, can force the thumbnail to a 16:9 ratio, and attaches one shared click listener to the
 * share and like controls. setContent then fills in the text, counts and thumbnail. It also stores
 * the Content as the tag of both clickable views, so the listener can tell which item was tapped.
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

/**
 *视频
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    private ImageView img;

    @ViewInject(R.id.video_title)
    private TextView title;

    @ViewInject(R.id.video_intro)
    private TextView intro;

    @ViewInject(R.id.video_time)
    private TextView time;

    @ViewInject(R.id.video_play)
    private TextView play_count;

    @ViewInject(R.id.video_zan)
    private TextView zan_count;

    @ViewInject(R.id.video_share)
    private ImageView share;

    public VideoViewHolder(View view, boolean updateSize, View.OnClickListener listener) {
        super(view);
        // Injection must run before any field is touched, because the annotated views stay null
        // until then.
        x.view().inject(this, view);

        if (updateSize) {
            ViewUtils.setViewRate(img, 16, 9);
        }

        if (listener != null) {
            share.setOnClickListener(listener);
            zan_count.setOnClickListener(listener);
        }
    }

    public void setContent(Content content, Context context) {
        // A null content leaves the views as they are, so a recycled row keeps the previous item's
        // values.
        if (content != null) {
            share.setTag(content);
            zan_count.setTag(content);
            title.setText(content.getTitle());
            if (TextUtils.isEmpty(content.getSubtitle())) {
                intro.setVisibility(View.GONE);
            } else {
                intro.setVisibility(View.VISIBLE);
                intro.setText(content.getSubtitle());
            }
            time.setText(content.getDuration());
            // Appending "" turns the count into a String; passing the int straight to setText
            // would be read as a resource id.
            play_count.setText(content.getPlayCount() + "");
            zan_count.setText(content.getTopCount() + "");
            GlideUtils.loaderImage(context, content.getImgUrl(), img);
        }
    }
}
