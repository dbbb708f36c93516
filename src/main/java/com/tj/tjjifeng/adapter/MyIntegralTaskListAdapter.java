/*
 * Shows the points task list, each row with a name, a description, the points per completion and
 * progress such as 2/5. Unlike the history adapter, it owns its list: the constructor and
 * addContents copy the given items into the final contents list. Later changes to the caller's
 * list therefore do not show until addContents is called again and the adapter is notified.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务：任务名、说明、每次积分和完成次数（已完成/上限）
 */
public class MyIntegralTaskListAdapter extends RecyclerView.Adapter<MyIntegralTaskListAdapter.Holder> {

    private final Context mContext;
    private final List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents = new ArrayList<>();

    public MyIntegralTaskListAdapter(Context mContext, List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        this.mContext = mContext;
        addContents(contents);
    }

    /**
     * 换成这些任务（null 时清空）；刷新由调用方通知
     */
    public void addContents(List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        // Copying before clear keeps the given items even if the argument shares storage with
        // contents; a null argument just leaves the list empty.
        List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> copy = contents == null ? null : new ArrayList<>(contents);
        this.contents.clear();
        if (copy != null) {
            this.contents.addAll(copy);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.tjjifeng_item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UserIntegralHomeBean.DataBean.ScoreRuleListBean task = contents.get(position);
        holder.name.setText(task.getName());
        holder.description.setText(task.getDescription());
        // The plus sign is added unconditionally, so a score of 0 shows +0.
        holder.score.setText("+" + task.getScore());
        // Counts are shown raw: 3 of 5 appears as 3/5, and a finish count above the limit is
        // printed as it is.
        holder.count.setText(task.getFinishCount() + "/" + task.getLimitCount());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;
        final TextView score;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tjjifeng_tv_task_name);
            description = (TextView) itemView.findViewById(R.id.tjjifeng_tv_task_description);
            score = (TextView) itemView.findViewById(R.id.tjjifeng_tv_task_score);
            count = (TextView) itemView.findViewById(R.id.tjjifeng_tv_task_count);
        }
    }
}
