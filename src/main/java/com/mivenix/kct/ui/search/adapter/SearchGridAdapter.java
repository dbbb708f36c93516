/*
 * Binds a list of content items to grid cells that show each item's title, with the item stored as
 * the title's tag. Each newly created cell records its measured height on first draw into one
 * shared field, readable through getItemHeight. The click listener is attached only in the
 * ViewHolder constructor, so it must be set before any cells are created.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<Content> keywords;

    private SearchActivity.ListClickListener onClistener;
    /**
     * Overwritten by every new cell on its first draw, so it holds the height of the most recently
     * drawn new cell; it stays 0 until one has drawn.
     */
    private int itemHeight;

    public int getItemHeight() {
        return itemHeight;
    }

    public SearchGridAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Kept by reference with no change notification; a null list yields zero items.
     */
    public void setKeywords(List<Content> keywords) {
        this.keywords = keywords;
    }

    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView supplies no layout params for the cell
        // root.
        View inflate = inflater.inflate(R.layout.serach_gridview_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        Content keyword=keywords.get(position);
        // Tagging the title with the Content lets a click handler on this view recover the bound
        // item.
        vh.title.setTag(keyword);
        vh.title.setText(keyword.getTitle());
    }

    @Override
    public int getItemCount() {
        return keywords!=null?keywords.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.keyword_title);
            ViewTreeObserver viewTreeObserver = itemView.getViewTreeObserver();
            // Records the height before the row's first draw, then removes itself. Returning true lets the draw go ahead.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int measuredHeight = itemView.getMeasuredHeight();
                    itemHeight = measuredHeight;
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            // Checked once per holder, so holders created while the listener is null never get it.
            if(onClistener!=null){
                title.setOnClickListener(onClistener);
            }
        }
    }
}
