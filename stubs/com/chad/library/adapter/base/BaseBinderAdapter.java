// Stand-in for BRVAH 3.x (not served): com.chad.library.adapter.base.BaseBinderAdapter.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/** An adapter over mixed items: each item class has a binder that makes and binds its rows. */
public class BaseBinderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private final HashMap<Class<?>, Integer> types = new HashMap<>();
    private final SparseArray<BaseItemBinder<Object, BaseViewHolder>> binders = new SparseArray<>();

    public BaseBinderAdapter() {
        this(null);
    }

    public BaseBinderAdapter(List<Object> list) {
        super(0, list);
    }

    @SuppressWarnings("unchecked")
    public <T> BaseBinderAdapter addItemBinder(Class<? extends T> clazz, BaseItemBinder<T, ?> baseItemBinder) {
        Integer type = types.get(clazz);
        if (type == null) {
            type = types.size();
            types.put(clazz, type);
        }
        binders.put(type, (BaseItemBinder<Object, BaseViewHolder>) (BaseItemBinder<?, ?>) baseItemBinder);
        baseItemBinder.setAdapter(this);
        return this;
    }

    public BaseItemBinder<Object, BaseViewHolder> getItemBinder(int viewType) {
        BaseItemBinder<Object, BaseViewHolder> binder = binders.get(viewType);
        if (binder == null) throw new IllegalStateException("No item binder for view type " + viewType);
        return binder;
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = getData().get(position).getClass();
        Integer type = types.get(clazz);
        if (type == null) throw new IllegalStateException("No item binder for " + clazz.getName());
        return type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getItemBinder(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        getItemBinder(holder.getItemViewType()).convert(holder, item);
    }
}
