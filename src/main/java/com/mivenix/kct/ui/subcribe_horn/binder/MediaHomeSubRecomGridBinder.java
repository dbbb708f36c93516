/*
 * Binds a display-only channel cell: only the circular avatar and name are set from a
 * MediaSubChannelBean. Unlike the other binders that share this layout, it sets no follow button
 * state and no click handling.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MediaHomeSubRecomGridBinder extends QuickItemBinder<MediaSubChannelBean> {


    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaSubChannelBean mediaSubChannelBean) {
        ImageView child = (ImageView) baseViewHolder.getView(R.id.channel_img);
        GlideUtils.loaderCircleHead(getContext(), mediaSubChannelBean.getLconImagePath(), child);
        baseViewHolder.setText(R.id.channel_title, mediaSubChannelBean.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }
}
