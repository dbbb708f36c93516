/*
 * Shows a list of UserIconBean entries as icon-and-label rows in a RecyclerView and forwards taps
 * to an optional listener. Each bind fills a recycled ViewHolder from the list item at that
 * position, and a click passes that position and item on.
 */
package com.mivenix.kct.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

import java.util.List;

public class MineSettingFunctionAdapter extends RecyclerView.Adapter<MineSettingFunctionAdapter.ViewHolder> {

    /**
     * Held by reference, so later changes by the caller show up in getItemCount and binding; a
     * null list makes both throw.
     */
    private final List<UserIconBean> list;

    public MineSettingFunctionAdapter(List<UserIconBean> list) {
        this.list = list;
    }

    /**
     * Read when the click happens, so a listener set after rows are bound still receives their
     * clicks.
     */
    OnSettingFunctionItemClickListener onItemClick;

    public void setOnSettingFunctionItemClickListener(OnSettingFunctionItemClickListener onSettingFunctionItemClickListener) {
        this.onItemClick = onSettingFunctionItemClickListener;
    }

    public interface OnSettingFunctionItemClickListener {
        void onSettingFunctionItemClick(int pos, UserIconBean item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // False keeps the row detached while still giving it the parent's layout params;
        // RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_setting_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserIconBean item = list.get(position);
        holder.iv_photo.setImageResource(item.getPhoto());
        holder.tv_name.setText(item.getName());

        // Each bind replaces the listener, so a recycled holder reports its latest position and
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onSettingFunctionItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
