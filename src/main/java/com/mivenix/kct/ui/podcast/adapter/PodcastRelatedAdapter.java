/*
 * Adapter for a list of related podcast contents that uses the shared podcast row layout. It only
 * displays items and passes taps out through an optional OnItemClickListener instead of navigating
 * itself. setData copies the items into its own list, so later changes to the caller's list do not
 * appear until setData runs again.
 */
package com.mivenix.kct.ui.podcast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.podcast.vh.PodcastListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PodcastRelatedAdapter extends RecyclerView.Adapter<PodcastListViewHolder> {
    private List<Content> podcastList = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public void setData(List<Content> podcastTopicList){
        this.podcastList.clear();
        if (podcastTopicList != null && !podcastTopicList.isEmpty()){
            this.podcastList.addAll(podcastTopicList);
        }
        notifyDataSetChanged();
    }


    @Override
    public PodcastListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.layout_podcast, parent, false);
        // The shared layout's padding is zeroed for rows in this list only.
        itemView.setPadding(0, 0, 0, 0);
        return new PodcastListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PodcastListViewHolder holder, int position) {
        Content content = podcastList.get(position);
        holder.setData(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks; with no listener set, taps do nothing.
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v, content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return podcastList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's view and the content bound to that row.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, Content content);
    }
}
