/*
 * Binds a list of Column items to rows of a second-level area grid, one row per entry, showing
 * each as checked or not with an optional HOT or NEW badge. The list is held by reference, so the
 * caller changes it and notifies the adapter itself. Row clicks go to the listener set before the
 * row was bound, which receives the holder and the position the row was bound at.
 */
package com.mivenix.kct.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;

import java.util.List;

/**
 * SecondAreaChannelSubAdapter
 * <p>
 * 频道订阅二级
 */

public class SecondAreaChannelSubAdapter extends RecyclerView.Adapter<SecondAreaChannelSubAdapter.MyViewHolder> {
    /**
     * Held by reference; binding and getItemCount read it directly, so an empty list shows no
     * rows.
     */
    private List<Column> columns;
    private Context mContext;
    private OnItemClickListener mListener;

    public SecondAreaChannelSubAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.mContext = context;
    }

    public void setOnItemClickListener(SecondAreaChannelSubAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_level_area, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Column column = columns.get(position);
        Integer tag = column.getTag();
        // The badge is hidden first because holders are recycled between rows; it is shown again
        // below only for tags 0 and 1.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        // Checked rows read "√ name" in main_color and others "+ name" in standard_gray, so a
        // checked column named Sports shows "√ Sports".
        if (column.isCheck()) {//选中
            holder.textView.setText("√ " + column.getName());
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.textView.setText("+ " + column.getName());
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.standard_gray));
        }
        // tag is an Integer compared with int literals, so it is unboxed: 0 shows HOT, 1 shows
        // NEW, any other value hides the badge, and a null tag throws NullPointerException.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }

        // The handler is attached only if a listener was set before this bind, and it reports the
        // position captured here, which changes only when the row is bound again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(holder, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView tv_hot;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }
}
