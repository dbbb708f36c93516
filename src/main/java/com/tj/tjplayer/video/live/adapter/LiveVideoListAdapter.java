/*
 * Adapter over its own copy of the stream list. Two pieces of per-position state decide each row
 * on bind: the added set hides the add button, and mainPlayerPosition marks the row selected.
 * Every change calls notifyDataSetChanged, so all rows rebind, and clicks report the holder's
 * adapter position at the moment of the click.
 */
package com.tj.tjplayer.video.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.live.LiveVideoModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The streams of a multi-camera live: a tap plays a stream alone on the main player, the add button
 * adds it beside the others. Streams on screen are marked (added), the main one apart.
 */
public class LiveVideoListAdapter extends RecyclerView.Adapter<LiveVideoListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemAddClick(View view, int position);
    }

    private final int defaultImgRes;
    /**
     * Final and refilled by setLiveModelList, so later changes to the caller's list do not reach
     * the adapter.
     */
    private final List<LiveVideoModel> liveModelList = new ArrayList<>();
    /**
     * Keyed by position, not by stream; setLiveModelList does not clear it, so old positions keep
     * their add buttons hidden until resetAdded.
     */
    private final Set<Integer> added = new HashSet<>();
    /**
     * -1 matches no row, so nothing is selected until setMainPlayerPosition is called.
     */
    private int mainPlayerPosition = -1;
    private OnItemClickListener onItemClickListener;

    public LiveVideoListAdapter(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLiveModelList(List<LiveVideoModel> list) {
        liveModelList.clear();
        // A null list is treated as empty.
        if (list != null) {
            liveModelList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public LiveVideoModel getItem(int position) {
        return liveModelList.get(position);
    }

    public void added(int position) {
        // Adding the same position twice leaves the set unchanged.
        added.add(position);
        notifyDataSetChanged();
    }

    public void removed(int position) {
        // Set has only remove(Object), so the int is boxed and the value is removed, unlike
        // List.remove(int), which removes by index.
        added.remove(position);
        notifyDataSetChanged();
    }

    public void resetAdded() {
        added.clear();
        notifyDataSetChanged();
    }

    public void setMainPlayerPosition(int position) {
        mainPlayerPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjplayer_live_item_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        LiveVideoModel model = liveModelList.get(position);
        holder.title.setText(model.getTitle());
        GlideUtils.loadImage(holder.cover, model.getThumb(), defaultImgRes);
        holder.itemView.setSelected(position == mainPlayerPosition);
        // A stream already on screen can't be added again.
        holder.add.setVisibility(added.contains(position) ? View.GONE : View.VISIBLE);
        // The listeners are set again on each bind and replace those from earlier binds of this
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it follows later moves; it can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemAddClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liveModelList.size();
    }

    /**
     * Caches the cover, title and add views so binds skip findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final ImageView add;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_source_cover);
            title = itemView.findViewById(R.id.tv_source_title);
            add = itemView.findViewById(R.id.iv_source_add);
        }
    }
}
