/*
 * Supplies circle title chips to a FlowLayout and reports taps to a listener by position. One
 * index can be marked as selected; that chip's title is bound disabled. Taps do not change the
 * selection here. The caller sets it with setSelectedIndex and gets the chosen Circle from
 * getSelectedCircle.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.tj.baoliao.view.FlowLayout;
import com.tj.tjbase.utils.Utils;

import java.util.List;

public class CircleFlowAdapter extends FlowLayout.Adapter<CircleFlowAdapter.FlowViewHolder> {

    private Context mContext;
    private List<Circle> mContentList;
    /**
     * -1 means nothing is selected, and getSelectedCircle then returns null.
     */
    private int selectedIndex = -1;
    private OnItemClickListener mOnItemClickListener;

    public CircleFlowAdapter(Context context, List<Circle> contentList) {
        mContext = context;
        mContentList = contentList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        // No rebind is triggered here, so the chips' enabled state changes only on the next bind.
        this.selectedIndex = selectedIndex;
    }

    @Nullable
    public Circle getSelectedCircle() {
        // Returns null for -1, for any index at or past the item count, and for an empty or null
        // list.
        if (getItemCount() > 0 && selectedIndex >= 0 && selectedIndex < getItemCount()) {
            return mContentList.get(selectedIndex);
        }
        return null;
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent) {
        View holderView = LayoutInflater.from(mContext).inflate(R.layout.post_layout_circle_select, parent, false);
        // The inflated layout params are copied into MarginLayoutParams so that a 5dp margin can
        // be set on all four sides before the FlowLayout measures the chip.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(holderView.getLayoutParams());
        //px 值
        int px = Utils.dip2px(mContext, 5);
        params.setMargins(px, px, px, px);
        holderView.setLayoutParams(params);
        return new FlowViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, int position) {
        Circle circle = mContentList.get(position);
        holder.tvCircleTitle.setText(circle.getTitle());
        // Only the selected position is bound with enabled false; every other chip is bound
        // enabled.
        holder.tvCircleTitle.setEnabled(position != selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position reported is the one captured at bind time.
                mOnItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList != null ? mContentList.size() : 0;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    static class FlowViewHolder extends FlowLayout.ViewHolder {

        TextView tvCircleTitle;

        public FlowViewHolder(View itemView) {
            super(itemView);
            tvCircleTitle = itemView.findViewById(R.id.tv_circle_title);
        }
    }
}
