/*
 * Builds the live-room home list as one flat list of rows. Most sections are a single ItemTitle
 * row that holds its own sublist, but the recordings title is followed by one separate row per
 * recording. setData rebuilds every row in a fixed section order, and addData appends later pages
 * of recordings. Title rows are bound with a nested layout manager and a decoration chosen by the
 * title's item type. Plain rows open their content when clicked.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.liveroom.JimuLivePreviewActivity;
import com.mivenix.kct.ui.liveroom.LiveTopicListActivity;
import com.mivenix.kct.ui.liveroom.adapter.decoration.HorizontalItemDecoration;
import com.mivenix.kct.ui.liveroom.adapter.decoration.VerticalItemDecoration;
import com.mivenix.kct.ui.liveroom.adapter.holder.LiveViewHolder;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypeRecordViewHolder;
import com.mivenix.kct.ui.liveroom.bean.ItemTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType: every ItemTitle row is a title, and any other
     * Content is a record row.
     */
    public final static int VIEW_TYPE_TITLE = -99;
    public final static int VIEW_TYPE_ITEM = -100;

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * ItemTitle rows are Content too, so section headers and recording rows share one index space
     * that matches adapter positions.
     */
    private final List<Content> mContentList = new ArrayList<>();

    public LiveNewListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void clear() {
        mContentList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows. Each section is added only when its input is non-null and non-empty, in
     * this order: preview, topic, pseudo, living, recordings. For example, 3 previews, no topics,
     * a pseudo item and 10 recordings give 13 rows: preview title, pseudo title, record title and
     * the 10 recordings.
     */
    public void setData(List<Content> previewList,
                        Content pseudoContent,
                        List<Content> topicContentList,
                        List<Content> livingContentList,
                        List<Content> recordingContentList) {
        List<Content> contents = new ArrayList<>();

        // 直播预览
        if (previewList != null && !previewList.isEmpty()) {
            // The title gets the full preview count, but only the first preview item is attached,
            // as a copy of the subList.
            ItemTitle previewTitle = ItemTitle.titlePreview(previewList.size(), new OnItemMoreClickListener() {
                @Override
                public void onItemMoreClickListener(View view) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, JimuLivePreviewActivity.class);
                    context.startActivity(intent);
                }
            });
            List<Content> reduceContents = previewList.subList(0, 1);
            previewTitle.setContentList(new ArrayList<>(reduceContents));
            contents.add(previewTitle);
        }

        // 专题
        if (topicContentList != null && !topicContentList.isEmpty()) {
            ItemTitle topicTitle = ItemTitle.titleTopic(new OnItemMoreClickListener() {
                @Override
                public void onItemMoreClickListener(View view) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, LiveTopicListActivity.class);
                    context.startActivity(intent);
                }
            });

            // Topics are capped at five. A list of 8 attaches a copy of items 0 to 4, while a list
            // of 5 or fewer is attached as the caller's own list.
            int max = 5;
            if (topicContentList.size() > max) {
                List<Content> contentSubList = topicContentList.subList(0, max);
                topicTitle.setContentList(new ArrayList<>(contentSubList));
            } else {
                topicTitle.setContentList(topicContentList);
            }
            contents.add(topicTitle);
        }

        // 伪直播
        if (pseudoContent != null) {
            ItemTitle pseudoTitle = ItemTitle.titlePseudo();
            pseudoTitle.setContentList(Collections.singletonList(pseudoContent));
            contents.add(pseudoTitle);
        }

        // 正在直播
        if (livingContentList != null && !livingContentList.isEmpty()) {
            ItemTitle livingTitle = ItemTitle.titleLiving();
            livingTitle.setContentList(livingContentList);
            contents.add(livingTitle);
        }

        // 直播录像
        if (recordingContentList != null && !recordingContentList.isEmpty()) {
            ItemTitle recordTitle = ItemTitle.titleRecord();
            contents.add(recordTitle);
            contents.addAll(recordingContentList);
        }

        // Clearing first means input with no sections leaves an empty list, and the full notify
        // rebinds every row, since any position may have shifted.
        mContentList.clear();
        if (!contents.isEmpty()) {
            mContentList.addAll(contents);
        }
        notifyDataSetChanged();
    }

    public interface OnItemMoreClickListener {
        void onItemMoreClickListener(View v);
    }

    /**
     * Appends a page of recordings. If no type-3 title row exists, one is inserted at index 0 of
     * the caller's list, so that list must be mutable and changes for the caller. The inserted
     * range counts the title: 7 rows plus 4 recordings give 5 rows inserted at positions 7 to 11.
     */
    public void addData(List<Content> recordingContentList) {
        if (recordingContentList != null && !recordingContentList.isEmpty()) {
            ItemTitle itemRecordTitle = findRecordItemTitle();
            if (itemRecordTitle == null) {
                Content content = ItemTitle.titleRecord();
                recordingContentList.add(0, content);
            }
            int oldItemCount = mContentList.size();
            mContentList.addAll(recordingContentList);
            notifyItemRangeInserted(oldItemCount, recordingContentList.size());
        }
    }

    private ItemTitle findRecordItemTitle() {
        int index = indexRecordItemTitle();
        if (index == -1) {
            return null;
        } else {
            return (ItemTitle) mContentList.get(index);
        }
    }

    /**
     * Scans in order for the first ItemTitle with item type 3, and returns -1 if the list is empty
     * or no such row exists.
     */
    private int indexRecordItemTitle() {
        if (mContentList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mContentList.size(); i++) {
            Content content = mContentList.get(i);
            if (content instanceof ItemTitle) {
                if (((ItemTitle) content).getItemType() == 3) {
                    return i;
                }
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anything that is not a record row gets the section layout, and getItemViewType gives
        // that type only to ItemTitle rows.
        if (viewType == VIEW_TYPE_ITEM) {
            View record = mInflater.inflate(R.layout.live_item_record, parent, false);
            return new TypeRecordViewHolder(record);
        } else {
            // ItemTitle
            View viewGroup = mInflater.inflate(R.layout.live_item_view, parent, false);
            return new LiveViewHolder(viewGroup);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type decides the casts: a title position always holds an ItemTitle and gets a
        // LiveViewHolder.
        int viewType = getItemViewType(position);

        Content content = mContentList.get(position);
        if (viewType == VIEW_TYPE_TITLE) {
            onBindTitleViewHolder((ItemTitle) content, (LiveViewHolder) holder, position);
        } else {
            if (holder instanceof TypeRecordViewHolder) {
                ((TypeRecordViewHolder) holder).setData(content);
                // The listener captures this row's content, so it is set again on every bind and
                // follows the holder when it is recycled.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(mContext, content);
                    }
                });
            }
        }
    }

    private void onBindTitleViewHolder(ItemTitle item, LiveViewHolder holder, int position) {
        // Position 0 gets GONE and every later section gets VISIBLE; the holder decides which of
        // its views this applies to.
        int itemVisibility = position == 0 ? View.GONE : View.VISIBLE;
        // A new layout manager and decoration are made on every bind, because a layout manager can
        // be attached to only one RecyclerView at a time.
        RecyclerView.LayoutManager manager = getItemLayoutManager(position);
        RecyclerView.ItemDecoration decoration = getItemDecoration(position);
        holder.setData(item, itemVisibility, manager, decoration);
    }

    /**
     * Types 0, 2 and 4 get vertical lists and type 1 gets a horizontal one. Every variant refuses
     * vertical scrolling, so the nested list never scrolls vertically itself. Other types and
     * non-title rows get null.
     */
    private RecyclerView.LayoutManager getItemLayoutManager(int position) {
        Content content = mContentList.get(position);
        if (content instanceof ItemTitle) {
            int itemType = ((ItemTitle) content).getItemType();
            if (itemType == 0) {
                return new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            } else if (itemType == 4) {
                return new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            } else if (itemType == 1) {
                int orientation = LinearLayoutManager.HORIZONTAL;
                return new LinearLayoutManager(mContext, orientation, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            } else if (itemType == 2) {
                return new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            }
        }
        return null;
    }

    /**
     * Pairs with getItemLayoutManager type for type: vertical spacing of 12 for types 0 and 4,
     * horizontal spacing of 12 for type 1, vertical 16 for type 2, null otherwise.
     */
    private RecyclerView.ItemDecoration getItemDecoration(int position) {
        Content content = mContentList.get(position);
        if (content instanceof ItemTitle) {
            int itemType = ((ItemTitle) content).getItemType();
            if (itemType == 0) {
                return new VerticalItemDecoration(12, mContext);
            } else if (itemType == 4) {
                return new VerticalItemDecoration(12, mContext);
            } else if (itemType == 1) {
                return new HorizontalItemDecoration(12, mContext);
            } else if (itemType == 2) {
                return new VerticalItemDecoration(16, mContext);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Content item = mContentList.get(position);
        if (item instanceof ItemTitle) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Record rows take 1 span and title rows take 2, so in a two-span grid recordings sit two per
     * row under a full-width title.
     */
    public int getSpanSize(int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_ITEM) {
            return 1;
        } else {
            return 2;
        }
    }

}
