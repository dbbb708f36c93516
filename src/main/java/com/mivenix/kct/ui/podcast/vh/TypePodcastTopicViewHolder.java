/*
 * Binds a plain podcast topic card: the topic title and a cover. The cover is chosen from the
 * first image's big URL, then its normal URL, then the topic's own imgUrl, and falls back to the
 * default drawable when all are empty.
 */
package com.mivenix.kct.ui.podcast.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.ui.podcast.bean.PodcastTopic;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

public class TypePodcastTopicViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivCover;
    private TextView tvTitle;

    public TypePodcastTopicViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }

    public void setData(PodcastTopic podcastTopic) {
        tvTitle.setText(podcastTopic.getTitle());

        loadCover(podcastTopic, ivCover);
    }

    private void loadCover(PodcastTopic topic, ImageView view) {
        // A null view skips both the loading and the write-back.
        if (view == null) {
            return;
        }

        Context context = itemView.getContext();
        List<Image> images = topic.getImages();
        String url = topic.getImgUrl();
        // Each later non-empty candidate overrides the earlier one, so the big URL wins over the
        // normal URL, which wins over the topic imgUrl.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            if (!TextUtils.isEmpty(image.getImgUrl())) {
                url = image.getImgUrl();
            }
            String imgUrlBig = image.getImgUrlBig();
            if (!TextUtils.isEmpty(imgUrlBig)) {
                url = imgUrlBig;
            }

        }
        if (!StringUtil.isEmpty(url)) {
            GlideUtils.loaderGifORImage(itemView.getContext(), url, view);
        } else {
            Glide.with(context)
                    .load(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .into(view);
        }

        // The choice is written back into the topic, so the next bind uses this URL as its
        // fallback.
        topic.setImgUrl(url);
    }
}
