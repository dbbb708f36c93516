/*
 * Binds a list of MeidaListBean entries to rows inflated from home_media_category_item.
 * HomeMediaCategoryViewHolder.onBind draws each row, and row taps go to a listener set through
 * setmOnItemClickListener. An entry whose id is -1 acts as a "more" slot: its tap goes to
 * onClickMore instead of onClick. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;
import com.mivenix.kct.ui.subcribe_horn.viewHolder.HomeMediaCategoryViewHolder;

import java.util.List;

public class HomeMediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned directly from the constructor argument; a null list is treated as empty by
     * getItemCount.
     */
    private List<MeidaListBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public HomeMediaCategoryItemAdapter(Context context, List<MeidaListBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_category_item, parent, false);
        return new HomeMediaCategoryViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bean is captured here, so the click listener below tests the id of the entry bound
        // now; a recycled row gets a fresh listener on its next bind.
        final MeidaListBean categoryBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Id -1 marks the "more" entry: with a list of [id 5, id -1], tapping row
                        // 0 calls onClick(view, 0) and tapping row 1 calls onClickMore(view) with
                        // no position.
                        if (categoryBean.getId() != -1) {
                            mOnItemClickListener.onClick(holder.itemView, position);
                        }else {
                            mOnItemClickListener.onClickMore(holder.itemView);
                        }
                    }
                }
            });
        }
        if (holder instanceof HomeMediaCategoryViewHolder) {
            ((HomeMediaCategoryViewHolder) holder).onBind(categoryBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        if (mList == null) {
            return 0;
        }else {
        return mList.size();
        }
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }

    /**
     * Row tap callbacks; onClickMore is for the id -1 entry and gets only the row view.
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position);
        public void onClickMore(View view);
    }

}
