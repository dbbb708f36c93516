/*
 * Base adapter for rainbow lists that stores a small-window video helper and its builder. Item
 * holders fetch both through getBindingAdapter.
 */
package com.tj.tjbase.rainbow.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * 彩虹模板列表的适配器基类；列表内播放时持有小窗播放助手
 */
public abstract class BaseRainbowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Both are set together in one call; until it runs, both getters return null.
     */
    public void setSmallVideoHelper(GSYVideoHelper helper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = helper;
        this.gsySmallVideoHelperBuilder = builder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }
}
