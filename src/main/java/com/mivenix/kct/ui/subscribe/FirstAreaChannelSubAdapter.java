/*
 * Two-level adapter for area channels. Each outer row shows an AllAreaBean's name above a nested
 * four-column grid of its child Columns, drawn by SecondAreaChannelSubAdapter. Tapping a child
 * flips that Column's check flag, redraws the cell, and reports to the outer listener. The report
 * is a remove if the child was checked before the tap, or an add if it was not, and it carries the
 * group index and the child index.
 */
package com.mivenix.kct.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;

import java.util.List;

public class FirstAreaChannelSubAdapter extends RecyclerView.Adapter<FirstAreaChannelSubAdapter.MyViewHolder> {
    /**
     * Shared by reference with the owning activity, which resolves reported indices against this
     * same list.
     */
    private List<AllAreaBean> columns;
    private Context mContext;
    private OnItemClickListener mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RecyclerView secondRecycleView;


        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.label);
            secondRecycleView = itemView.findViewById(R.id.recyclerView_area);
        }
    }

    public FirstAreaChannelSubAdapter(Context context, List<AllAreaBean> columns) {
        this.columns = columns;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    public interface OnItemClickListener {
        /**
         * Called after an unchecked child becomes checked; pos is the group index and second is
         * the child index within that group.
         */
        void onItemAddClickListener(View view, int pos,int second);

        /**
         * Called after a checked child becomes unchecked, with the same pos and second indices as
         * the add callback.
         */
        void onItemSubClickListener(View view, int pos,int second);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fist_level_area, parent, false);
        //实例化viewholder
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        //赋值
        AllAreaBean allAreaBean = columns.get(pos);
        String title = allAreaBean.getColumnName();
        // Prefixing with "" turns a null name into the text "null" rather than passing null to
        // setText.
        holder.textView.setText(""+title);
        List<Column> mAreaChannelList = allAreaBean.getChildArray();
        // Each bind creates a new grid layout manager and child adapter, so check states must live
        // on the Column objects, not in the adapters.
        holder.secondRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        SecondAreaChannelSubAdapter areaChannelSubAdapter = new SecondAreaChannelSubAdapter(mContext, mAreaChannelList);
        holder.secondRecycleView.setAdapter(areaChannelSubAdapter);
        areaChannelSubAdapter.setOnItemClickListener(new SecondAreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SecondAreaChannelSubAdapter.MyViewHolder areaHolder, int areaPos) {
                // With no outer listener set, taps do nothing and the check flag is left
                // unchanged.
                if (mListener != null) {
                    Column column = mAreaChannelList.get(areaPos);
                    // aBoolean holds the state before the tap. For example, a child checked before
                    // the tap becomes unchecked and is reported through onItemSubClickListener.
                    boolean aBoolean = column.isCheck();
                    column.setCheck(!aBoolean);
                    // Only the tapped cell is redrawn, showing its new check state.
                    areaChannelSubAdapter.notifyItemChanged(areaPos);
                    if (aBoolean) {
                        mListener.onItemSubClickListener(holder.itemView, pos,areaPos);
                    } else {
                        mListener.onItemAddClickListener(holder.itemView, pos,areaPos);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

}
