/*
 * Feeds a RecyclerView from a list of Content that grows through addContents and is emptied by
 * clear(). Every row is inflated from the same layout as a SpecialImageViewHolder and bound with
 * the style set through setSpecialStyle. Neither addContents nor clear notifies the RecyclerView,
 * so callers must do that themselves.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;

import java.util.ArrayList;
import java.util.List;

public class SpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Content> contents;
    private String specialStyle;

    public SpecialListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces; the list is created on first use, and a null argument adds
     * nothing.
     */
    public void addContents(List<Content> list) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (list != null) {
            contents.addAll(list);
        }
    }

    public void clear() {
        if (contents != null)
            contents.clear();
    }

    /**
     * 返回Item数据类型
     */
    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, which is non-zero only when contents
        // exists. The value is returned, but onCreateViewHolder ignores the view type.
        return contents.get(position).getType().value();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_list_item2, parent, false);
        // Every view type gets the same layout and holder, so the cast in onBindViewHolder always
        // holds.
        return new SpecialImageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Content content = getItem(position);

        ((SpecialImageViewHolder) viewHolder).setData(content,specialStyle,context);
    }

    /**
     * 获得Item对象
     */
    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    /**
     * Should be set before binding; until then null is passed to each row's setData.
     */
    public void setSpecialStyle(String specialStyle){this.specialStyle = specialStyle;}
}
