/*
 * Places the header views at the first positions and shifts every inner position by the header
 * count, so the inner adapter sees its own indexes. Each header position gets its own view type,
 * and headers are bound as they are. All other positions go to the inner adapter.
 */
package com.mivenix.kct.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list's adapter to show header views above its rows.
 */
public class HeaderAndFooterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header at position p gets type 100000 + p. An inner view type from 100000 up to 100000
     * plus the header count minus one would be taken for a header.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final T innerAdapter;
    private final Context context;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderAndFooterWrapper(T adapter, Context context) {
        this.innerAdapter = adapter;
        this.context = context;
    }

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType - BASE_ITEM_TYPE_HEADER < headerViews.size()) {
            View header = headerViews.get(viewType - BASE_ITEM_TYPE_HEADER);
            // A view can have only one parent, so a header still attached to an earlier holder's
            // parent is detached before it is reused.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            // Example: with 2 headers, position 5 binds inner row 3.
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }
}
