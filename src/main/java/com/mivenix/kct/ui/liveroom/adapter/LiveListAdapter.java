/*
 * Lists live content, choosing each row's layout from the item's Content.Type and, for live-room
 * items, from the column template's live style. getItemViewType turns the type into an int, and
 * onCreateViewHolder turns it back with Content.Type.valueOf and picks one of four holders.
 * onBindViewHolder then fills the holder according to its class. Each holder is marked
 * non-recyclable when bound.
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
import com.mivenix.kct.styletype.StyleType;
import com.mivenix.kct.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.mivenix.kct.ui.viewholder.LiveViewListHolder;
import com.mivenix.kct.ui.viewholder.LiveWithTimeViewHolder;
import com.mivenix.kct.ui.viewholder.NewsViewTempleHolder;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = "LiveListAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    private List<Content> contents;

    public LiveListAdapter(Context mContext, List<Content> contentss) {
        this.mContext = mContext;
        this.contents = contentss;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Null until setTemplateStyle is called, and never null after that, since a null argument
     * becomes a default ColumnTemplateStyleData. While it is null, every row uses the default list
     * layout.
     */
    private ColumnTemplateStyleData templateStyle;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Content.Type type = Content.Type.valueOf(viewType);
        // The style is read only here, at holder creation, so changing it later affects only
        // holders created afterwards.
        if (templateStyle != null && type == Content.Type.LIVEROOM) {
            if (StyleType.typeTheme(templateStyle.getLive()) == 141) {//直播 宽屏播放
                View  view = inflater.inflate(R.layout.live_list_item_widescreen, null);
                return new HomeLiveWidescreenViewListHolder(view);
            } else if(StyleType.typeTheme(templateStyle.getLive()) == 142){//媒体 模板  图文布局模式更换
                View view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            }else if(StyleType.typeTheme(templateStyle.getLive()) == 143){
                View view = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(view);
            }
            // A live-room item whose theme is none of 141, 142 or 143 gets the same default layout
            // as other types.
            return new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout,null));
        }
        return new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout,null));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // With recycling off, a bound holder is not returned to the pool, so rows scrolled
            // into view get newly created holders instead of rebound ones.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(getItem(position),mContext);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder){//直播 宽屏播放
            ((HomeLiveWidescreenViewListHolder) holder).setData(mContext, getItem(position));
        }else if(holder instanceof NewsViewTempleHolder){//媒体 模板  图文布局模式更换
            NewsViewTempleHolder viewTemplateHolder = (NewsViewTempleHolder) holder;
            viewTemplateHolder.setContext(mContext);
            viewTemplateHolder.setData(getItem(position));
        }else if (holder instanceof LiveWithTimeViewHolder){
            ((LiveWithTimeViewHolder) holder).setData(mContext,getItem(position));
        }
    }



    @Override
    public int getItemViewType(int position) {

        // Unlike getItem, this assumes contents is non-null. It is called only for positions below
        // getItemCount, which is 0 for a null list.
        return contents.get(position).getType().value();

    }

    public Content getItem(int position) {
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
