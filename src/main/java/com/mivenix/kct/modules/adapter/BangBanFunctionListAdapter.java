/*
 * Shows the service functions as icon-and-label cells and reports taps to an optional listener.
 * The item list is fixed when the adapter is built, so the item count is the size of that list and
 * never changes. Consumers register an OnItemClickListener and decide what to open from the tapped
 * item's type code.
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

public class BangBanFunctionListAdapter extends RecyclerView.Adapter<BangBanFunctionListAdapter.InnerViewHolder> {

    public interface OnItemClickListener {
        void onFunctionItemClick(BangBanFunctionItem item);
    }

    private final List<BangBanFunctionItem> itemList;

    /**
     * May be null, or set after rows are bound. The click handler reads it when the tap happens,
     * so a listener set later still receives taps.
     */
    private OnItemClickListener onItemClickListener;

    public BangBanFunctionListAdapter() {
        itemList = BangBanFunctionItem.getFunctionItemList();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.fragment_jimu_bangban_service_function_item, parent, false);
        return new InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        BangBanFunctionItem item = itemList.get(position);
        // Set again on each bind, so a recycled cell reports the item at its current position.
        // Taps are ignored while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFunctionItemClick(item);
                }
            }
        });
        holder.setData(item);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final ImageView ivIcon;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_function_title);
            ivIcon = itemView.findViewById(R.id.iv_function_icon);
        }

        /**
         * Icon and label both come from the item, so the cell layout itself holds no fixed
         * content.
         */
        public void setData(BangBanFunctionItem item) {
            ivIcon.setImageResource(item.getIcon());
            tvTitle.setText(item.getTitle());
        }
    }
}
