/*
 * Shows a list of preview Content rows through TypePreviewViewHolder and opens the tapped item
 * with OpenHandler. The list is held by reference, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.liveroom.adapter.holder.TypePreviewViewHolder;

import java.util.List;

public class LivePreviewListAdapter extends RecyclerView.Adapter<TypePreviewViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<Content> contents;

    private Content content = new Content();
    /**
     * One listener serves every row: onBindViewHolder stores the row's Content as the item view's
     * tag, and the click reads it back.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Content tag = (Content) v.getTag();
            OpenHandler.openContent(v.getContext(), tag);
        }
    };

    public LivePreviewListAdapter(Context context, List<Content> list) {
        super();
        this.mContext = context;
        this.contents = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public TypePreviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.live_item_preview_list, viewGroup, false);
        return new TypePreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypePreviewViewHolder viewHolder, int position) {
        Content item = getItem(position);
        viewHolder.setData(item);
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Returns null only when no list was given; getItemCount is then 0, so binding never reaches
     * this.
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
}
