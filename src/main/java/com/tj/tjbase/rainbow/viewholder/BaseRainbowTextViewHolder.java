/*
 * Base holder for rainbow items. It keeps the bound item and reaches the list's video helper
 * through the adapter that bound it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * 彩虹模板条目的基类：保存绑定的数据，从所在适配器取列表播放助手
 */
public class BaseRainbowTextViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setItemData is called.
     */
    protected RainbowBean rainbowBean;

    public BaseRainbowTextViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setItemData(RainbowBean rainbowBean) {
        this.rainbowBean = rainbowBean;
    }

    public BaseRainbowAdapter getAdapter() {
        // getBindingAdapter gives null while the holder is not bound. Any adapter that is not a
        // BaseRainbowAdapter is also mapped to null.
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        return adapter instanceof BaseRainbowAdapter ? (BaseRainbowAdapter) adapter : null;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        BaseRainbowAdapter adapter = getAdapter();
        // Null when the holder is unbound, is bound to another adapter type, or the helper was
        // never set.
        return adapter == null ? null : adapter.getSmallVideoHelper();
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        BaseRainbowAdapter adapter = getAdapter();
        return adapter == null ? null : adapter.getGsySmallVideoHelperBuilder();
    }
}
