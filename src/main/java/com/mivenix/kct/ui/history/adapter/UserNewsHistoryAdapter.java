/*
 * Lists history records in a RecyclerView, each row showing its title and time, and passes taps
 * back through a MineCollectAdapter.OnItemListener. The caller supplies the list and the edit flag
 * through setters. Neither setter notifies the adapter, so the caller must call
 * notifyDataSetChanged or similar afterwards for rows to change. In edit mode the delete button is
 * shown and row taps are ignored; outside it, row taps go to onItemClick.
 */
package com.mivenix.kct.ui.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.collect.MineCollectAdapter;
import com.mivenix.kct.ui.history.UserHistoryBean;

import java.util.List;

/** 历史记录: the title and time of each look; in edit mode each row shows its delete button. */
public class UserNewsHistoryAdapter extends RecyclerView.Adapter<UserNewsHistoryAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; it is null until set, which getItemCount reports as zero
     * rows.
     */
    private List<UserHistoryBean.DataBean.ListBean> list;
    private MineCollectAdapter.OnItemListener mOnItemListener;
    /**
     * Read both at bind time, for delete-button visibility, and at click time, to gate row clicks.
     * A change therefore affects clicks at once but visibility only after a rebind.
     */
    private boolean isEditable;

    public UserNewsHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setUserHistoryNewsList(List<UserHistoryBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public void setmOnItemListener(MineCollectAdapter.OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserHistoryBean.DataBean.ListBean item = list.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getCreatedTime());
        holder.tv_delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind and ask getAdapterPosition at click time, so a recycled
        // holder reports its current position rather than the one from binding. That position can
        // be RecyclerView.NO_POSITION while the row is being removed or changes are pending.
        holder.tv_delete.setOnClickListener(v -> {
            if (mOnItemListener != null) {
                mOnItemListener.onDeleteClick(v, holder.getAdapterPosition());
            }
        });
        // Only outside edit mode; in edit mode a row tap does nothing, so only the delete button
        // acts.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemListener != null && !isEditable) {
                mOnItemListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_time;
        final TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
