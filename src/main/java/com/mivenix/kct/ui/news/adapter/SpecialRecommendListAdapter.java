/*
 * Shows a list of image URL strings in the special recommendation item layout. BaseQuickAdapter
 * manages the view holders and calls convert once per string. Only the image view is filled, and a
 * null entry skips loading.
 */
package com.mivenix.kct.ui.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

/**
 * 专题推荐列表，主要用于推荐图片展示
 */
public class SpecialRecommendListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * The context is used only for the image loader.
     */
    Context mContext;
    List<String> data;
    public SpecialRecommendListAdapter(Context context, List<String> list) {
        super(R.layout.com_item_special_recommend_sub_layout, list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_image);

        if (item != null) {
            GlideUtils.loaderImage(mContext, item, iv_image);
        }
    }
}
