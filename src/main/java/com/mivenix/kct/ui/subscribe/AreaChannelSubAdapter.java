/*
 * RecyclerView adapter that shows each Column as a "+name" label. A small badge reads HOT for tag
 * 0 or NEW for tag 1, and is hidden for any other tag. The delete icon is always kept hidden. Row
 * clicks go to an optional listener with the holder and the bound position. The list is held by
 * reference, so the owner changes it and then notifies this adapter.
 */
package com.mivenix.kct.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;

import java.util.List;

public class AreaChannelSubAdapter extends RecyclerView.Adapter<AreaChannelSubAdapter.MyViewHolder> {
    /**
     * The caller's own list, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<Column> columns;
    private OnItemClickListener mListener;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.label);
            iv_del = itemView.findViewById(R.id.iv_del);
            tv_hot = itemView.findViewById(R.id.tv_hot);
        }
    }

    public AreaChannelSubAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    public interface OnItemClickListener {
        /**
         * pos is the adapter position the row had when it was last bound.
         */
        void onItemClickListener(MyViewHolder holder, int pos);
    }

    @Override
    public AreaChannelSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        //实例化viewholder
        AreaChannelSubAdapter.MyViewHolder holder = new AreaChannelSubAdapter.MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(AreaChannelSubAdapter.MyViewHolder holder, int pos) {
        //赋值
        Column column = columns.get(pos);
        Integer tag = column.getTag();
        // Holders are recycled, so both optional views are reset before this row's state is
        // applied; otherwise a badge from an earlier row could stay visible.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.iv_del.setVisibility(View.INVISIBLE);
        holder.textView.setText("+" + column.getName());
        // For example, tag 1 shows "NEW", while tag 5 falls through to the hidden branch.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }
        // The click handler is attached only if a listener was set before binding; rows bound
        // earlier get no handler until they are rebound.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is captured from this bind call, so it stays as it was until the row is
                    // bound again.
                    mListener.onItemClickListener(holder, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

}
