/*
 * Shows a flash-news row: a picture, an arrow and a scrolling marquee of headlines, each leading
 * to a different screen. The constructor fills the three annotated views through xUtils injection.
 * setContent must run on every bind, because it replaces the click listeners, the picture and the
 * marquee adapter for the new Content.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.StyleFlashArray;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlashNewsViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;

    @ViewInject(R.id.right_arrow)
    ImageView right_arrow;

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    public FlashNewsViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView, so they are null until this line has run.
        x.view().inject(this,itemView);
    }

    /**
     * Rebinds a recycled holder. The marquee only gets a new adapter when the content has flash
     * items; an empty or null list hides the marquee so no earlier items stay on show.
     */
    public void setContent(final Content content, final Context mContext){
        //图片文字
        //1、图片点击
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openSpecialActivity(mContext,content);
            }
        });
        //2、图片 后面箭头
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(mContext,content);
            }
        });

        final String flashPicUrl = content.getFlashPicUrl();

        // If the URL fails to load, the bulletin icon is shown in its place.
        Glide.with(mContext).asBitmap().load(flashPicUrl).error(R.drawable.icon_bulletin).into(iv_photo);

        final List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();

        if (styleFlashArrays != null && styleFlashArrays.size()>0){
            // Each row of the marquee inflates item_marquee_simple_text and is cast to a TextView.
            // That layout's root must therefore be a TextView.
            MarqueeLayoutAdapter adapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {
                @Override
                public void initView(View view, int position, StyleFlashArray data) {
                    TextView tv = (TextView)view;
                    tv.setText(data.getContentTitle()+"");
                    // Sets the size in sp so that each rebind gives the same 14sp text.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }

            };
            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // position indexes the same final list the adapter was built from, so it
                    // matches the row that was tapped.
                    StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                    int contentType = styleFlashArray.getContentType();
                    int contentId = styleFlashArray.getId();
                    int contentId1 = styleFlashArray.getContentId();

                    // Builds a new Content from the flash item's three ids and marks it with
                    // FromFlag.SPECIAL in both flag fields. This does not change the row's own
                    // content.
                    Content content = new Content();
                    content.setId(contentId);
                    content.setContentId(contentId1);
                    content.setFromFlag(FromFlag.SPECIAL);
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                    content.setContentType(contentType);
                    OpenHandler.openContent(mContext,content);
                }

            },R.id.tv_name);


            mMarqueeLayout.setAdapter(adapter);
            mMarqueeLayout.setVisibility(View.VISIBLE);
            // start is called only after the adapter is set and the view is visible.
            mMarqueeLayout.start();
        } else {
            // INVISIBLE, unlike GONE, keeps the marquee's space in the layout, so the row height
            // does not change when the list is empty.
            mMarqueeLayout.setVisibility(View.INVISIBLE);
        }
    }

}
