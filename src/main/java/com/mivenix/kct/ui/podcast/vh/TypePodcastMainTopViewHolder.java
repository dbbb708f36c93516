/*
 * Finds the cover and title views once. In setData it sets the title and loads a cover through
 * GlideUtils, choosing the cover URL the same way as the podcast list row.
 */
package com.mivenix.kct.ui.podcast.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

/**
 * Card in the podcast home's top strip: cover and title.
 */
public class TypePodcastMainTopViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivCover;
    private TextView tvTitle;

    public TypePodcastMainTopViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);

    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());

        // The first image's big URL, then its normal URL, then the content's imgUrl.
        String url = content.getImgUrl();
        List<Image> images = content.getImages();
        // Only the first image is looked at. When it exists its URLs win even if empty, and imgUrl
        // is used only for a null or empty image list.
        if (images != null && images.size() > 0) {
            url = TextUtils.isEmpty(images.get(0).getImgUrlBig()) ? images.get(0).getImgUrl() : images.get(0).getImgUrlBig();
        }
        GlideUtils.loaderGifORImage(itemView.getContext(), url, ivCover);
    }
}
