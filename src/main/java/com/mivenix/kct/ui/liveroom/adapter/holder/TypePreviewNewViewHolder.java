/*
 * Binds a content item whose banner list is shown as a rotating marquee. setData stops any running
 * marquee and wraps info.getContentBanner() in an adapter that inflates live_item_preview_marquee
 * for each entry. It then sets a click listener that opens the tapped entry through OpenHandler.
 * Rotation restarts only when there is more than one entry. Each banner's cover URL is chosen once
 * and written back onto the item.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

/**
 * 预告
 */
public class TypePreviewNewViewHolder extends TypeViewHolder {

    private final MarqueeLayout marqueeLayout;

    public TypePreviewNewViewHolder(View itemView) {
        super(itemView);
        marqueeLayout = itemView.findViewById(R.id.marquee_layout);
    }

    @Override
    public void setData(Content info) {
        // Stopped before the adapter is replaced, so a rebind does not keep rotating the previous
        // item's banners.
        marqueeLayout.stop();
        // Final because the click listener captures it; entries are cast to Content when used.
        final List contentBannerList = info.getContentBanner();
        MarqueeLayoutAdapter<Content> marqueeLayoutAdapter = new MarqueeLayoutAdapter<Content>(contentBannerList) {
            @Override
            protected void initView(View contentView, int position, Content info) {
                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                tvTitle.setText(info.getTitle());
                ImageView imageView = contentView.findViewById(R.id.iv_cover);
                // Resolves to the anonymous adapter's own loadCover below, which is the innermost
                // declaration, not the holder's.
                loadCover(info,imageView);
                TextView tvStartTime = contentView.findViewById(R.id.tv_start_time);
                tvStartTime.setText(info.getStartTime());
            }

            // Picks the cover in priority order: the item's imgUrl; otherwise the first image's
            // big URL; otherwise its normal URL; otherwise the default background.
            public void loadCover(Content contentBannerInfo, ImageView imageView) {
                if (imageView == null) return;
                Context context = imageView.getContext();
                List<Image> imageList = contentBannerInfo.getImages();
                String imgUrl = contentBannerInfo.getImgUrl();
                if (!StringUtil.isEmpty(imgUrl)) {
                    GlideUtils.loaderGifORImage(context, imgUrl, imageView);
                } else {
                    if (imageList == null || imageList.isEmpty()) {
                        // With no URL and no images, the default background is used for the image,
                        // error and placeholder alike.
                        Glide.with(context)
                                .load(R.mipmap.tjbase_default_bg)
                                .error(R.mipmap.tjbase_default_bg)
                                .placeholder(R.mipmap.tjbase_default_bg)
                                .dontAnimate()
                                .into(imageView);
                    } else {
                        // 取第一张图片
                        Image image = imageList.get(0);
                        // Only the first image is considered; a non-empty big URL replaces the
                        // normal one.
                        imgUrl = image.getImgUrl();
                        String imgUrlBig = image.getImgUrlBig();
                        if (!TextUtils.isEmpty(imgUrlBig)) {
                            // 使用大图
                            imgUrl = imgUrlBig;
                        }
                        GlideUtils.loaderGifORImage(context, imgUrl, imageView);
                    }
                }
                // Stores the chosen URL on the item, so the next bind takes the imgUrl branch
                // directly. In the default-image branch it stores whatever imgUrl already held.
                contentBannerInfo.setImgUrl(imgUrl);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.live_item_preview_marquee;
            }
        };
        marqueeLayoutAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ignores clicks when the list is null or empty, or when the position is at or
                // past its end.
                if (contentBannerList == null || contentBannerList.isEmpty()) return;
                if (contentBannerList.size() <= position) return;
                Content clickItem = (Content) contentBannerList.get(position);
                OpenHandler.openContent(itemView.getContext(), clickItem);
            }
        });
        marqueeLayout.setAdapter(marqueeLayoutAdapter);
        // 轮播
        if (marqueeLayoutAdapter.getCount() > 1) {
            marqueeLayout.start();
        }
    }
}
