/*
 * Header row of a circle's detail page: a back button, the circle's title, its cover, the post
 * count and a blurred background built from the cover image.
 */
package com.mivenix.kct.ui.circle.vh;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.RoundAngleImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

/**
 * 社区详情页面顶部视图
 */
public class CircleDetailTopViewHolder extends RecyclerView.ViewHolder {

    private JImageView ivBack;
    private JTextView tvTitle;
    private RoundAngleImageView ivCover;
    private JImageView bgCover;
    private JTextView tvPostCount;

    public CircleDetailTopViewHolder(@NonNull View itemView) {
        super(itemView);

        ivBack = itemView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts only when the view's context is an Activity; otherwise the click does
                // nothing.
                if (v.getContext() instanceof Activity) {
                    ((Activity) v.getContext()).onBackPressed();
                }

            }
        });
        bgCover = itemView.findViewById(R.id.bg_cover);


        tvTitle = itemView.findViewById(R.id.tv_title);
        ivCover = itemView.findViewById(R.id.iv_cover);

        tvPostCount = itemView.findViewById(R.id.tv_post_count);

    }

    public void setCircle(Circle circle) {

        // With a null circle only the background falls back to the default image, while title,
        // cover and count keep whatever they showed before.
        if (circle != null) {
            tvTitle.setText(circle.getTitle());
            GlideUtils.loaderImage(itemView.getContext(), circle.getLogoPictureUrl(), ivCover);
            // Negative counts are clamped to zero, so -3 shows as 0条动态.
            tvPostCount.setText(String.format("%d条动态", Math.max(circle.getPostCount(), 0)));


            GlideUtils.loadBlurAndMask(bgCover, circle.getLogoPictureUrl());
        } else {
            GlideUtils.loadBlurAndMask(bgCover, R.mipmap.tjbase_default_bg);
        }
    }
}
