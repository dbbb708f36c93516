/*
 * Binds one section of the live home list: a title bar, an optional divider and a nested
 * RecyclerView of that section's content. setData fills in the title texts and shows the "more"
 * link only when the section has a listener. If the section has no content, the nested list is
 * hidden. Otherwise the caller's layout manager and decoration are installed, and the content goes
 * to a LiveInnerListAdapter that is created once and reused on later binds.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.liveroom.adapter.LiveInnerListAdapter;
import com.mivenix.kct.ui.liveroom.bean.ItemTitle;
import com.tj.tjbase.customview.JTextView;

/**
 * 直播首页
 */
public class LiveViewHolder extends RecyclerView.ViewHolder {
    private final View divider;
    private final LinearLayoutCompat layoutTitle;
    private final JTextView tvTitle, tvContent,tvMore;
    public final RecyclerView recyclerView;

    public LiveViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.divider);
        layoutTitle = itemView.findViewById(R.id.layout_title);
        tvTitle = itemView.findViewById(R.id.title);
        tvContent = itemView.findViewById(R.id.content);
        tvMore = itemView.findViewById(R.id.more);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    public void setData(ItemTitle itemTitle, int visibility, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        // Sections of item type 4 show no title bar.
        layoutTitle.setVisibility(itemTitle.getItemType() == 4 ? View.GONE : View.VISIBLE);
        divider.setVisibility(visibility);
        tvTitle.setText(itemTitle.getItemTitle());
        tvContent.setText(itemTitle.getItemContent());
        if(itemTitle.getListener() != null){
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemTitle.getListener().onItemMoreClickListener(view);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
            tvMore.setOnClickListener(null);
        }
        // Clearing the adapter on empty content means the next bind that has content creates a
        // fresh LiveInnerListAdapter.
        if(itemTitle.getContentList() == null || itemTitle.getContentList().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Both settings are checked before being set, so repeated binds of a recycled holder
            // change them only once.
            if(!recyclerView.hasFixedSize()){
                recyclerView.setHasFixedSize(true);
            }
            if(recyclerView.isNestedScrollingEnabled()){
                recyclerView.setNestedScrollingEnabled(false);
            }
            // A LayoutManager can belong to only one RecyclerView at a time, so the caller must
            // pass one that is not attached elsewhere.
            recyclerView.setLayoutManager(layoutManager);
            // All previous decorations are removed, from the last index down so the remaining
            // indices stay valid. This keeps spacing from stacking when a recycled holder is bound
            // again.
            for (int i = recyclerView.getItemDecorationCount()-1; i >=0 ; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
            if(itemDecoration!=null){
                recyclerView.addItemDecoration(itemDecoration);
            }
            if(recyclerView.getAdapter()==null){
                recyclerView.setAdapter(new LiveInnerListAdapter(itemView.getContext()));
            }
            ((LiveInnerListAdapter) recyclerView.getAdapter()).setData(itemTitle.getContentList(),itemTitle.getItemType());
        }
    }
}
