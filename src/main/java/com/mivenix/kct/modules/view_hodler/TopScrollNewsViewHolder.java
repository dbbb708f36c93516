/*
 * Shows a content item's roll entries as scrolling titles and opens the entry that is tapped.
 * setContent collects one title per StyleRollArray in list order, hands the titles and the item's
 * roll size to the marquee, and starts it. It then installs a click listener that maps the marquee
 * position back to that same list. Opening an entry builds a minimal Content from its ids and
 * types and marks it SPECIAL.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.StyleRollArray;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.customview.marqueview.SizeMarqueeLayout;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 新闻置顶滚动
 */
public class TopScrollNewsViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "TopScrollNewsViewHolder";
    @BindView(R.id.marquee_layout)
    SizeMarqueeLayout mMarqueeLayout;
    /**
     * @param itemView View
     */
    public TopScrollNewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    public void setContent(Content mContent, Context context){
        List<StyleRollArray> styleRollArrays = mContent.getStyleRollArrays();
        // Stays empty when the roll list is null or empty, and the marquee still receives the
        // empty list.
        List<String> titles = new ArrayList<>();
        if(styleRollArrays!=null&&styleRollArrays.size()>0){
            for(int i = 0;i<styleRollArrays.size();i++){
                titles.add(styleRollArrays.get(i).getContentTitle());
            }
        }
        mMarqueeLayout.setData(titles,mContent.getStyleRollSize());
        mMarqueeLayout.start();
        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // -1 means no entry was hit. Any other position indexes styleRollArrays directly,
                // which lines up because the titles were added in the same order.
                if(position==-1){
                    ToastUtils.showToast("无数据");
                }else {
                    StyleRollArray styleRollArray = styleRollArrays.get(position);
                    final int type = styleRollArray.getContentType();
                    int id = styleRollArray.getId();
                    int contentId = styleRollArray.getContentId();
                    // Only the ids, type, style type and SPECIAL flags are copied into this item.
                    Content item = new Content();
                    item.setId(id);
                    item.setContentId(contentId);
                    item.setFromFlag(FromFlag.SPECIAL);
                    item.setIsSpecialContent(FromFlag.SPECIAL);
                    item.setContentType(type);
                    item.setStyleType(styleRollArray.getStyleType());
                    OpenHandler.openContent(context, item);
                }

            }
        });
    }
}
