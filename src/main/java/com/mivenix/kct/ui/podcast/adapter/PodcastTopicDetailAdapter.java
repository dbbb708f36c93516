/*
 * Adapter for the topic detail screen: an optional header row for the topic record, followed by
 * its content rows. When a topic is set, every position shifts by one. getItemCount adds one,
 * position 0 is the header, and getRealPosition subtracts one before indexing the content list.
 * setData(Special) sets the header and fills the list with the topic's first-page content.
 * setData(List) and addData change only the list and keep the header.
 */
package com.mivenix.kct.ui.podcast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.podcast.utils.PodcastUtils;
import com.mivenix.kct.ui.podcast.vh.PodcastListViewHolder;
import com.mivenix.kct.ui.podcast.vh.TypePodcastTopicDetailTopViewHolder;
import com.tj.tjbase.customview.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PodcastTopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means there is no header row, and every position then maps directly to the content
     * list.
     */
    private Special podcastTopic;
    private List<Content> podcastList = new ArrayList<>();
    private LayoutInflater inflater;

    private static final int TYPE_TOPIC_DETAIL_TOP = 0;
    private static final int TYPE_TOPIC_DETAIL_NORMAL = 1;
    private static final int TYPE_TOPIC_DETAIL_EMPTY = 2;

    private OnRetryClickListener onRetryClickListener;

    public void setData(Special podcastTopic){
        this.podcastTopic = podcastTopic;
        // Replaces the content list with the first-page content that PodcastUtils extracts from
        // the topic.
        setData(PodcastUtils.getFirstPageContent(podcastTopic));
    }
    public void setData(List<Content> podcastList){
        this.podcastList.clear();
        if (podcastList != null && !podcastList.isEmpty()){
            this.podcastList.addAll(podcastList);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Content> podcastList){
        if (podcastList != null && !podcastList.isEmpty()){
            this.podcastList.addAll(podcastList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Every type other than the header gets the podcast row layout.
        if (viewType == TYPE_TOPIC_DETAIL_TOP){
            View view = inflater.inflate(R.layout.layout_podcast_topic_detail_top, parent, false);
            return new TypePodcastTopicDetailTopViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.layout_podcast, parent, false);
            return new PodcastListViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (podcastTopic != null){
            if (position == 0){///这个需要判断单独插入进去的，所以需要判断是否有
                return TYPE_TOPIC_DETAIL_TOP;
            }else {
                return TYPE_TOPIC_DETAIL_NORMAL;
            }
        }
        return TYPE_TOPIC_DETAIL_NORMAL;
    }

    private int getRealPosition(int position){
        if (podcastTopic != null){
            // Example: with a header and 3 contents, getItemCount is 4 and position 2 reads
            // content index 1.
            return position - 1;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypePodcastTopicDetailTopViewHolder){
            ((TypePodcastTopicDetailTopViewHolder) holder).setData(podcastTopic, !podcastList.isEmpty(), new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    if (onRetryClickListener != null){
                        onRetryClickListener.onRetryClick();
                    }
                }
            });
            // Clears any click listener, so tapping the header opens nothing.
            holder.itemView.setOnClickListener(null);
        }else {
            Content content = podcastList.get(getRealPosition(position));
            ((PodcastListViewHolder) holder).setData(content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openPodcastDetail(v.getContext(), content);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = podcastList.size();
        if (podcastTopic != null){
            count += 1;
        }
        return count;
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * Lets the owner rerun loading when the header's retry is pressed.
     */
    public interface OnRetryClickListener{
        void onRetryClick();
    }
}
