/*
 * Lists live items in two layouts. Items with content type 31 get the LiveYuYueViewHolder layout
 * and receive their banner data; all others get the timed list layout. getItemViewType picks
 * TOP_YUYUE or LIST_TYPE, and onCreateViewHolder inflates the matching holder. onBindViewHolder
 * fills the holder, stores the Content in the item view's tag and attaches one shared click
 * listener. That listener reads the tag back and opens the item through OpenHandler, so a row
 * opens the item it was last bound to.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ColumnTemplateStyleData;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.viewholder.LiveViewListHolder;
import com.mivenix.kct.ui.viewholder.LiveWithTimeViewHolder;
import com.mivenix.kct.ui.viewholder.LiveYuYueViewHolder;

import java.util.List;

public class LiveList2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int LIST_TYPE = 1;
    public static final String TAG = "LiveListAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later changes appear only after the adapter
     * is notified.
     */
    private List<Content> contents;


    private static final int TOP_YUYUE = 0;



    public LiveList2Adapter(Context mContext, List<Content> contentss) {
        this.mContext = mContext;
        this.contents = contentss;
        this.inflater = LayoutInflater.from(mContext);
    }

    private ColumnTemplateStyleData templateStyle;


    private Content content =new Content();

    /**
     * Shared by every row. It finds the right item only because onBindViewHolder puts the row's
     * Content in the view tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            Content content = (Content) view.getTag();
            OpenHandler.openContent(view.getContext(), content);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Content.Type type = Content.Type.valueOf(viewType);


        if (viewType == LIST_TYPE) {
            View view = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
            return new LiveWithTimeViewHolder(view);
        }else if(viewType == TOP_YUYUE){
            View view = inflater.inflate(R.layout.live_top_recommend_title_layout, parent, false);
            return new LiveYuYueViewHolder(view);
        }
        return new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout,null));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Content content = getItem(position);

            if (holder instanceof LiveYuYueViewHolder) {
                LiveYuYueViewHolder titleViewHolder = (LiveYuYueViewHolder) holder;
                // This holder is given the item's banner rather than the item itself, while the
                // tag still holds the whole Content for the click.
                titleViewHolder.setData(mContext, content.getContentBanner());
                holder.itemView.setTag(content);
                holder.itemView.setOnClickListener(onClickListener);
            }else if (holder instanceof LiveWithTimeViewHolder) {
                // This is the same element getItem returned above, since the list is non-null
                // whenever there are rows to bind.
                holder.itemView.setTag(contents.get(position));
                ((LiveWithTimeViewHolder) holder).setData(mContext, content);
                holder.itemView.setOnClickListener(onClickListener);
            }

    }



    /**
     * 内容类型为 31 的条目使用顶部预约布局，其余使用带时间的列表布局
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getContentType() == 31){
            return TOP_YUYUE;
        }else{
            return LIST_TYPE;
        }

    }

    public Content getItem(int position) {
        // A null list gives 0 rows, so binding never reaches this null return.
        if (contents != null) {
            return contents.get(position);
        }

        return null;
    }


    @Override public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }



    public void setTemplateStyle(ColumnTemplateStyleData style) {
        templateStyle = (style == null) ? new ColumnTemplateStyleData() : style;
    }

}
