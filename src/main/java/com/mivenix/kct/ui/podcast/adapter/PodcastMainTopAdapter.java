/*
 * Adapter that shows a replaceable list of podcast contents in one row layout and opens the detail
 * page of the tapped content. setData copies the given items into its own list and refreshes the
 * whole view; null or empty input leaves it with no items.
 */
package com.mivenix.kct.ui.podcast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.podcast.vh.TypePodcastMainTopViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PodcastMainTopAdapter extends RecyclerView.Adapter<TypePodcastMainTopViewHolder> {
    private List<Content> podcastList = new ArrayList<>();
    private LayoutInflater inflater;
    public void setData(List<Content> podcastList){
        this.podcastList.clear();
        if (podcastList != null && !podcastList.isEmpty()){
            this.podcastList.addAll(podcastList);
        }
        notifyDataSetChanged();
    }

    @Override
    public TypePodcastMainTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and then reused.
        if (inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.layout_podcast_main_top, parent, false);
        return new TypePodcastMainTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypePodcastMainTopViewHolder holder, int position) {
        Content content = podcastList.get(position);
        // A new listener is set on each bind, so a recycled row opens the content it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openPodcastDetail(v.getContext(), content);
            }
        });
        holder.setData(content);
    }

    @Override
    public int getItemCount() {
        return podcastList.size();
    }
}
