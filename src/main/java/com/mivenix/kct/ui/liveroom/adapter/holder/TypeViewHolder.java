/*
 * Base class for the inner list's card holders. Each subclass binds one Content through setData,
 * and loadCover gives them a shared way to pick and load a cover image.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

public abstract class TypeViewHolder extends RecyclerView.ViewHolder {

    public TypeViewHolder(View itemView) {
        super(itemView);
    }
    public abstract void setData(Content content);

    /**
     * Picks the cover in this order: the content's own imgUrl; else the first image's big URL;
     * else that image's plain URL. With no images, the default background is shown.
     */
    public void loadCover(Content content, ImageView ivCover) {
        if(ivCover == null) return;
        Context context = itemView.getContext();
        List<Image> images = content.getImages();
        String imgUrl = content.getImgUrl();
        if(!StringUtil.isEmpty(imgUrl)){
            GlideUtils.loaderGifORImage(itemView.getContext(), imgUrl, ivCover);
        } else {
            if(images != null && images.size() > 0){
                Image image = images.get(0);
                imgUrl = image.getImgUrl();
                String imgUrlBig = image.getImgUrlBig();
                if(!TextUtils.isEmpty(imgUrlBig)){
                    imgUrl = imgUrlBig;
                }
                GlideUtils.loaderGifORImage(context, imgUrl, ivCover);
            } else {
                Glide.with(context)
                        .load(R.mipmap.tjbase_default_bg)
                        .error(R.mipmap.tjbase_default_bg)
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate()
                        .into(ivCover);
            }
        }
        // Storing the chosen URL on content makes later binds take the first branch. With no
        // images, the original imgUrl is written back unchanged.
        content.setImgUrl(imgUrl);
    }
}
