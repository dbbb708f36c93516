// Stand-in for BRVAH 3.x (not served): com.chad.library.adapter.base.binder.BaseItemBinder.
package com.chad.library.adapter.base.binder;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Makes and binds the rows of one item class in a {@link BaseBinderAdapter}. */
public abstract class BaseItemBinder<T, VH extends BaseViewHolder> {
    private BaseBinderAdapter adapter;

    public void setAdapter(BaseBinderAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseBinderAdapter getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return adapter == null ? null : adapter.getContext();
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void convert(VH holder, T data);
}
