/*
 * Lists deputy entries as one-line descriptions in a RecyclerView. Tapping an entry opens a detail
 * screen for that entry's id. setDataList swaps the list in and redraws every row; before it is
 * first called, the adapter reports zero items.
 */
package com.mivenix.kct.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.bangban.DeputyBean;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

public class BangBanDeputyListAdapter extends RecyclerView.Adapter<BangBanDeputyListAdapter.InnerViewHolder> {

    private List<DeputyBean> mDataList;

    public BangBanDeputyListAdapter() {
    }

    /**
     * Keeps the caller's list reference, not a copy. Later changes to that list appear only after
     * another notify.
     */
    public void setDataList(List<DeputyBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.fragment_jimu_bangban_deputy_item, parent, false);
        return new InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        DeputyBean data = mDataList.get(position);
        // A new listener is set on each bind, so a recycled row opens the entry it now shows. The
        // numeric id is passed on as a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openBaoliaoNewDetailActivity(v.getContext(), String.valueOf(data.getId()));
            }
        });
        holder.setData(data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDeputyTitle;

        public InnerViewHolder(View itemView) {
            super(itemView);
            tvDeputyTitle = itemView.findViewById(R.id.tv_deputy_title);
        }

        public void setData(DeputyBean data) {
            tvDeputyTitle.setText(data.getDescription());
        }
    }
}
