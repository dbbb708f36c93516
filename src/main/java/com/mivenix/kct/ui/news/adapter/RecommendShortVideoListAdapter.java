/*
 * Binds a list of ShortVideoBean entries into a RecyclerView, with one card per video showing its
 * title and cover. Each title gets the font-scale size from FontScaleUtil. Clicks are forwarded,
 * as a position, to an optional listener set with setOnItemClickListener.
 */
package com.mivenix.kct.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * All rows use the same single layout, so there is one view type and one holder class.
 */
public class RecommendShortVideoListAdapter extends BaseRainbowAdapter {

    /**
     * Held by reference, so the caller's changes show up after it notifies the adapter.
     */
    private List<ShortVideoBean> mListData;

    public RecommendShortVideoListAdapter(List<ShortVideoBean> mListData) {
        this.mListData = mListData;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_short_video_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortVideoBean shortVideoBean=mListData.get(position);
        if (holder instanceof ShortVideoHolder){
            ((ShortVideoHolder) holder).txtTitle.setText(shortVideoBean.getTitle());
            FontScaleUtil.setFontScaleMessageSize(((ShortVideoHolder) holder).txtTitle);
            // getPlayInfo must be non-null for every entry, because its cover URL is read without
            // a check.
            String coverUrl=shortVideoBean.getPlayInfo().getCoverUrl();
            // A non-empty cover is loaded with rounded corners of radius 3 and then passed to
            // GrayUitls.setGray. An empty cover shows the bundled round placeholder, so a recycled
            // row never keeps an earlier row's image.
            if (!StringUtil.isEmpty(coverUrl)) {
                GlideUtils.loaderRoundImage(coverUrl, ((ShortVideoHolder) holder).imgPhoto,3);
                GrayUitls.setGray(((ShortVideoHolder) holder).imgPhoto);
            }else {
                ((ShortVideoHolder) holder).imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }

        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still gets clicks. With no listener set, clicks are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ShortVideoHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        ImageView imgPhoto;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
