/*
 * Shows lottery Content entries in rows inflated from mylottery_list_item, each filled by
 * LottrryListHolder.setData with the stored context. The list is fixed at construction, and a null
 * list shows zero rows.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.viewholder.LottrryListHolder;

import java.util.List;

public class MyLotteryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyLotteryListAdapter";
    private Context mContext;
    private List<Content> contents;

    public MyLotteryListAdapter(Context mContext, List<Content> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylottery_list_item, parent, false);
        return new LottrryListHolder(view);
    }


    /**
     * onCreateViewHolder creates only LottrryListHolder, so the instanceof check always passes
     * here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 赋值
        if (holder instanceof LottrryListHolder) {
            ((LottrryListHolder) holder).setData(getItem(position), mContext);
        }
    }


    /**
     * Returns null when constructed with a null list; getItemCount then reports 0, so the adapter
     * does not call this.
     */
    public Content getItem(int position) {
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
