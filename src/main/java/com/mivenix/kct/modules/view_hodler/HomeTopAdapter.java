/*
 * Feeds the home-page top banner into a vlayout DelegateAdapter as a single linear row. update
 * copies the given contents into its own list and refreshes the adapter. Binding hands the whole
 * list to one HomeTopViewHolder, which hides itself when the list is empty.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.mivenix.kct.bean.Content;

import java.util.ArrayList;
import java.util.List;

public class HomeTopAdapter extends DelegateAdapter.Adapter<HomeTopViewHolder> {
    private final List<Content> mList = new ArrayList<>();

    /**
     * A null argument clears the list and leaves the banner empty.
     */
    public void update(List<Content> contents) {
        mList.clear();
        if (contents != null) {
            mList.addAll(contents);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public HomeTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return HomeTopViewHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(HomeTopViewHolder holder, int position) {
        holder.setup(mList);
    }

    /**
     * Always reports one row, even with no contents, because the holder's setup hides the row in
     * that case.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
