/*
 * Binds the member's own comments to a list, each row showing the comment, its time and the title
 * of the content it was left on. The list given to the constructor is kept as given, so a caller
 * that changes it must also notify the adapter. Only the title reacts to taps. A tap goes to the
 * listener set through setOnClickItemListion, together with the row's current position.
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
import com.mivenix.kct.bean.SendCommentBean;

import java.util.List;

/** 我的评论 / 我发出的: each of the member's comments with its time and the title of the content; a tap opens the content. */
public class SendCommentAdapter extends RecyclerView.Adapter<SendCommentAdapter.ViewHolder> {

    private final Context context;
    private final List<SendCommentBean.DataBean.JsonArrayBean> list;
    /**
     * Optional; while it is null, title taps do nothing.
     */
    private OnClickListion onClickListion;

    public SendCommentAdapter(Context context, List<SendCommentBean.DataBean.JsonArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickItemListion(OnClickListion onClickListion) {
        this.onClickListion = onClickListion;
    }

    public interface OnClickListion {
        void setOnClickListion(View view, int pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_send_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SendCommentBean.DataBean.JsonArrayBean item = list.get(position);
        holder.tv_comment.setText(item.getComment());
        holder.tv_time.setText(item.getCreatedTime());
        // A comment without content shows an empty title instead of failing.
        holder.tv_title.setText(item.getContentJson() == null ? "" : item.getContentJson().getTitle());
        holder.tv_title.setOnClickListener(v -> {
            // Taps are ignored when no listener is set or the row has no content, so the listener
            // only receives rows that can be opened.
            if (onClickListion != null && item.getContentJson() != null) {
                // The position is read from the holder at tap time, not captured at binding, so it
                // stays right after rows above are inserted or removed.
                onClickListion.setOnClickListion(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_comment;
        final TextView tv_time;
        final TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
