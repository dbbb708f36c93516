/*
 * Shows search result contents as news-style rows. Tapping a row opens the item through
 * OpenHandler. A view type is computed per item from its content type, but every type is inflated
 * into the same news layout and NewsSearchViewHolder, which binds through setData.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.viewholder.ImagesViewHolder;
import com.mivenix.kct.ui.viewholder.NewsSearchViewHolder;
import com.mivenix.kct.ui.viewholder.SpecialViewHolder;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.List;

/**
 * Des:search frament adapter
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ImageLoaderInterface {

    private LayoutInflater inflater;

    private Context context;
    private List<Content> contents;

    public SearchResultAdapter(Context context, List<Content> contents) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.contents = contents;
    }


    @Override
    public int getItemViewType(int position) {

        Content content = contents.get(position);
        // The view type starts from the integer value of the item's content type.
        int type = content.getType().value();
        int specialType = content.getSpecialType();
        // For example, type 7 with special type 2 returns 5, while type 7 with any other special
        // type stays 7.
        if (type == 7 && specialType == 2) {//代表新专题的样式
            type = 5;
        }
        return type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses this one layout and holder.
        View view = inflater.inflate(R.layout.search_base_news_item, parent, false);
        return new NewsSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the list at click time using the position captured when the row was
                // bound.
                Content content = contents.get(position);
                if (content != null) {
                    OpenHandler.openContent(context, content);
                }
            }
        });

        //通过widget画面类型，往各自的ViewHolder里绑定数据
        if (holder instanceof NewsSearchViewHolder) {
            ((NewsSearchViewHolder) holder).setData(getItem(position), context);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(getItem(position), context);
        } else if (holder instanceof SpecialViewHolder) {
            ((SpecialViewHolder) holder).setData(getItem(position), context);
        }

    }

    /**
     * Returns null when the list is null; List.get still throws for a position out of range.
     */
    public Content getItem(int position) {
        if (contents != null)
            return contents.get(position);
        else
            return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contents != null ? contents.size() : 0;
    }
}
