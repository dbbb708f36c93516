/*
 * Shows a list of service categories, each row holding a title, a divider and a nested four-column
 * grid of that category's services. setDataList replaces the list and redraws every row.
 * onBindViewHolder passes each category, and whether it is the last row, to its holder. The holder
 * pushes the category's service list into its own BangBanServiceListAdapter, which it builds once
 * in its constructor and reuses when the row is recycled.
 */
package com.mivenix.kct.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

import java.util.List;

public class BangBanServiceCategoryListAdapter extends RecyclerView.Adapter<BangBanServiceCategoryListAdapter.InnerViewHolder> {

    /**
     * Null until setDataList is first called; getItemCount then reports zero, so no row is bound.
     */
    private List<BangBanServiceCategory> mDataList;

    public void setDataList(List<BangBanServiceCategory> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_jimu_bangban_service_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        // Only the final position passes true; with 3 categories, positions 0 and 1 pass false and
        // position 2 passes true, hiding only the last divider.
        holder.setData(mDataList.get(position), position == getItemCount() -1);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {

        private final View dividerLine;
        private final TextView tvServiceCategoryTitle;
        private final RecyclerView rvService;
        private final BangBanServiceListAdapter adapter;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);

            dividerLine = itemView.findViewById(R.id.divider_line);
            tvServiceCategoryTitle = itemView.findViewById(R.id.tv_service_category_title);
            rvService = itemView.findViewById(R.id.rv_service);
            rvService.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            adapter = new BangBanServiceListAdapter();
            rvService.setAdapter(adapter);
        }

        public void setData(BangBanServiceCategory categoryBean, boolean isLast) {
            // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
            // height as the others.
            dividerLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
            tvServiceCategoryTitle.setText(categoryBean.getName());
            // Replacing the inner adapter's list triggers its full redraw, so a recycled row shows
            // the new category's services instead of the old ones.
            adapter.setDataList(categoryBean.getServiceInfos().getServiceList());
        }
    }
}
