/*
 * Extends the binder-based list adapter so that, when a row is recycled and its binder is a
 * MediaRecommedListVideoBinder, that binder's onRecycled hook runs.
 */
package com.mivenix.kct.base;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;

public class BaseVideoBinderAdapter extends BaseBinderAdapter {
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // The binder is found by the holder's view type, and the super call comes first so the
        // base adapter's recycling finishes before the binder's hook.
        BaseItemBinder<Object, BaseViewHolder> itemBinder = getItemBinder(holder.getItemViewType());
        if ((Object) itemBinder instanceof MediaRecommedListVideoBinder){
            ((MediaRecommedListVideoBinder) (Object) itemBinder).onRecycled();
        }

    }
}
