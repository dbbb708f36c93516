/*
 * Binds a MediaSubChannelBean to a grid cell showing a round icon and the channel name, where id
 * -1 marks a special cell. That cell hides sq_view, shows channel_img_all and on tap opens the
 * my-subscription tab screen with 0. Any other id loads getLconImagePath() into channel_img and on
 * tap opens that channel's detail page.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 推荐传媒号
 */
public class MyMediaSubRecomGridBinder  extends QuickItemBinder<MediaSubChannelBean> {


    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_mysub_follow_item_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaSubChannelBean mediaSubChannelBean) {
        Log.e("TAG", "mediaSubChannelBean.getId()=" +mediaSubChannelBean.getId());
        // Each branch sets both views' visibility because RecyclerView reuses cells, so the state
        // from a previously bound item would otherwise remain.
        if(mediaSubChannelBean.getId() == -1){
            baseViewHolder.getView(R.id.sq_view).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.channel_img_all).setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadCircleImage((CircleImageView)baseViewHolder.getView(R.id.channel_img),mediaSubChannelBean.getLconImagePath());
            baseViewHolder.getView(R.id.channel_img_all).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.sq_view).setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.channel_title, mediaSubChannelBean.getName());
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (mediaSubChannelBean != null) {
                if( mediaSubChannelBean.getId() == -1) {
                    OpenHandler.openMyTabSubMediaActivity(getContext(), 0);
                }else {
                    OpenHandler.openMediaDetail(getContext(), mediaSubChannelBean.getId());
                }
            }
        });
    }
}
