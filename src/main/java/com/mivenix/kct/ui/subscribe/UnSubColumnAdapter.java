/*
 * Binds Column items as rows prefixed with "+", each with an optional HOT or NEW badge and a
 * delete icon that stays hidden. The caller's list is held by reference. Each row reports clicks
 * to the listener set before it was bound, passing the position it was bound at.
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

public class UnSubColumnAdapter extends RecyclerView.Adapter<UnSubColumnAdapter.MyViewHolder> {
    /**
     * 数据集合
     */
    private List<Column> columns;

    /**
     * 上下文
     */
    private Context context;

    /**
     * item点击监听
     */
    private OnItemClickListener mListener;

    public UnSubColumnAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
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
        // Both views are reset first because holders are recycled; the badge is shown again only
        // for tags 0 and 1.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.iv_del.setVisibility(View.INVISIBLE);
        holder.textView.setText("+" + column.getName());
        // The Integer tag is unboxed here: 0 shows HOT, 1 shows NEW, other values keep the badge
        // hidden, and null throws NullPointerException.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }

        // Uses the bind-time position, which changes only when the row is bound again, for example
        // after notifyDataSetChanged.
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
        private ImageView iv_del;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }
}
