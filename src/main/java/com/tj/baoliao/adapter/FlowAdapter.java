/*
 * Supplies one inflated tag view per channel to FlowLayout, which calls onCreateViewHolder and
 * onBindViewHolder once per item when the adapter is set. The click listener reports the tapped
 * position, and the selected look comes from the bean's aBoolean at bind time, so a change of
 * choice shows only after the adapter is set on the layout again.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.baoliao.R;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.view.FlowLayout;

import java.util.List;

/**
 * The tip channels as tags of a FlowLayout; the chosen one (aBoolean) is shown selected.
 */
public class FlowAdapter extends FlowLayout.Adapter<FlowAdapter.FlowViewHolder> {
    private Context mContext;
    private List<CategoryCode.DataBean.ListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public FlowAdapter(Context context, List<CategoryCode.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with the parent but without attaching gives the view FlowLayout's
        // MarginLayoutParams, so margins in the item layout count in measuring.
        return new FlowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjbaoliao_flow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, final int position) {
        CategoryCode.DataBean.ListBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvName.setSelected(bean.isaBoolean());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // gets the clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no tags instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

    static class FlowViewHolder extends FlowLayout.ViewHolder {
        TextView tvName;

        FlowViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
