/*
 * Shows floor service logos in a RecyclerView, one image per row inflated from
 * item_home_floor_selection, and reports row clicks to an optional listener along with the row
 * position. The constructor keeps the caller's list itself, not a copy, so later changes to that
 * list show up only after the caller notifies the adapter.
 */
package com.mivenix.kct.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.FloorServiceBean;
import com.mivenix.kct.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFloorSelectionAdapter extends RecyclerView.Adapter<HomeFloorSelectionAdapter.ServiceViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list, so item count and binding
     * both read the caller's list directly.
     */
    private List<FloorServiceBean.ListBean> mList=new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public HomeFloorSelectionAdapter(Context context, List<FloorServiceBean.ListBean> list) {
     this.mList=list;
     this.mContext=context;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_floor_selection, parent,false);
        ServiceViewHolder serviceViewHolder = new ServiceViewHolder(view);
        return serviceViewHolder;
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        FloorServiceBean.ListBean itemData = mList.get(position);
        GlideUtils.loaderGifORImage(mContext, itemData.getLogoPictureUrl(),holder.ivService);
        // The click handler captures the position from this bind, so a click reports that position
        // until the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so it can be set or replaced after
                // rows are bound; with none set, clicks do nothing.
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivService;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ivService = itemView.findViewById(R.id.iv_service);
        }
    }

    public interface OnItemClickListener{
        void onClick(View v, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
