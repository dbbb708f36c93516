/*
 * Supplies swipe cards built from a list of Content items to the swipe-card view. The card library
 * gets the layout from getCardLayoutId and sizes the stack with getCount and getVisibleCardCount.
 * It then calls onBindData with a card position and an inflated card view. onBindData fills the
 * image, title, source and time, and summary, and sets up the praise controls for that item.
 * setData only swaps the list reference that these methods read.
 */
package com.mivenix.kct.ui.special.adapter;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.ToastUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.waynetoo.swipecardsview.BaseCardAdapter;

import java.util.List;

public class FlyCardAdapter extends BaseCardAdapter<View> {

    private List<Content> datas;
    private Context context;

    public FlyCardAdapter(List<Content> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setData(List<Content> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards, so the stack is empty.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindData(int position, View convertView) {
        JImageView ivImage = (JImageView) convertView.findViewById(R.id.iv_image);
        JTextView tvTitle = (JTextView) convertView.findViewById(R.id.tv_title);
        JTextView tvSourceAndTime = (JTextView) convertView.findViewById(R.id.tv_source_and_time);
        JTextView tvContent = (JTextView) convertView.findViewById(R.id.tv_content);
        //点赞
        JImageView btnPraise = convertView.findViewById(R.id.btn_praise);
        JTextView btnPraiseNum =  convertView.findViewById(R.id.btn_praise_num);
        // Nothing is bound when the list is null or empty, and the card keeps whatever its layout
        // shows.
        if (datas != null && datas.size() > 0) {
            Content content = datas.get(position);
            // Tagging the card with its Content lets code that only holds the view, such as a
            // swipe callback, get back the item it shows.
            convertView.setTag(content);
            GlideApp.with(context)
                    .load(content.getImgUrl())
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(false)
                    .into(ivImage);

            String title = content.getTitle();
            tvTitle.setText(title);

            String sourceName = content.getSource();
            String publishTime = content.getPublishTime();
            // An empty source falls back to a fixed label. The publish time follows after two
            // spaces, so source "A" and time "T" give "A  T".
            tvSourceAndTime.setText((StringUtil.isEmpty(sourceName) ? "极目新闻" : sourceName)
                    + "  " + publishTime);

            String summary = content.getSummary();
            // The summary line repeats the title when the item has no summary.
            tvContent.setText(StringUtil.isEmpty(summary) ? title : summary);

            // Praise controls appear only when likesSupport is exactly 1. In that case they are
            // handed to TopHandler.easyTop together with the item's toTop() value. Any other value
            // hides both controls and puts a toast-only listener on the hidden button.
            if (content.getLikesSupport() == 1) {
                btnPraise.setVisibility(View.VISIBLE);
                btnPraiseNum.setVisibility(View.VISIBLE);
                TopHandler.easyTop(context,content.toTop(), btnPraise,btnPraiseNum,null);
            } else {
                btnPraise.setVisibility(View.GONE);
                btnPraiseNum.setVisibility(View.GONE);
                btnPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("该内容不允许点赞");
                    }
                });
            }
        }
    }

    @Override
    public int getVisibleCardCount() {
        // Every item in the list counts as a visible card, so the number shown equals the number
        // of items.
        return datas.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_fly_card;
    }

}
