/*
 * Shows floor services four to a row in a RecyclerView, each with a logo and a name, and reports
 * row clicks to an optional listener along with the row position. Each bind works out the item
 * width from the current screen width and applies it to the row's service_item container, so
 * recycled rows get the same size. The constructor keeps the caller's list, not a copy, so changes
 * appear only after the caller notifies the adapter.
 */
package com.mivenix.kct.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.FloorServiceBean;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.example.shinyv.customtoast.DisplayUtil;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeFloorServiceAdapter extends RecyclerView.Adapter<HomeFloorServiceAdapter.ServiceViewHolder>{

    private List<FloorServiceBean.ListBean> mList=new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public HomeFloorServiceAdapter(Context context, List<FloorServiceBean.ListBean> list) {
     this.mList=list;
     this.mContext=context;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_floor_service, parent,false);
        ServiceViewHolder serviceViewHolder = new ServiceViewHolder(view);
        return serviceViewHolder;
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        // Item width is a quarter of the screen minus 40dp, less a 20dp gap. If dip2px gives 120px
        // for 40dp and 60px for 20dp on a 1080px screen, the width is (1080-120)/4-60 = 180px, and
        // integer division drops any remainder.
        int screenWidthPix = ScreenUtils.getScreenWidth(mContext);
        int dimenHorizontal = DisplayUtil.dip2px(mContext,10*2);
        int itemWidthPx = (screenWidthPix-DisplayUtil.dip2px(mContext,40))/4-dimenHorizontal;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidthPx, LinearLayout.LayoutParams.WRAP_CONTENT);//创建一个LayoutParams，高度为wrap_content
        // The right margin equals the subtracted gap, so each item plus its margin takes exactly a
        // quarter of the space: 180+60 = 240 = 960/4.
        param.setMargins(0,0,dimenHorizontal,0);//调整间距
        holder.service_item.setLayoutParams(param);//注意这里是将LayoutParams赋值给需要调整大小的view的LayoutParams
        FloorServiceBean.ListBean itemData = mList.get(position);
        GlideUtils.loaderGifORImage(mContext, itemData.getLogoPictureUrl(),holder.ivService);
        holder.tvServiceName.setText(itemData.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    // The position comes from this bind and stays the same until the row is bound
                    // again.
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
        private LinearLayout service_item;
        private ImageView ivService;
        private JTextView tvServiceName;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // The cast needs the view with id service_item in item_home_floor_service to be a
            // LinearLayout.
            service_item = (LinearLayout) itemView.findViewById(R.id.service_item);
            ivService = itemView.findViewById(R.id.iv_service);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
        }
    }

    public interface OnItemClickListener{
        void onClick(View v, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
