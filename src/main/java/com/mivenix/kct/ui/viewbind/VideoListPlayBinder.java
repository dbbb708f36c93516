/*
 * Registers VideoListPlayBean as a list item type, with each row inflated from the
 * common_video_item layout through the QuickItemBinder callbacks.
 */
package com.mivenix.kct.ui.viewbind;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;

public class VideoListPlayBinder extends QuickItemBinder<VideoListPlayBean> {
    @Override
    public int getLayoutId() {
        return R.layout.common_video_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListPlayBean bean) {

    }
}
