/*
 * Shows a user's activity list in a RecyclerView, using one card layout for every row.
 * onBindViewHolder fills each holder from the HuodongListItem at its position. It also attaches a
 * click handler that either opens the item's external link or launches the in-app activity page
 * with a share URL built from the item id; both paths are tagged with the MINE_MY source. The list
 * is held by reference: the two-argument constructor and setActivityList store the caller's list,
 * so removeDataList empties that same list, and none of these methods notify the adapter.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.viewholder.HuoDongViewHolder;
import com.tj.huodong.viewholder.HuoDongWithCardViewHolder;
import com.tj.huodong.viewholder.MyViewHolderMinimal;
import com.tj.huodong.viewholder.MyViewHolderNorm;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class UserHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stays as this empty list for the one-argument constructor. The other constructor and
     * setActivityList replace it with the caller's list, which may be null.
     */
    private List<HuodongListItem> activityList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private String style = "";

    public void setStyle(String style) {
        this.style = style;
    }

    public UserHuodongAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public UserHuodongAdapter(Context context, List<HuodongListItem> activityList) {
        this.context = context;
        this.activityList = activityList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 该方法已废弃.
     *
     * @param activityList
     */
    @Deprecated
    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }

    private boolean isFromUsercenter = false;

    /**
     * 用来判断是否从个人中心过来
     *
     * @param isFromUsercenter
     */
    public void setIsFromUsercenter(boolean isFromUsercenter) {
        this.isFromUsercenter = isFromUsercenter;
    }

    private int testPos;

    @Override
    public int getItemViewType(int position) {
        // Even positions give 0 and odd positions give 1; for example, position 5 yields 1. The
        // result is also stored in testPos, which is overwritten on every call.
        if (position % 2 == 0) {
            testPos = 0;
        } else {
            testPos = 1;
        }
        return testPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so both 0 and 1 inflate huodong_mine_active_item into a
        // HuoDongWithCardViewHolder.
        return new HuoDongWithCardViewHolder(layoutInflater.inflate(R.layout.huodong_mine_active_item, parent, false));
    }

    public HuodongListItem getItem(int position) {
        // Returns null only when the list itself is null. An out-of-range position still throws
        // from List.get.
        if (activityList != null) {
            return activityList.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the item by the position captured when this row was bound, not by the
                // holder's current adapter position.
                HuodongListItem item = activityList.get(position);
                if (item != null) {
                    int link = item.getWhetherToLink();
                    BPActivityInfo bpActivityInfo = item.toBPActivityInfo();
                    bpActivityInfo.setActivitySource(ActivitySource.MINE_MY);

                    // A getWhetherToLink value of 1 means an external-link activity, opened
                    // through the app provider with its external URL. Any other value takes the
                    // in-app branch.
                    if (link == 1) {//外链活动
                        TJAppProviderImplWrap.getInstance().handleOpenWebHuoDong(context, item.getExternalLinkURL(), bpActivityInfo);
                    } else {//非外链活动
                        String huodongShareUrlTemp = "https://share.example/app/#/index_share?contentType=1&activityId=" + item.getId() + "&cId=0";
                        // The text passed to the page is the summary when the item has summary
                        // status, otherwise its description.
                        String msg = item.isSummaryStatus() ? item.getSummarySth() : item.getDescription();
                        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, huodongShareUrlTemp, item.getPictureUrl(), item.getIsLinkShare(), item.getActivityName(), msg,ActivitySource.MINE_MY);
                    }
                }
            }
        });
        if (holder != null) {
            // Marking the holder non-recyclable stops RecyclerView from reusing this view for
            // another position.
            holder.setIsRecyclable(false);
        }
        HuodongListItem item = getItem(position);
        if (item != null) {
            // Dispatches to the setData of the holder's concrete type. Only the
            // HuoDongWithCardViewHolder variant takes no Context.
            if (holder instanceof HuoDongViewHolder) {
                ((HuoDongViewHolder) holder).setData(item, context);
            } else if (holder instanceof MyViewHolderNorm) {
                ((MyViewHolderNorm) holder).setData(item, context);
            } else if (holder instanceof MyViewHolderMinimal) {
                ((MyViewHolderMinimal) holder).setData(item, context);
            } else if (holder instanceof HuoDongWithCardViewHolder) {
                ((HuoDongWithCardViewHolder) holder).setData(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return activityList != null ? activityList.size() : 0;
    }

    /**
     * 删除所有数据
     */
    public void removeDataList() {
        if (activityList != null) {
            // Clears the list in place, which also empties a list supplied by the caller. The
            // adapter is not notified here, so a refresh has to be requested separately.
            activityList.clear();
        }
    }



}
