/*
 * Binds a list of ShortVideoBean items into RecyclerView cards that show a title, a nickname, a
 * circular avatar and a rounded cover, and reports taps to an optional OnItemClickListener by
 * position. onCreateViewHolder inflates the item layout and ShortVideoHolder looks up its views
 * once. onBindViewHolder then fills them from the bean at that position and falls back to default
 * images when URLs are empty. The listener can be set or replaced at any time, because the click
 * handler reads the field when the tap happens.
 */
package com.mivenix.kct.ui.jingbo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean.PlayInfoBean;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class ShortVideoListAdapter extends BaseRainbowAdapter {

    /**
     * Held by reference; binding and getItemCount read it directly, so the adapter sees whatever
     * the caller's list holds at that moment.
     */
    private List<ShortVideoBean> mListData;

    private OnItemClickListener mOnItemClickListener;

    public ShortVideoListAdapter(List<ShortVideoBean> list) {
        this.mListData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_short_video_item_layout, parent, false);

        return new ShortVideoHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShortVideoBean contentBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            // The spacer view shows only on the first two items (positions 0 and 1). Both branches
            // are needed because holders are recycled: a holder first bound at position 0 and
            // reused at position 5 must have its spacer hidden again.
            if (position <= 1) {
                shortVideoHolder.seatView.setVisibility(View.VISIBLE);
            } else {
                shortVideoHolder.seatView.setVisibility(View.GONE);
            }
            shortVideoHolder.txtTitle.setText(contentBean.getTitle());

            shortVideoHolder.txtSubTitle.setText(contentBean.getNickName());

            // An empty avatar URL sets the default user image directly, so a recycled holder does
            // not keep the avatar of an earlier item.
            if (!StringUtil.isEmpty(contentBean.getAvatar()))
                GlideUtils.loadCircleImage(shortVideoHolder.imgUserIcon, contentBean.getAvatar(), R.mipmap.tjbase_default_user);
            else
                shortVideoHolder.imgUserIcon.setImageResource(R.mipmap.tjbase_default_user);

            PlayInfoBean palyInfoBean = contentBean.getPlayInfo();
            // With no play info the default cover image is shown.
            if (palyInfoBean != null) {
                String coverUrl = palyInfoBean.getCoverUrl();
                if (!StringUtil.isEmpty(coverUrl))
                    GlideUtils.loaderHanldeRoundImage(coverUrl, shortVideoHolder.imgPhoto);
                else
                    shortVideoHolder.imgPhoto.setImageResource(R.mipmap.tjbase_default_round_bg);
            } else {
                shortVideoHolder.imgPhoto.setImageResource(R.mipmap.tjbase_default_round_bg);
            }
        }
        // A new listener is attached on every bind and captures this bind's position, so the
        // reported position is the one the item had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtSubTitle;

        ImageView imgUserIcon;
        ImageView imgPhoto;

        View seatView;

        public ShortVideoHolder(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.tv_title);
            txtSubTitle = itemView.findViewById(R.id.tv_subtitle);

            imgUserIcon = itemView.findViewById(R.id.iv_user_icon);
            imgPhoto = itemView.findViewById(R.id.iv_photo);

            seatView = itemView.findViewById(R.id.short_video_seat);
        }
    }

    /**
     * Receives the position of the tapped item, which indexes the same list passed to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
}
