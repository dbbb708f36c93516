/*
 * Shows the audio play list. Each bind sets the song name, colours the row that matches
 * StarrySky's now-playing index, and wires row and delete taps to the one OnItemListener the
 * caller set.
 */
package com.tj.tjbase;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;

import java.util.List;

/**
 * 音频播放列表：每行标题和删除按钮，正在播放的一行标红
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.Holder> {

    /**
     * The caller's list is held by reference, so adding or removing songs must be followed by a
     * notify call for the rows to match.
     */
    private final List<SongInfo> songs;
    private OnItemListener onItemListener;

    public PlayListAdapter(List<SongInfo> songs) {
        this.songs = songs;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbase_item_play_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(songs.get(position).getSongName());
        // The playing index is read at bind time only; when playback moves to another song, rows
        // change colour only after they are rebound.
        boolean playing = position == StarrySky.Companion.with().getNowPlayingIndex();
        holder.title.setTextColor(playing ? Color.RED : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            if (onItemListener != null) {
                // The position is read at click time, not captured at bind, so it stays right
                // after removals. It can be RecyclerView.NO_POSITION while the row is being
                // removed.
                onItemListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onItemListener != null) {
                onItemListener.onDeleteClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return songs == null ? 0 : songs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_play_list_title);
            delete = itemView.findViewById(R.id.iv_play_list_delete);
        }
    }

    public interface OnItemListener {
        void onDeleteClick(View v, int position);

        void onItemClick(View v, int position);
    }
}
