/*
 * Shows a grid of video sub-columns, each cell with the column's name and image. Every cell shares
 * one View.OnClickListener and carries its Column as the view's tag, so the listener reads the tag
 * to learn which column was tapped. setColumnList stores the list without notifying, so the caller
 * refreshes the grid afterwards.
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
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频子栏目宫格：每格是一个子栏目，格子的 tag 是它的 Column
 */
public class ChildTabAdapter extends RecyclerView.Adapter<ChildTabAdapter.ViewHolder> {

    private final Context context;
    private List<Column> columnList = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public ChildTabAdapter(Context context) {
        this.context = context;
    }

    public void setColumnList(List<Column> columnList) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.columnList = columnList == null ? new ArrayList<>() : columnList;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_child_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Column column = columnList.get(position);
        holder.tvName.setText(column.getName());
        GlideUtils.loaderGifORImage(context, column.getColumn_img(), holder.ivImg);
        // The tag is set again on every bind because a recycled cell may now show a different
        // column.
        holder.itemView.setTag(column);
        // Each cell gets the listener current at bind time, so a later setItemClickListener
        // reaches only cells bound after it.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
