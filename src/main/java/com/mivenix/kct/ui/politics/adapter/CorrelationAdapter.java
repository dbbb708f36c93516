/*
 * Binds a list of Content to rows that use the common image-and-text layout through
 * NewsHotViewHolder. A row click records the content id with today's date in the read cache and
 * saves it. It then rebinds the row, marks the item as special content and opens it when its type
 * is non-zero. addContents and clear change the list without notifying RecyclerView, so callers
 * must trigger the redraw themselves.
 */
package com.mivenix.kct.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.modules.view_hodler.NewsHotViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.BizUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CorrelationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Content> contents;
    /**
     * Both flags are set to true before an item is opened.
     */
    private boolean isIntoWeb = false;
    private boolean isIntoInner = false;


    public CorrelationAdapter(Context context, List<Content> contents) {
        super();
        this.context = context;
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        NewsHotViewHolder newsHotViewHolder;
        itemView = LayoutInflater.from(context).inflate(R.layout.common_image_text_item, parent, false);
        newsHotViewHolder = new NewsHotViewHolder(itemView);

        return newsHotViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listener captures this Content object, so a click acts on the item bound here,
        // not on whatever the position holds later.
        final Content content = contents.get(position);

        if (holder != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String contentId = content.getId()+"";
                    // The cached time has day precision, formatted as year-month-day.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                    Date d=new Date();
                    String time = sdf.format(d);

                    //缓存点击数据到本地
                    BizUtils.getReadCacheHashList().putInformation(contentId, time);// 一个条信息  contentid，显示时间
                    // The cache is written to storage on every click, immediately after the entry
                    // is added.
                    BizUtils.getReadCacheHashList().save(context);

                    // Rebinding after the cache write refreshes the row with its state as of the
                    // click.
                    if (holder instanceof NewsHotViewHolder) {
                        ((NewsHotViewHolder) holder).setContent(content, context);
                    }

                    content.setIsSpecialContent(1);
                    if (contents == null) {
                        return;
                    }

                    // Items with content type 0 are recorded and marked but not opened.
                    if (content.getContentType() != 0) {
                        isIntoWeb = true;
                        isIntoInner = true;
                        OpenHandler.openContent(context, content);
                    }
                }
            });
        if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    /**
     * A null list is created on demand and a null argument is ignored; no notification is sent.
     */
    public void addContents(List<Content> list) {
        if (contents == null)
            contents = new ArrayList<>();
        if (list != null)
            contents.addAll(list);
    }

    public void clear() {
        if (contents != null)
            contents.clear();
    }
}
