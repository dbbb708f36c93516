/*
 * Shows related videos as rows with a picture, a title and a publish time. Each row's view carries
 * its Content as a tag, and every row shares one click listener. A click handler therefore reads
 * the tag to find out which video was tapped.
 */
package com.mivenix.kct.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关视频列表：每行的 tag 是它的 Content
 */
public class VideoRetiveListAdapter extends RecyclerView.Adapter<VideoRetiveListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty rather than null, so getItemCount and binding work before any list is set.
     */
    private List<Content> videoList = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public VideoRetiveListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one. Only the backing list is swapped, so the rows on screen
     * change once the adapter is notified.
     */
    public void setVideoList(List<Content> videoList) {
        this.videoList = videoList == null ? new ArrayList<>() : videoList;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_relative, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Content content = videoList.get(position);
        holder.tvTitle.setText(content.getTitle());
        holder.tvTime.setText(content.getPublishTime());
        GlideUtils.loaderGifORImage(context, content.getImgUrl(), holder.ivImg);
        // The tag is set again on every bind because holders are recycled; without it, a reused
        // row would report the previous video on click.
        holder.itemView.setTag(content);
        // One listener serves all rows. If no listener has been set, this passes null and the row
        // does nothing when tapped.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
