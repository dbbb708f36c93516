/*
 * Lists the member's messages with title, content and time, and in edit mode adds a delete button
 * to each row. A delete tap passes the message's id, not its row position, to the
 * ItemDeleteCallBack, which must remove the message itself. The adapter keeps the caller's list as
 * given, so clear empties that same list and then redraws every row.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.UserMessageBean;

import java.util.List;

/** 我的消息: title, text and time of each message; in edit mode each row offers to delete it (by its id). */
public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ViewHolder> {

    private final Context context;
    private final List<UserMessageBean.DataBean.ArrJsonBean> list;
    private ItemDeleteCallBack callBack;
    /**
     * The flag is read only during binding, so after setEdit the caller must refresh the list for
     * the buttons to appear or hide.
     */
    private boolean isEdit;

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface ItemDeleteCallBack {
        void itemDelete(int messageId);
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void clear() {
        // This empties the list that was passed to the constructor, so the caller's list is empty
        // afterwards as well.
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserMessageBean.DataBean.ArrJsonBean item = list.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_content.setText(item.getContent());
        holder.tv_time.setText(item.getCreatedTime());
        holder.tv_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.tv_delete.setOnClickListener(v -> {
            if (callBack != null) {
                // The id comes from the item bound to this row; rebinding after a list change
                // replaces the listener and with it the id.
                callBack.itemDelete(item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_content;
        final TextView tv_time;
        final TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
