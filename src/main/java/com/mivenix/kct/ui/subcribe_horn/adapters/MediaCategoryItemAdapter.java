/*
 * Shows a list of CategoryBean entries in rows inflated from media_category_item.
 * MediaCategoryViewHolder.onBind fills each row, and each tap is forwarded with its position to an
 * optional listener. Unlike the home variant, no entry is treated specially. While no listener is
 * set, taps do nothing.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.CategoryBean;
import com.mivenix.kct.ui.subcribe_horn.viewHolder.MediaCategoryViewHolder;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public MediaCategoryItemAdapter(Context context, List<CategoryBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_category_item, parent, false);
        return new MediaCategoryViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the holder check, so an out-of-range position throws here. The click
        // listener is replaced on every bind, so a recycled row reports the position it was last
        // bound to.
        final CategoryBean categoryBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives taps.
                        mOnItemClickListener.onClick(holder.itemView, position);

                    }
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            ((MediaCategoryViewHolder) holder).onBind(categoryBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (mList == null) {
            return 0;
        }else {
        return mList.size();
        }
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

}
