/*
 * Shows a list of activities in a RecyclerView, choosing one of four holder classes from the theme
 * code of `style` and filling it from the matching `HuodongListItem`. `onCreateViewHolder` picks
 * the holder only from `style`: the parity code from `getItemViewType` is not read there. Binding
 * sets a row click that reports a BP event to `onBPItemClickListener` when one is set. The click
 * then opens the item, either through its external link or through a share page URL built from its
 * id, passing `activitySource` along. Only `MyViewHolderNorm` rows also get a share button that
 * forwards the position to `onShareClickListener`.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.huodong.viewholder.HuoDongViewHolder;
import com.tj.huodong.viewholder.HuoDongWithCardViewHolder;
import com.tj.huodong.viewholder.MyViewHolderMinimal;
import com.tj.huodong.viewholder.MyViewHolderNorm;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class HotHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean isFromUsercenter = false;//是否来自个人中心
    /**
     * Starts empty; the three-argument constructor and `setActivityList` replace it with the
     * caller's list object, so `removeDataList` clears that same list.
     */
    private List<HuodongListItem> activityList = new ArrayList<HuodongListItem>();
    private MyOnItemClickListener onShareClickListener;
    /**
     * Read on every `onCreateViewHolder` call, so it must be set before rows are created; holders
     * already built keep their old layout.
     */
    private String style="";//活动风格
    /**
     * Only written and returned by `getItemViewType`; no other method reads it.
     */
    private int testPos;
    private OnBPItemClickListener onBPItemClickListener;
    /**
     * Copied into each clicked item's `BPActivityInfo` and passed to the internal web-link launch,
     * so it stays null unless the three-argument constructor is used.
     */
    private ActivitySource activitySource;//用于BP和分享

    public HotHuodongAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to `activityList` rather than a copy, so the caller's later changes show
     * up here after a notify.
     */
    public HotHuodongAdapter(Context context, List<HuodongListItem> activityList,ActivitySource activitySource) {
        this.context = context;
        this.activityList = activityList;
        layoutInflater = LayoutInflater.from(context);
        this.activitySource=activitySource;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setOnShareClickListener(MyOnItemClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Swaps the list reference without calling any notify method, so the caller must refresh the
     * view itself.
     */
    @Deprecated
    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give 0 and odd give 1; position 3 gives 1.
        if (position % 2 == 0)
            testPos = 0;
        else
            testPos = 1;
        return testPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // `typeTheme` is called again in each branch. Code 111 gives the wide layout, 112 the
        // simple one, 110 the user layout and 116 the card layout; any other code returns null.
        if (StyleType.typeTheme(style) == 111) {
            return new MyViewHolderNorm(layoutInflater.inflate(R.layout.huodong_item_widescreen, viewGroup, false));
        } else if (StyleType.typeTheme(style) == 112) {
            return new MyViewHolderMinimal(layoutInflater.inflate(R.layout.huodong_item_simple_layout, viewGroup, false));
        } else if (StyleType.typeTheme(style) == 110) {
            return new HuoDongViewHolder(layoutInflater.inflate(R.layout.item_userhuodong, viewGroup, false), false);
        } else if (StyleType.typeTheme(style) == 116) {
            View view = layoutInflater.inflate(R.layout.huodong_mine_active_item, viewGroup, false);
            return new HuoDongWithCardViewHolder(view);
        }
        return null;
    }

    public HuodongListItem getItem(int position) {
        if (activityList != null) {
            return activityList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The listener captures the bound position but looks the item up again when clicked, so it
        // reads whatever the list holds at that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HuodongListItem current=activityList.get(position);
                if(current!=null){
                    if(onBPItemClickListener!=null){
                        // Reports the click with fixed values: position 0, trigger type 1,
                        // material position 0 and an empty material type.
                        onBPItemClickListener.onBPItemClick(view,current.getId(),current.getActivityName(),0, 1,0,"");
                    }
                    int whetherToLink=current.getWhetherToLink();//1代表外联 0代表内链
                    BPActivityInfo info=current.toBPActivityInfo();
                    info.setActivitySource(activitySource);
                    // A value of 1 opens the item's own external URL; any other value opens the
                    // share page for this activity id with `cId=0`.
                    if(whetherToLink==1){
                        TJAppProviderImplWrap.getInstance().handleOpenWebHuoDong(context,current.getExternalLinkURL(),info);
                    }else{
                        String url="https://share.example/app/#/index_share?contentType=1&activityId="+current.getId()+"&cId=0";
                        // Uses the summary text when summary status is set, otherwise the
                        // description.
                        String content=current.isSummaryStatus()? current.getSummarySth() : current.getDescription();
                        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,url,current.getPictureUrl(),current.getIsLinkShare(),
                                current.getActivityName(),content, activitySource);
                    }

                }
            }
        });

        // Turning recycling off keeps each holder tied to the row it was bound for.
        if (holder != null)
            holder.setIsRecyclable(false);

        // `getItem` returns null only when the list is null; an index outside the list throws
        // instead.
        HuodongListItem item = this.getItem(position);
        if (item != null) {
            // Binding goes by holder class. The card holder's `setData` takes no context, and only
            // the wide holder gets a share-button listener.
            if (holder instanceof HuoDongViewHolder) {
                ((HuoDongViewHolder) holder).setData(item, context);
            } else if (holder instanceof MyViewHolderNorm) {
                ((MyViewHolderNorm) holder).setData(item, context);

                ((MyViewHolderNorm) holder).tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // `onShareClickListener` must be set before a share click on a style-111
                        // row, since it is called without a null check.
                        onShareClickListener.onItemClick(view, position);
                    }
                });

            } else if (holder instanceof MyViewHolderMinimal) {
                ((MyViewHolderMinimal) holder).setData(item, context);

            } else if (holder instanceof HuoDongWithCardViewHolder) {
                ((HuoDongWithCardViewHolder) holder).setData(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (activityList != null)
            return activityList.size();
        else
            return 0;
    }


    /**
     * clear data
     */
    public void removeDataList() {
        // Empties the list in place without notifying, so the caller must refresh the RecyclerView
        // afterwards.
        if (activityList != null)
            activityList.clear();
    }


    /**
     * Receives the clicked activity's id and name plus position, trigger type and material
     * details; this adapter always passes 0, 1, 0 and "" for these.
     */
    public interface OnBPItemClickListener{
        void onBPItemClick(View view, int targetId, String targetName, int position, int triggerType, int materiaPosition, String materiaType);
    }

    public void setOnBPItemClickListener(OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }
}
