/*
 * Holds one picture of a post: the item view itself is the image, and setImg loads the picture's
 * URL into it through GlideUtils.
 */
package com.mivenix.kct.ui.circle.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.customview.JImageView;

public class PostItemImageViewHolder extends RecyclerView.ViewHolder {

    public PostItemImageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setImg(Post.PicDTO picDTO){
        // The cast throws ClassCastException if the row's root view is anything other than a
        // JImageView.
        JImageView imageView = (JImageView) itemView;
        GlideUtils.loaderImage(itemView.getContext(), picDTO.getPicUrl(), imageView);
    }

}
