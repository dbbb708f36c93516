/*
 * Shows a list of DrawRaffle items in a RecyclerView, one inflated row per item, and reports row
 * taps by position to a single listener. A null list counts as empty, so the adapter can be built
 * before data exists.
 */
package com.tj.tjshake.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjshake.R;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.List;

public class ShakeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference; a null list gives zero rows.
     */
    private List<DrawRaffle> contents;
    public OnItemClickListener onItemClickListener;

    public static final String TAG = ShakeListAdapter.class.getSimpleName();

    public ShakeListAdapter(List<DrawRaffle> contents) {
        super();
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjshake_list_item_layout, parent, false);

        return new ShakeListHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ShakeListHolder) {
            ((ShakeListHolder) holder).setData(getItem(position));
        }

        // The listener is replaced at every bind, so a recycled row reports the position it was
        // last bound to. A null onItemClickListener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    onItemClickListener.click(position); //普通事件点击
                }
            }
        });
    }

    /**
     * Returns null when the list is null; an index out of range still throws from List.get.
     */
    public DrawRaffle getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void click(int position);
    }
}
