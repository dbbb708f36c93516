/*
 * Fills a RecyclerView with one cell per sign-in day, showing the day's name and its points as
 * "+N". A signed day is shown only through the row view's selected state, so any different look
 * for it comes from how the row layout reacts to being selected.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.SignBean;

import java.util.List;

/**
 * 签到栏：每天的名称和积分，已签的天标为选中
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.Holder> {

    private final List<SignBean> signList;

    public SignAdapter(List<SignBean> signList) {
        this.signList = signList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjjifeng_item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SignBean bean = signList.get(position);
        holder.name.setText(bean.getName());
        // For example, score 10 shows "+10".
        holder.score.setText("+" + bean.getScore());
        // Set on every bind, true or false, so a recycled row never keeps the state of the day it
        // showed before.
        holder.itemView.setSelected(bean.isSigned());
    }

    @Override
    public int getItemCount() {
        return signList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView score;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tjjifeng_tv_sign_name);
            score = (TextView) itemView.findViewById(R.id.tjjifeng_tv_sign_score);
        }
    }
}
