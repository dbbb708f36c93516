/*
 * Adapter for the favourites list. It reads rows straight from the list the activity passes in,
 * inflates the same collect row layout for every position, and binds each row with the current
 * edit flag. Row taps and delete taps are reported upward through OnItemListener with the bound
 * position; the activity then changes its list and calls notifyDataSetChanged.
 */
package com.mivenix.kct.ui.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ColumnTemplateStyleData;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.modules.view_hodler.CollectImageTextViewHolder;

import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Content> mContentList;
    private ColumnTemplateStyleData templateStyle;
    private OnItemListener mOnItemListener;
    private final LayoutInflater inflater;
    private boolean isEditable = false;


    public MineCollectAdapter(Context context, List<Content> list, boolean isEdit) {
        this.context = context;
        // The list is kept by reference, so the activity's additions and removals show up here
        // after a notify.
        this.mContentList = list;
        this.isEditable = isEdit;
        inflater = LayoutInflater.from(context);
    }

    public void setIsEdit(boolean isEdit) {
        // This only stores the flag; rows change after the caller notifies, as the activity does
        // right after calling it.
        this.isEditable = isEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.collect_image_text_item, parent, false);
        return new CollectImageTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The listener captures the position at bind time; it stays in step with the list because
        // the activity rebinds all rows through notifyDataSetChanged after removing or clearing
        // items.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(view, position);
                }
            }
        });

        Content content = mContentList.get(position);
        // onCreateViewHolder only ever creates CollectImageTextViewHolder, so this branch runs for
        // every row.
        if (holder instanceof CollectImageTextViewHolder) {
            CollectImageTextViewHolder collectImageTextViewHolder = (CollectImageTextViewHolder) holder;
            collectImageTextViewHolder.setContent(content, context, isEditable);
            collectImageTextViewHolder.setmOnDeleteListener(new CollectImageTextViewHolder.OnDeleteListener() {
                @Override
                public void onDelete(View view) {
                    if (mOnItemListener != null) {
                        mOnItemListener.onDeleteClick(view, position);
                    }
                }
            });
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    public void clear() {
        // Because the list is shared, this also empties the activity's mContentList.
        mContentList.clear();
        notifyDataSetChanged();
    }

    public void setmOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }


    public interface OnItemListener {

        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);

    }

}
