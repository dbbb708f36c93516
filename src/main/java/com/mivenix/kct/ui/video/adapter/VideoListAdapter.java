/*
 * Binds a list of Content items to rows that can each play a video in place. Each row is inflated
 * from new_common_video_item and wrapped in a VideoPlayerViewHolder, which receives both the item
 * and its position.
 */
package com.mivenix.kct.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;

import java.util.List;

/**
 * 视频频道列表：每一行是一个可在列表里播放的视频
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoPlayerViewHolder> {

    private final Context context;
    /**
     * This is the caller's own list, not a copy, so rows change on screen only after the caller
     * edits it and notifies the adapter.
     */
    private final List<Content> videoList;

    public VideoListAdapter(Context context, List<Content> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    public Content getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public VideoPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_common_video_item, parent, false);
        return new VideoPlayerViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(VideoPlayerViewHolder holder, int position) {
        // The position is passed along with the item so the holder knows which row of the list it
        // is playing.
        holder.onBind(videoList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
