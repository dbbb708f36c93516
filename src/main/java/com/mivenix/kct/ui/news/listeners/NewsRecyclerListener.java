package com.mivenix.kct.ui.news.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;

/**
 * A news list's recycled rows: a video row that leaves the list stops its player when that player is
 * the one playing (unless it plays full screen in the activity).
 */
public class NewsRecyclerListener implements RecyclerView.RecyclerListener {

    private final Activity activity;

    public NewsRecyclerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoPlayerViewHolder && !GSYVideoManager.isFullState(activity)
                && GSYVideoManager.instance().listener() == ((VideoPlayerViewHolder) holder).gsyVideoPlayer) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}
