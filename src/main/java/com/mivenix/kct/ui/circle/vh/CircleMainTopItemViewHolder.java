/*
 * Binds one circle tile (title, cover, post count); CircleListViewHolder reuses it unchanged for
 * the circle list page.
 */
package com.mivenix.kct.ui.circle.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

public class CircleMainTopItemViewHolder extends RecyclerView.ViewHolder {

    private JTextView tvTitle;
    private JImageView ivCover;
    private JTextView tvPostCount;


    public CircleMainTopItemViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvPostCount = itemView.findViewById(R.id.tv_post_count);
    }


    /**
     * circle must not be null.
     */
    public void setData(Circle circle) {
        tvTitle.setText(circle.getTitle());
        // Counts below zero show as zero; for example, -1 gives 0条动态.
        tvPostCount.setText(String.format("%d条动态", Math.max(circle.getPostCount(), 0)));

        // The cover is tagged with the circle's hash code before GlideUtils.loaderGifORImage is
        // called with the item view.
        ivCover.setTag(R.id.iv_tag, circle.hashCode());
        GlideUtils.loaderGifORImage(itemView, circle.getLogoPictureUrl(), ivCover);
    }

}
