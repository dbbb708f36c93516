/*
 * Shows a list of Content items as rows with image, title and description. Row taps and taps on
 * the subscribe view go to one registered listener, along with the bound position. setMediaList
 * stores the list by reference, so notifyDataSetRemove and clearList change the caller's list too.
 * The context is captured when a holder is created and reused by onBindViewHolder for image
 * loading. Views are bound to holder fields through xUtils annotation injection.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p/>
 * 媒体号列表Adapter
 */

public class MySubMediaListAdapter extends RecyclerView.Adapter {

    /**
     * Assigned in onCreateViewHolder, so it is set before any bind uses it.
     */
    private Context context;
    private List<Content> mediaList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater factory = LayoutInflater.from(context);
        View layout = factory.inflate(R.layout.media_sub_item_news, null);
        ViewHolder holder = new ViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        // getItemCount returns 0 while no list is set, so a bind only happens after setMediaList
        // has supplied one.
        Content content = mediaList.get(position);
        if (content != null) {
            holder.title.setText(content.getTitle());
            holder.media_info.setText(content.getDescription());
            GlideUtils.loaderGlideCircleImageIC(context, content.getImgUrl(), holder.photo);
            // The subscribe listener is only attached for non-null items. The position it reports
            // is the one captured at this bind.
            holder.subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, position);
                    }
                }
            });
        }
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int iCount = 0;

        if (mediaList != null)
            iCount = mediaList.size();

        return iCount;
    }

    /**
     * Returns null when no list is set; an index outside the list makes List.get throw.
     */
    public Content getItem(int position) {
        if (mediaList != null) {
            return mediaList.get(position);
        }
        return null;
    }

    /**
     * Removes the first element equal to content, then redraws the whole list. With no list set,
     * only the redraw happens.
     */
    public void notifyDataSetRemove(Content content) {
        if (mediaList != null) {
            mediaList.remove(content);
        }
        notifyDataSetChanged();
    }


    /**
     * 设置列表数据
     */
    public void setMediaList(List<Content> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Empties the stored list in place; unlike notifyDataSetRemove, it calls no notify method.
     */
    public void clearList() {
        if (mediaList != null && mediaList.size() > 0) {
            mediaList.clear();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.media_anthor_photo)
        private ImageView photo;

        @ViewInject(R.id.media_anthor_title)
        private TextView title;

        @ViewInject(R.id.media_info)
        private TextView media_info;


        @ViewInject(R.id.subStateN)
        public TextView subState;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills each @ViewInject field with the view of that id found inside itemView.
            x.view().inject(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onSubClick(View view, int position);
    }

    /**
     * Stays null until set; both click handlers check for null, so taps do nothing until a
     * listener is registered.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
