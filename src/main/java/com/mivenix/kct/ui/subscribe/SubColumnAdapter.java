/*
 * Shows a list of Column items as labelled rows and offers click, long-click and delete-icon
 * events through separate listeners. When a drag helper reports a move through onItemMove, the
 * adapter reorders the backing list. That list is held by reference, so moves change the caller's
 * list directly. Click and long-click report the holder's adapter position at the moment of the
 * click, so positions stay right after rows move without being rebound; the delete icon reports
 * the layout position instead.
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
import com.mivenix.kct.modules.ItemTouchHelperCallback;

import java.util.List;

public class SubColumnAdapter extends RecyclerView.Adapter<SubColumnAdapter.MyViewHolder> implements
        ItemTouchHelperCallback.OnItemPositionChangeListener {

    /**
     * 数据集合
     */
    private List<Column> columns;

    /**
     * 上下文
     */
    private Context context;

    /**
     * item点击和长按监听
     */
    private OnItemClickListener mListener;

    /**
     * “-”点击监听
     */
    private OnDeleteIconClickListener mDeleteListener;

    public SubColumnAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }

    public void setOnItemClickListener(SubColumnAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnDeleteIconClickListener(SubColumnAdapter.OnDeleteIconClickListener listener) {
        mDeleteListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Column column = columns.get(position);
        Integer tag = column.getTag();
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }
        holder.tv_hot.setVisibility(View.INVISIBLE);
        // The delete icon is hidden on each bind, but its click handler below is attached either
        // way and forwards only when a delete listener is set at click time.
        holder.iv_del.setVisibility(View.INVISIBLE);
        column.getId();
        holder.textView.setText(column.getName());

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                }
            }
        });

        // Click and long-click handlers are attached only if mListener was set before this row was
        // bound.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(holder, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onItemLongClickListener(holder, holder.getAdapterPosition());
                    // Returning true marks the long press as consumed, so Android fires no
                    // ordinary click after it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves by removing and reinserting at the target index: for [A, B, C], moving 0 to 2
        // removes A to give [B, C], then inserts at 2 to give [B, C, A]. notifyItemMoved must
        // follow so the view shows the same move the data made, and returning true tells the
        // caller the move was accepted.
        columns.add(toPosition, columns.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView tv_hot;
        private ImageView iv_del;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    /**
     * item点击和长按监听
     */
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);

        void onItemLongClickListener(MyViewHolder holder, int position);
    }

    /**
     * “-”点击监听
     */
    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int position);
    }
}
