/*
 * Binds a content item to a row with a title, an optional picture and an optional delete button;
 * ButterKnife finds the views in the constructor. The delete button sends taps to the
 * OnDeleteListener registered through setmOnDeleteListener. Because the listener is read at click
 * time, it may be set before or after setContent.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;

public class CollectImageTextViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_newshistory_pic)
    ImageView itemNewshistoryPic;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_history_rl)
    RelativeLayout itemHistoryRl;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    public CollectImageTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    private CollectImageTextViewHolder.OnDeleteListener mOnDeleteListener;
    public interface OnDeleteListener{
        void onDelete(View v);
    }

    public void setContent(Content content, Context mContext, boolean isDeletable) {
        // isDeletable only toggles visibility; the click handler below is attached either way.
        if (isDeletable) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }

        // The handler passes only the clicked view, not the content, so the listener must work out
        // which item to delete from the view itself.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(v);
                }
            }
        });
        String url = content.getImgUrl();
        String title = content.getTitle();
        // Concatenating with an empty string shows the text "null" when the title is missing.
        tvTitle.setText(""+title);
        // A null or empty URL hides the picture, so a recycled row does not keep the previous
        // item's picture visible.
        if (TextUtils.isEmpty(url)) {
            itemNewshistoryPic.setVisibility(View.GONE);
        } else {
            itemNewshistoryPic.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(mContext,url, itemNewshistoryPic);
        }
    }

    public void setmOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }
}
