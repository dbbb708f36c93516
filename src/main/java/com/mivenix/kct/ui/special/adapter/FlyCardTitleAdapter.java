/*
 * Shows a row of column names in a RecyclerView and gives the chosen ones a red rounded
 * background. The chosen state is read from Column.isChosen at bind time, so a caller that changes
 * the selection must update the columns and rebind. Each row click reports the bound position to
 * the listener set through setOnItemClickListener.
 */
package com.mivenix.kct.ui.special.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;

import java.util.ArrayList;
import java.util.List;

public class FlyCardTitleAdapter extends RecyclerView.Adapter<FlyCardTitleAdapter.FlyCardTitleViewHolder> {
    /**
     * The empty list here is replaced by the constructor argument, so the adapter reads the
     * caller's list directly.
     */
    private List<Column> mList = new ArrayList<>();
    private Context mContext;

    public FlyCardTitleAdapter(Context context, List<Column> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public FlyCardTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fly_card_title, parent, false);
        FlyCardTitleViewHolder viewHolder = new FlyCardTitleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FlyCardTitleViewHolder holder, final int position) {
        Column column = mList.get(position);
        String title = column.getName();
        holder.tVTitle.setText(title);
        // The else branch clears the background because a recycled holder may still carry the
        // highlight from another position.
        if (column.isChosen()) {
            holder.tVTitle.setBackgroundResource(R.drawable.common_round_media_red_sub);
        } else {
            holder.tVTitle.setBackground(null);
        }

        // A new listener is attached on every bind and captures this bind's position, so rows that
        // move without a rebind report their old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener has been set.
                if (mOnItemClickListener !=  null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class FlyCardTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tVTitle;

        public FlyCardTitleViewHolder(View itemView) {
            super(itemView);
            tVTitle = (TextView) itemView.findViewById(R.id.tv_fly_card_title);
        }
    }

    /**
     * Set after construction through setOnItemClickListener; a null value turns row clicks into
     * no-ops.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View itemView, int position);
    }

}
