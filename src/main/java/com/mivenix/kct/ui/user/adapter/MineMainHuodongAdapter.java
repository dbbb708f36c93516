/*
 * Shows activity items as rows with a picture, a title and a time range, and opens each one on
 * tap. The list comes from the constructor or from setmList, which swaps it and refreshes. A null
 * context is replaced by the parent's context when the first row is created. A click records a
 * "精彩活动" page click, tags a BPActivityInfo with MINE_HOT, and then either opens the item's
 * external link or launches the huodong provider's share page for the activity id.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivenix.kct.R;
import com.mivenix.kct.base.App;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class MineMainHuodongAdapter extends RecyclerView.Adapter<MineMainHuodongAdapter.ViewHolder> {
    public OnItemClickListener clickListener;
    private Context mContext;
    private List<HuodongListItem> mList;
    OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MineMainHuodongAdapter(Context context, List<HuodongListItem> data) {
        mContext = context;
        mList = data;
    }

    /** An empty list, filled later by setmList; the context is the list's own. */
    public MineMainHuodongAdapter() {
        // With a null context, onCreateViewHolder takes the parent's context, and the click
        // handlers then use it.
        this(null, new java.util.ArrayList<>());
    }

    public void setmList(List<HuodongListItem> list) {
        // A null list becomes empty so getItemCount and onBindViewHolder can rely on a non-null
        // list.
        mList = list == null ? new java.util.ArrayList<>() : list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_single_left_pic_huodong_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final HuodongListItem huodongListItem = mList.get(position);

        String activityName = huodongListItem.getActivityName();
        String pictureUrl = huodongListItem.getPictureUrl();
        String bigPicUrl = huodongListItem.getBigPicUrl();

        // A null activity name shows as the text "null".
        holder.tv_title.setText("" + activityName);

        String activityTime = huodongListItem.getActivityTime();
        String startTime = huodongListItem.getStartTime();
        String endTime = huodongListItem.getEndTime();

        // When activityTime is empty, the start and end times are joined, so start S and end E
        // show as "S至E".
        String time = (StringUtil.isEmpty(activityTime)) ? startTime + "至" + endTime : activityTime;

        holder.tv_time.setText(time);


        // The large picture is used when present, otherwise the regular picture.
        GlideUtils.loadFitXY(StringUtil.isEmpty(bigPicUrl) ? pictureUrl : bigPicUrl, holder.iv_photo);

        GrayUitls.setGray(holder.iv_photo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QianChuanBPHelper.myPageClick("精彩活动");

                int id = huodongListItem.getId();
                int type = huodongListItem.getWhetherToLink();
                BPActivityInfo info = huodongListItem.toBPActivityInfo();
                info.setActivitySource(ActivitySource.MINE_HOT);

                // whetherToLink 1 opens the external URL with the tracking info. Any other value
                // goes through the huodong provider.
                if (type == 1) {
                    OpenHandler.openWebHuoDong(mContext, huodongListItem.getExternalLinkURL(), info);
                } else {
                    // The router is initialized with the application before the provider wrapper
                    // launches its screen.
                    ARouter.init(App.getInstance());

                    // The share URL carries the item id, so id 42 gives activityId=42 with cId
                    // fixed at 0.
                    String webUrl = "https://portal.example/app/#/index_share?contentType=1&activityId=" + id + "&cId=0";

                    // The summary text is used when summaryStatus is set, otherwise the
                    // description.
                    String desrc = huodongListItem.isSummaryStatus() ? huodongListItem.getSummarySth() : huodongListItem.getDescription();

                    TJHuodongProviderImplWrap
                            .getInstance()
                            .launchHuodongWebLinkActivity(mContext, webUrl, huodongListItem.getPictureUrl(), huodongListItem.getIsLinkShare(), huodongListItem.getActivityName(), desrc, ActivitySource.MINE_HOT);

                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public int getItemCount() {
        // The two-argument constructor stores the list as given, so a null list there would make
        // this throw; setmList and the no-argument constructor never leave it null.
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_time;
        ImageView iv_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }

}
