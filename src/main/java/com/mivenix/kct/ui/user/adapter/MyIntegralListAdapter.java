/*
 * Adapter for points-record rows: each row is inflated from item_userintegral and filled by
 * IntegralListHolder.setData with the stored context. addContents appends pages and clear empties
 * the list, but neither notifies the RecyclerView, so callers must request a refresh themselves
 * after using them.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Integral;
import com.mivenix.kct.ui.viewholder.IntegralListHolder;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyIntegralListAdapter";
    private Context mContext;
    private List<Integral> contents;

    public MyIntegralListAdapter(Context mContext, List<Integral> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    /**
     * 添加积分记录
     */

    public void addContents(List<Integral> contents) {
        // A list passed as null at construction is created on the first append.
        if (this.contents == null)
            this.contents = new ArrayList<>();

        // A null batch is skipped, which leaves the list unchanged.
        if (contents != null)
            this.contents.addAll(contents);

    }

    public void clear() {
        if (this.contents != null)
            this.contents.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context, while setData receives the context given to
        // the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userintegral, parent, false);
        return new IntegralListHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 赋值
        if (holder instanceof IntegralListHolder) {
            ((IntegralListHolder) holder).setData(getItem(position), mContext);
        }
    }


    /**
     * Returns null only when there is no list; an out-of-range position still throws from
     * List.get.
     */
    public Integral getItem(int position) {
        if (contents != null)
            return contents.get(position);

        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null)
            return contents.size();
        return 0;
    }


}
