/*
 * Shows one activity name per row from a list the adapter creates itself. That list starts empty,
 * and the row count is its size. Rows have no click handling.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.tj.huodong.bean.HuodongListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：每行一个活动的名称；列表由页面填入，未填时为空
 */
public class UserActiveAdapter extends RecyclerView.Adapter<UserActiveAdapter.Holder> {
    private final Context context;
    /**
     * The list is created here and is final, so it is never null and getItemCount needs no null
     * check; the adapter always reads this same instance.
     */
    private final List<HuodongListItem> list = new ArrayList<>();

    public UserActiveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_user_active, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(list.get(position).getActivityName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
