/*
 * Shows pseudo-live videos as text rows titled by each video, and on a tap opens the linked
 * content by its content id and type through OpenHandler. A null list shows no rows.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.PseudoVideo;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class PseudoVideoListAdapter extends RecyclerView.Adapter<PseudoVideoListAdapter.PseudoVideoViewHolder> {
    private List<PseudoVideo> pseudoVideos;
    private LayoutInflater inflater;

    public PseudoVideoListAdapter(List<PseudoVideo> list) {
        pseudoVideos = list;
    }

    @Override
    public PseudoVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made once, from the first parent's context, and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_pseudo_video_list, parent, false);
        return new PseudoVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PseudoVideoViewHolder holder, int position) {
        PseudoVideo pseudoVideo = pseudoVideos.get(position);
        holder.setData(pseudoVideo);
        // A new listener on each bind captures this row's video, so clicks stay correct after the
        // holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = pseudoVideo.getContentId();
                int contentType = pseudoVideo.getContentType();
                OpenHandler.openContentByTypeAndId(v.getContext(), id, contentType);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (pseudoVideos == null) {
            return 0;
        }
        return pseudoVideos.size();
    }

    /**
     * setData casts itemView straight to JTextView, so the inflated layout's root must be a
     * JTextView.
     */
    public static class PseudoVideoViewHolder extends RecyclerView.ViewHolder {
        public PseudoVideoViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(PseudoVideo pseudoVideo) {
            ((JTextView) itemView).setText(pseudoVideo.getVideoTitle());
        }
    }
}
