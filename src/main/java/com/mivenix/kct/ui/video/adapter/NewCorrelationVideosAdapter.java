/*
 * Shows related videos as cells with a title and an image and opens the tapped one through
 * OpenHandler.openContent. The list is kept as given and must not be null, because getItemCount
 * reads its size directly. No outside listener is involved, since each cell opens the content
 * bound to it.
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
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

/**
 * 视频详情下方横向滑动的相关视频，点一个就打开它
 */
public class NewCorrelationVideosAdapter extends RecyclerView.Adapter<NewCorrelationVideosAdapter.ViewHolder> {

    private final Context context;
    private final List<Content> list;

    public NewCorrelationVideosAdapter(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_correlation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Content content = list.get(position);
        holder.tvTitle.setText(content.getTitle());
        GlideUtils.loaderGifORImage(context, content.getImgUrl(), holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Content captured when this cell was bound; binding the cell again
                // replaces the listener along with its content.
                OpenHandler.openContent(context, content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
