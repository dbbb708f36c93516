/*
 * Shows hot activities as fixed-width cover cards in a RecyclerView. setDataList supplies the
 * items. onBindViewHolder fills each card's cover and name, installs a click handler and forces
 * the card to the width given at construction. Tapping an activity whose link status is 1 opens
 * its external URL through OpenHandler with tracking info. Any other activity is opened through
 * the huodong provider with a share URL built from its id, its cover, its title and a description.
 */
package com.mivenix.kct.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivenix.kct.R;
import com.mivenix.kct.base.App;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class BangBanHotActivityListAdapter extends RecyclerView.Adapter<BangBanHotActivityListAdapter.InnerViewHolder> {

    /**
     * Width in pixels applied to every card's layout params. It overrides whatever width the item
     * layout declares.
     */
    private final int hotActivityItemWidth;
    private List<HuodongListItem> mDataList;

    public BangBanHotActivityListAdapter(int hotActivityItemWidth) {
        this.hotActivityItemWidth = hotActivityItemWidth;
    }

    public void setDataList(List<HuodongListItem> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_jimu_bangban_activity_item, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        HuodongListItem data = mDataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cId = 0;
                int id = data.getId();
                int linkStatus = data.getWhetherToLink();

                BPActivityInfo bp = data.toBPActivityInfo();
                // The tracking info is passed only on the external-link route. The provider route
                // passes the same source value directly.
                bp.setActivitySource(ActivitySource.SERVICE_HOT);
                // Only a link status of exactly 1 takes the external link. Every other value takes
                // the provider route.
                if (linkStatus == 1) {
                    OpenHandler.openWebHuoDong(v.getContext(), data.getExternalLinkURL(), bp);
                } else {
                    ARouter.init(App.getInstance());
                    // The query part carries contentType 1, the activity id and cId. For id 42 it
                    // reads contentType=1&activityId=42&cId=0.
                    String url = "https://share.example/app/#/index_share?" + "contentType=" + 1 + "&activityId=" + id + "&cId=" + cId + "";
                    String desc = "";
                    // The shared description is the summary text when the summary flag is set, and
                    // the plain description otherwise.
                    if (data.isSummaryStatus()) {
                        desc = data.getSummarySth();
                    } else {
                        desc = data.getDescription();
                    }
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(
                            v.getContext(),
                            url,
                            data.getPictureUrl(),
                            data.getIsLinkShare(),
                            data.getActivityName(),
                            desc,
                            ActivitySource.SERVICE_HOT);
                }

            }
        });
        holder.setData(data);

        // set width
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Layout params are reassigned only when the width differs. A recycled card that already
        // has the right width therefore triggers no extra layout request.
        if (layoutParams.width != hotActivityItemWidth) {
            layoutParams.width = hotActivityItemWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setDataList is called.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivActivityCover;
        private final TextView tvActivityTitle;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivActivityCover = itemView.findViewById(R.id.iv_activity_cover);
            tvActivityTitle = itemView.findViewById(R.id.tv_activity_title);
        }

        public void setData(HuodongListItem data) {
            tvActivityTitle.setText(data.getActivityName());
            String bg = data.getPictureUrl();
            String bg2 = data.getBigPicUrl();
            // The large picture is preferred, and the regular picture is used when the large URL
            // is empty.
            if (StringUtil.isEmpty(bg2)) {
                bg2 = bg;
            }
            GlideUtils.loadFitXY(bg2, ivActivityCover);
            GrayUitls.setGray(ivActivityCover);
        }
    }
}
