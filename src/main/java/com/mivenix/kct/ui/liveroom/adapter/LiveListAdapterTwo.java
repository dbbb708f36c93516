/*
 * Lists live items, all in the timed list layout. Every view type inflates a
 * LiveWithTimeViewHolder. Binding fills the holder, stores the Content in the item view's tag and
 * attaches one shared listener that opens the tagged item through OpenHandler.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.viewholder.LiveWithTimeViewHolder;

import java.util.List;

public class LiveListAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = "LiveListAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes made by the caller appear only after the adapter is notified.
     */
    private List<Content> contents;

    public LiveListAdapterTwo(Context mContext, List<Content> contentss) {
        this.mContext = mContext;
        this.contents = contentss;
        this.inflater = LayoutInflater.from(mContext);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            Content content = (Content) view.getTag();
            OpenHandler.openContent(view.getContext(), content);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Content.Type type = Content.Type.valueOf(viewType);



        View  view = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
        return new LiveWithTimeViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The cast on the next line holds for every holder, since onCreateViewHolder creates only
        // LiveWithTimeViewHolder. The tag must be set here for the shared listener to find the
        // Content.
        holder.itemView.setTag(contents.get(position));
        ((LiveWithTimeViewHolder) holder).setData(mContext, getItem(position));
        holder.itemView.setOnClickListener(onClickListener);

    }

    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the Content.Type value keeps a separate view pool per type, although every
        // type uses the same layout.
        return contents.get(position).getType().value();
    }


    @Override public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

}
