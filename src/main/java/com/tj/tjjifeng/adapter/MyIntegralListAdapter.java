/*
 * Shows a points history list, one row per record with its reason, creation time and signed score.
 * The list passed in is kept by reference, so the owner updates it and notifies the adapter; a
 * null list shows no rows.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import java.util.List;

/**
 * 积分明细：每条的事由、时间和积分（正数前加 “+”）
 */
public class MyIntegralListAdapter extends RecyclerView.Adapter<MyIntegralListAdapter.Holder> {

    private final Context mContext;
    private final List<ScoreListByMemberIdBean.DataBean.ListBean> contents;

    public MyIntegralListAdapter(Context mContext, List<ScoreListByMemberIdBean.DataBean.ListBean> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context rather than the parent's, so they take
        // that context's theme.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.tjjifeng_item_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ScoreListByMemberIdBean.DataBean.ListBean item = contents.get(position);
        holder.name.setText(item.getName());
        holder.time.setText(item.getCreateTime());
        // Positive scores get a plus sign, negatives already carry a minus, and zero stays bare: 5
        // shows +5, -10 shows -10, 0 shows 0.
        holder.score.setText((item.getScore() > 0 ? "+" : "") + item.getScore());
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView score;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tjjifeng_tv_integral_name);
            time = (TextView) itemView.findViewById(R.id.tjjifeng_tv_integral_time);
            score = (TextView) itemView.findViewById(R.id.tjjifeng_tv_integral_score);
        }
    }
}
