/*
 * Binds each channel in a horizontal follow list to one item layout, with a circular icon and the
 * channel name. An entry whose id is -1 shows a fixed "more" icon from resources instead of
 * loading an image, while its name is still set from the bean.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class MediaSubFollowHListAdapter extends BaseQuickAdapter<MediaSubChannelBean, BaseViewHolder> {

    public MediaSubFollowHListAdapter(List<MediaSubChannelBean> data) {
        super(R.layout.tjmedia_mysub_follow_item_layout, data);
    }

    /**
     * BaseQuickAdapter calls this for each row with that row's bean. Views are recycled, so both
     * branches must set the icon.
     */
    @Override
    protected void convert(BaseViewHolder helper, MediaSubChannelBean item) {

        // id 为 -1 的条目显示“更多”图标
        if (item.getId() == -1) {
            ((CircleImageView) helper.getView(R.id.channel_img)).setImageResource(R.mipmap.tjmediasub_icon_more_all);
        } else {
            GlideUtils.loadCircleImage((CircleImageView) helper.getView(R.id.channel_img), item.getLconImagePath());
        }
        helper.setText(R.id.channel_title, item.getName());
    }
}
