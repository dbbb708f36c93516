/*
 * Shows live-room comments as single text rows, each a 15dp pink nickname followed by the comment
 * text. setCommentList copies the given entries into the adapter's own list and redraws every row.
 * Binding reads from that list through getItem and builds the styled text with getNicknameSpan.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.liveroom.bean.LiveComment;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 评论列表
     */
    private List<LiveComment> mCommentList = new ArrayList<>();

    /**
     * 设置评论数据源
     *
     * @param commentList 评论列表
     */
    public void setCommentList(List<LiveComment> commentList) {
        if (!mCommentList.isEmpty()) {
            mCommentList.clear();
        }
        // Copying means later changes to the caller's list do not reach the adapter. A null or
        // empty argument leaves the adapter empty, and every call refreshes all rows.
        if (null != commentList && !commentList.isEmpty()) {
            mCommentList.addAll(commentList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be a JTextView, because onBindViewHolder casts itemView to it.
        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_comment, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @NonNull
    private LiveComment getItem(int position) {
        // Indexes a fresh copy of the list, so an out-of-range position still throws
        // IndexOutOfBoundsException.
        return new ArrayList<>(mCommentList).get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LiveComment member = getItem(position);
        JTextView textView = (JTextView) viewHolder.itemView;

        //分段设置昵称字体大小
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getNicknameSpan(member.getMemberName()));
        builder.append(member.getComment());
        textView.setText(builder);
    }

    /**
     * 获取名称的字体样式（分段设置昵称字体大小）
     *
     * @param nickname 昵称
     * @return 名称
     */

    private SpannableString getNicknameSpan(String nickname) {
        // Example: nickname "Tom" becomes "Tom：", and both spans cover all four characters. A null
        // nickname would show as "null：".
        String nicknameT = nickname + "：";
        SpannableString ssNickname = new SpannableString(nicknameT);
        ssNickname.setSpan(new AbsoluteSizeSpan(15, true), 0, nicknameT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        ssNickname.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA0A0")), 0, nicknameT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        return ssNickname;
    }

}
