/*
 * Binds a list of SrollAreaBean entries into RecyclerView rows, each showing a picture and a name.
 * The holder fields are filled by Butterknife when the holder is created. Row clicks go to an
 * optional listener along with the row view and its position.
 */
package com.mivenix.kct.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.SrollAreaBean;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

/**
 * A raw RecyclerView.Adapter, so onBindViewHolder casts each holder to its own ViewHolder.
 */
public class ScrollRecommendListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SrollAreaBean> mediaList;

    public ScrollRecommendListAdapter(Context context, List<SrollAreaBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's. GlideUtils in onBindViewHolder
        // then uses the context of the view holding the rows.
        context=parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_scroll_recommend_area_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder villageViewHolder = (ViewHolder) holder;
        // The click listener is set again on every bind, so the position it reports is the one
        // from the latest bind of this row.
        if(villageViewHolder != null){
            villageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onClick(villageViewHolder.itemView,position);
                    }
                }
            });
        }
        // If an entry is null, the row keeps whatever picture and name it showed before being
        // recycled.
        SrollAreaBean bean = mediaList.get(position);
        if(bean != null){
            String bigPic = bean.getPicUrl()+"";
            GlideUtils.loaderImage(context,bigPic, villageViewHolder.mainIv);
            villageViewHolder.titleTV.setText(""+bean.getName());

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_image) ImageView mainIv;
        @BindView(R.id.tv_name)  TextView titleTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mainIv and titleTV through the generated
            // ScrollRecommendListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        /**
         * The second argument is the adapter position the row was bound at.
         */
        void onClick(View view , int recommentDepartments);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
