/*
 * Shows recommended services as cells with a logo and a name, sizing each cell so four fit across
 * the screen width. The list and context are fixed in the constructor. Each bind loads the logo,
 * sets the name and wires a click that passes the view and position to an optional
 * OnItemClickListener. It also replaces the cell's layout params. Until setOnItemClickListener is
 * called, taps do nothing.
 */
package com.mivenix.kct.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.RecommendServiceData;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.example.shinyv.customtoast.DisplayUtil;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendServiceAdapter extends RecyclerView.Adapter<HomeRecommendServiceAdapter.ServiceViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The constructor argument replaces this initial empty list, and getItemCount reads its size
     * directly, so the constructor needs a non-null list.
     */
    private List<RecommendServiceData.ServiceJsonArrayBean> mList = new ArrayList<>();
    private Context mContext;

    public HomeRecommendServiceAdapter(Context context, List<RecommendServiceData.ServiceJsonArrayBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_column_recommend_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        RecommendServiceData.ServiceJsonArrayBean bean = mList.get(position);
        GlideUtils.loaderGifORImage(mContext, bean.getLogoPictureUrl(), holder.ivService);
        holder.tvServiceName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is captured when the cell is bound, not read at click time.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        LinearLayout mLlItem = holder.mLlItem;
        // Width is a quarter of the screen width minus 30dp, less 18 raw pixels and 8dp. Example:
        // on a 1080px screen at density 3, 30dp is 90px and 8dp is 24px; (1080 - 90) / 4 gives 247
        // after integer division, and 247 - 18 - 24 gives 205px.
        int width = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 4 - 18 - DisplayUtil.dip2px(mContext, 8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp, so their physical size changes with screen density while
        // the width above partly scales.
        layoutParams.setMargins(15, 15, 15, 15);
        layoutParams.addRule(17);
        // New params are built on every bind and overwrite any params set in the item layout;
        // because they are RelativeLayout params, ll_item's parent must be a RelativeLayout.
        mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivService;
        private JTextView tvServiceName;
        private LinearLayout mLlItem;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvServiceName = (JTextView) itemView.findViewById(R.id.tv_service_name);
            mLlItem = itemView.findViewById(R.id.ll_item);
        }
    }
}
