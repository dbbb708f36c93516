/*
 * Renders the grid of services inside one category row, each cell showing an icon and a title. The
 * list comes from setDataList, and each call redraws the whole grid. Tapping a cell asks
 * BangBanServiceHelper for that service's details, passing the clicked view and the service id.
 */
package com.mivenix.kct.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.modules.BangBanServiceHelper;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class BangBanServiceListAdapter extends RecyclerView.Adapter<BangBanServiceListAdapter.InnerViewHolder> {

    /**
     * getItemCount reads this list's size directly, so setDataList must supply a non-null list
     * before the grid is laid out.
     */
    private List<BangBanService> mDataList;

    public void setDataList(List<BangBanService> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_jimu_bangban_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        BangBanService item = mDataList.get(position);
        // A new listener is set on every bind, so a recycled cell opens the service it shows now,
        // captured as item, rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BangBanServiceHelper.getServiceDetailData(v, item.getId());
            }
        });
        holder.setData(item);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final ImageView ivIcon;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_service_title);
            ivIcon = itemView.findViewById(R.id.iv_service_icon);
        }

        public void setData(BangBanService serviceBean) {
            // The icon is loaded without a transform, with R.drawable.default_fang passed as the
            // default drawable.
            GlideUtils.loadImageNoTransform(ivIcon, serviceBean.getImgUrl(), R.drawable.default_fang);
            tvTitle.setText(serviceBean.getTitle());
        }
    }
}
