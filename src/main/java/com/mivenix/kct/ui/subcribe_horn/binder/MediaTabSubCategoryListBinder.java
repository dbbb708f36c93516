/*
 * Binds each child category to a selectable row and keeps the chosen id in the binder itself, so
 * the highlight survives rebinding. A tap stores the new id and refreshes the whole adapter to
 * move the highlight. It then finds the fragment that owns the tapped view and, when that is a
 * MediaMoreFollowListFragment, asks it to load that category's accounts.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMoreFollowListFragment;

/**
 * The child categories of a self-media category page: the chosen one (the first at the start) is
 * shown selected, and a tap loads its accounts into the page's list.
 */
public class MediaTabSubCategoryListBinder extends QuickItemBinder<TwolistSelfMediaFreChannel> {
    /**
     * -1 means nothing is chosen yet; the first row bound while it is -1 becomes the selection.
     */
    private int selectedId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.media_tab_sub_category_item;
    }

    @Override
    public void convert(BaseViewHolder holder, final TwolistSelfMediaFreChannel data) {
        if (selectedId == -1) {
            selectedId = data.getId();
        }
        holder.setText(R.id.tv_name, data.getName());
        // Set on every bind because rows are recycled, and a reused view would otherwise keep its
        // old selected state.
        holder.itemView.setSelected(data.getId() == selectedId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = data.getId();
                // A full refresh is used because the position of the previously selected row is
                // not kept.
                getAdapter().notifyDataSetChanged();
                // Resolves the fragment that hosts this row's view; the instanceof check below
                // means other hosts get no load.
                Fragment fragment = FragmentManager.findFragment(v);
                if (fragment instanceof MediaMoreFollowListFragment) {
                    ((MediaMoreFollowListFragment) fragment).loadData(data.getId());
                }
            }
        });
    }
}
