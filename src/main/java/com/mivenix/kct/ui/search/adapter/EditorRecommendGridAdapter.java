/*
 * Shows editor-picked content in a RecyclerView that alternates between two item layouts.
 * setKeywords supplies the list, getItemViewType gives even and odd positions different layouts,
 * and onBindViewHolder puts one line of text on each row. It also attaches a click handler that
 * passes the tapped Content to the listener. With no list set, the adapter reports zero items.
 */
package com.mivenix.kct.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

public class EditorRecommendGridAdapter extends RecyclerView.Adapter<EditorRecommendGridAdapter.EditorRecommendViewHolder> {
    private List<Content> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The adapter keeps the caller's list object itself, so later edits to that list show only
     * after another notify call.
     */
    public void setKeywords(List<Content> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and the left layout, position 3 gets type 1 and the right layout,
        // so the rows zigzag.
        return position % 2 == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public EditorRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = 0;
        if (viewType == 0) {
            layout = R.layout.search_editors_picks_left;
        } else {
            layout = R.layout.search_editors_picks_right;
        }

        View rootView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new EditorRecommendViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull EditorRecommendViewHolder holder, int position) {
        Content content = list.get(position);
        holder.setData(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // takes effect.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class EditorRecommendViewHolder extends RecyclerView.ViewHolder{
        private final TextView tvText;

        public EditorRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of both item layouts must be a TextView, or this cast throws
            // ClassCastException.
            tvText = (TextView) itemView;
        }

        public void setData(Content content) {
            String title = content.getTitle();
            String subtitle = content.getSubtitle();
            // Shows the title, or the subtitle when the title is empty, e.g. an empty title with
            // subtitle "A" shows "A".
            tvText.setText(StringUtil.isEmpty(title) ? subtitle : title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Content content);
    }
}
