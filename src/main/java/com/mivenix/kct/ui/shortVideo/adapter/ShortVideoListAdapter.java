/*
 * Binds a RecyclerView list of ShortVideoBean items, one row each with a title and a cover image,
 * and reports taps to a single registered listener by list position. The list is held by reference
 * from the constructor, so the row count and contents follow whatever the caller changes in it.
 */
package com.mivenix.kct.ui.shortVideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;

import java.util.List;

public class ShortVideoListAdapter extends BaseRainbowAdapter {

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    private List<ShortVideoBean> mListData;

    public ShortVideoListAdapter(List<ShortVideoBean> contents) {
        mListData = contents;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_short_video_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Assumes getPlayInfo() is non-null for every bean, since its cover URL is read before any
        // check.
        ShortVideoBean bean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortHolder = (ShortVideoHolder) holder;
            shortHolder.txtTitle.setText(bean.getTitle());
            // A non-empty cover URL is loaded with Glide and rounded with a radius of 3, showing
            // the round default bitmap while loading or on error. Without a URL, a different
            // default drawable is set directly.
            if (!StringUtil.isEmpty(bean.getPlayInfo().getCoverUrl())) {
                Glide.with(shortHolder.imgPhoto.getContext())
                        .load(bean.getPlayInfo().getCoverUrl())
                        .transform(new GlideRoundTransform(shortHolder.imgPhoto.getContext(), 3))
                        .error(R.mipmap.tjbase_default_round_bg)
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate()
                        .into(shortHolder.imgPhoto);
                // Runs right after the Glide request is queued, on the same image view.
                GrayUitls.setGray(shortHolder.imgPhoto);
            } else {
                shortHolder.imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the position passed to this bind call, not one looked up at click
                    // time.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ShortVideoHolder extends RecyclerView.ViewHolder {

        ImageView imgPhoto;
        TextView txtTitle;
        View seatView;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
            seatView = itemView.findViewById(R.id.short_video_seat);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
