/*
 * Adapter for the podcast topic grid. It keeps its own list of topics, which setData replaces and
 * addData appends to. Position 0 uses a large "first" layout and every other position uses the
 * normal layout. getSpanSize exposes that split to a GridLayoutManager so the first row spans two
 * columns. Only normal items open the topic detail when tapped.
 */
package com.mivenix.kct.ui.podcast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.podcast.bean.PodcastTopic;
import com.mivenix.kct.ui.podcast.vh.TypePodcastTopicFirstViewHolder;
import com.mivenix.kct.ui.podcast.vh.TypePodcastTopicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PodcastMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PODCAST_TOPIC_FIRST = 1;
    private static final int TYPE_PODCAST_TOPIC_NORMAL = 2;
    private List<PodcastTopic> podcastTopicList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Copies the items into the internal list rather than keeping the caller's list; null or empty
     * input leaves the adapter with zero items.
     */
    public void setData(List<PodcastTopic> podcastTopicList){
        this.podcastTopicList.clear();
        if (podcastTopicList != null && !podcastTopicList.isEmpty()){
            this.podcastTopicList.addAll(podcastTopicList);
        }
        notifyDataSetChanged();
    }

    public void addData(List<PodcastTopic> podcastTopicList){
        // Null or empty input is ignored, and no change is signalled.
        if (podcastTopicList != null && !podcastTopicList.isEmpty()){
            this.podcastTopicList.addAll(podcastTopicList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if (inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView;
        if (viewType == TYPE_PODCAST_TOPIC_FIRST){
            itemView = inflater.inflate(R.layout.layout_podcast_topic_first, parent, false);
            return new TypePodcastTopicFirstViewHolder(itemView);
        }else {
            itemView = inflater.inflate(R.layout.layout_podcast_topic_normal, parent, false);
            return new TypePodcastTopicViewHolder(itemView);
        }
    }

    /**
     * Returns 2 for the first type and 1 for the normal type, which assumes a two-span grid as set
     * up by the caller.
     */
    public int getSpanSize(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_PODCAST_TOPIC_NORMAL){
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PodcastTopic podcastTopic = podcastTopicList.get(position);
        if (holder instanceof TypePodcastTopicFirstViewHolder){
            ((TypePodcastTopicFirstViewHolder) holder).setData(podcastTopic);
            // Clears any click listener, so the first item opens nothing when tapped.
            holder.itemView.setOnClickListener(null);
        }else  if (holder instanceof TypePodcastTopicViewHolder){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic is captured at each binding, so a recycled holder gets a fresh
                    // listener for the topic it now shows.
                    OpenHandler.openPodcastTopicDetail(v.getContext(), podcastTopic.getContentId());
                }
            });
            ((TypePodcastTopicViewHolder) holder).setData(podcastTopic);
        }
    }

    @Override
    public int getItemCount() {
        return podcastTopicList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_PODCAST_TOPIC_FIRST;
        }else {
            return TYPE_PODCAST_TOPIC_NORMAL;
        }
    }
}
