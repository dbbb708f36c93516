/*
 * Holds TV and radio channels for a RecyclerView and binds each row's name, current programme and
 * image. The row's Channel is stored as its tag. One shared click listener goes on every row, so
 * that listener reads the tag to learn which channel was tapped. clearList, setChannelList and
 * addItem change the list without notifying the adapter, so callers must call a notify method
 * afterwards.
 */
package com.mivenix.kct.ui.television.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视、广播频道列表：每行的 tag 是它的 Channel
 */
public class TVListAdapter extends RecyclerView.Adapter<TVListAdapter.ViewHolder> {

    private final Context context;
    private final List<Channel> channelList = new ArrayList<>();
    /**
     * Applied at bind time, so setting it after rows are bound reaches only rows bound later.
     */
    private View.OnClickListener onClickListener1;

    public TVListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener1(View.OnClickListener onClickListener1) {
        this.onClickListener1 = onClickListener1;
    }

    public void clearList() {
        channelList.clear();
    }

    public void setChannelList(List<Channel> list) {
        // Appends rather than replaces; call clearList first for a fresh list.
        channelList.addAll(list);
    }

    public void addItem(Channel channel) {
        channelList.add(channel);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tv_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = channelList.get(position);
        holder.tvName.setText(channel.getChannel_name());
        holder.tvPlaying.setText(channel.getPlay_name());
        GlideUtils.loaderGifORImage(context, channel.getChanne_img(), holder.ivImg);
        // The tag is reset on every bind because a recycled row would otherwise carry the previous
        // channel.
        holder.itemView.setTag(channel);
        holder.itemView.setOnClickListener(onClickListener1);
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    /**
     * Caches the three child views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvPlaying;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPlaying = itemView.findViewById(R.id.tv_playing);
        }
    }
}
