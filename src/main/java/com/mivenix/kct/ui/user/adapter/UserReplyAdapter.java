/*
 * Lists replies to the member's comments: who replied, the reply, its time, and the member's own
 * comment it answers. Rows are display only, with no click handling. The list given to the
 * constructor is used as it is, so the caller notifies the adapter after changing it.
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
import com.mivenix.kct.bean.ReplyCommentBean;

import java.util.List;

/** 我的评论 / 回复我的: who replied, the reply and its time, and the member's comment it answers. */
public class UserReplyAdapter extends RecyclerView.Adapter<UserReplyAdapter.ViewHolder> {

    private final Context context;
    private final List<ReplyCommentBean.DataBean.CommentArrayBean> list;

    public UserReplyAdapter(Context context, List<ReplyCommentBean.DataBean.CommentArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_reply_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReplyCommentBean.DataBean.CommentArrayBean item = list.get(position);
        holder.tv_name.setText(item.getMemberName());
        holder.tv_comment.setText(item.getComment());
        holder.tv_time.setText(item.getCreatedTime());
        // The answered comment is prefixed with 我的评论：. Because this is string concatenation, a
        // null parent comment shows as the text "null" after the prefix.
        holder.tv_my_comment.setText("我的评论：" + item.getParentComment());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_comment;
        final TextView tv_time;
        final TextView tv_my_comment;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_my_comment = itemView.findViewById(R.id.tv_my_comment);
        }
    }
}
