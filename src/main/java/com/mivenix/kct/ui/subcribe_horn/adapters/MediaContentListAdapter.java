/*
 * Adapts a list of ContentBean items to rows inflated from media_content_list_item.
 * MediaContentListViewHolder.setContentBean renders each item with the context passed to the
 * constructor. Row taps go to a MyOnItemClickListener along with the bound position. Inflation
 * uses the parent's context, while the holder receives the stored one.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;

import java.util.List;

public class MediaContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private List<ContentBean> mList;
    private Context mContext;
    private  MyOnItemClickListener myOnItemClickListener;

    public MediaContentListAdapter(Context context, List<ContentBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_content_list_item, parent, false);
        return new MediaContentListViewHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind installs a new click listener that captures this position, replacing whatever
        // listener the recycled row had before.
        final ContentBean contentBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myOnItemClickListener != null) {
                        // The listener is checked when the tap happens, so registering it after
                        // the list is shown still works.
                        myOnItemClickListener.onItemClick(holder.itemView, position);

                    }
                }
            });
        }
        if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContentBean(contentBean,mContext);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so onBindViewHolder is never called on it.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public  void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }

    public interface  MyOnItemClickListener {
        void onItemClick(View view, int position);
    }


}
