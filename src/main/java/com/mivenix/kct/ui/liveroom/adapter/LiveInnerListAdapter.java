/*
 * Lists live items of a single kind chosen by the caller, using ListAdapter so that updates are
 * diffed off the main thread and only changed rows are redrawn. setData stores the shared view
 * type and submits the list, and getItemViewType returns that type for every row.
 * onCreateViewHolder maps the type to one of five holder layouts. onBindViewHolder fills the
 * holder and makes the row open its item on click.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypeLivingViewHolder;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypePreviewViewHolder;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypePseudoViewHolder;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypeRecordViewHolder;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypeTopicViewHolder;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypeViewHolder;

import java.util.List;

public class LiveInnerListAdapter extends ListAdapter<Content, TypeViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts at 0, so until setData is first called every row uses the preview layout.
     */
    private int viewType;
    public LiveInnerListAdapter(Context context) {
        // Rows count as the same item when their ids match. They count as unchanged when title
        // (compared null-safely by TextUtils.equals) and status match, so changes to other fields
        // do not cause a rebind.
        super(new DiffUtil.ItemCallback<Content>() {
            @Override
            public boolean areItemsTheSame(@NonNull Content oldItem, @NonNull Content newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull Content oldItem, @NonNull Content newItem) {
                return TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                        && oldItem.getStatus() == newItem.getStatus();
            }
        });
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mapping: 0 preview, 1 topic, 2 living, 4 pseudo. Any other value, including 3, falls
        // through to the record layout.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.live_item_preview, parent, false);
            return new TypePreviewViewHolder(view);
        } else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.live_item_topic, parent, false);
            return new TypeTopicViewHolder(view);
        } else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.live_item_living, parent, false);
            return new TypeLivingViewHolder(view);
        } else if (viewType == 4){
            View view = mInflater.inflate(R.layout.live_item_pseudo, parent, false);
            return new TypePseudoViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.live_item_record, parent, false);
        return new TypeRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        final Content content = getItem(position);
        holder.setData(content);
        // The listener captures the item bound at this moment and passes it to OpenHandler with
        // the adapter's context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        });
    }

    /**
     * One view type applies to every item. When the type changes, the rows are cleared first, so
     * every item is rebuilt in the new type's layout even when the diff finds it unchanged.
     */
    public void setData(List<Content> list, int viewType) {
        if (this.viewType != viewType) {
            this.viewType = viewType;
            submitList(null);
        }
        submitList(list);
    }



    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

}
