/*
 * Shows a paged news list as a vertical timeline in a pull-to-refresh and load-more recycler view.
 * initViewsAndEvents wires the listeners, builds the adapter over mDataList and requests page 1.
 * After that, onRefresh and onLoadMore move mCurrentPage and call getData, whose Volley response
 * turns each row into a TimeLineModel appended to that same list. The adapter keeps a reference to
 * mDataList rather than a copy, so the clear on refresh and the appends act on one list. Tapping a
 * row's title opens NewsDetailActivity for that item.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.PositionListNewsEntity;
import com.mivenix.kct.bean.PositionNewsEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.model.TimeLineModel;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.gson.reflect.TypeToken;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class KuaiXunTimeLineActivity extends BaseSwipeBackActivity {


    @InjectView(R.id.topback)
    ImageView topback;
    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.title)
    TextView titleView;
    private TimeLineAdapter mTimeLineAdapter;

    /**
     * Backing list shared with mTimeLineAdapter: getData appends to it, and a refresh clears it
     * through the adapter.
     */
    private List<TimeLineModel> mDataList = new ArrayList<>();
    /**
     * Page last requested, starting at 1. It is raised before a load-more request and rolled back
     * if that request fails, so it tracks the last page actually loaded.
     */
    private int mCurrentPage = 1;

    // event_tag EVENT_REFRESH_DATA refreshes (clears the list first), EVENT_LOAD_MORE_DATA appends the next page
    private void getData(final int event_tag, int page) {

        // Gson parses the response into PositionListNewsEntity. Both listeners run on Volley's
        // delivery thread, which is the main thread by default, so they can touch views directly.
        GsonRequest<PositionListNewsEntity> request = new GsonRequest<>(genUrl(page), null, new TypeToken<PositionListNewsEntity>() {
        }.getType(), new Response.Listener<PositionListNewsEntity>() {
            @Override
            public void onResponse(PositionListNewsEntity response) {
                if (event_tag == Constants.EVENT_REFRESH_DATA) {
                    // Clears the shared list, which is the same object as mDataList, so a
                    // refreshed page 1 replaces the old items instead of following them. The clear
                    // happens only on success, so a failed refresh keeps the old rows.
                    mTimeLineAdapter.getmFeedList().clear();
                }
                // Rows are appended in server order. Each keeps its title, update time, small
                // cover and id for display and for the detail screen.
                for (PositionNewsEntity entity : response.getData().getRows()) {
                    TimeLineModel mDummyData = new TimeLineModel(entity.getTitle(), entity.getUpdate_time());
                    mDummyData.setThumb(entity.getSmall_cover());
                    mDummyData.setId(entity.getId());
                    mDataList.add(mDummyData);
                }
                // A full redraw rather than a range insert, which also rebinds rows whose view
                // type depends on the new item count.
                mTimeLineAdapter.notifyDataSetChanged();

                // Ends the pull or load-more indicator. The error listener ends it too.
                mRecyclerView.setPullLoadMoreCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("KuaiXunTimeLine", error.getMessage(), error);
                if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
                    // Undoes the increment made in onLoadMore. If page 3 fails, the counter
                    // returns to 2 and the next load-more asks for page 3 again.
                    mCurrentPage--;
                }
                mRecyclerView.setPullLoadMoreCompleted();
            }
        }
        );
        // Bypasses Volley's cache so that a refresh fetches current data rather than a stored
        // response for the same page URL.
        request.setShouldCache(false);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    /**
     * Appends the fixed posid value, the page number and a page size of 20 to the base address
     * from ServerAddress.of. For page 3 the tail is "47&pageNum=3&pageSize=20".
     */
    private String genUrl(int page) {
        final String URL_FORMAT = ServerAddress.of("http://www3.news.example/index.php?m=content&c=positiondata&a=getPosition&posid=");
        StringBuffer buffer = new StringBuffer();
        buffer.append(URL_FORMAT).append("47").
                append("&pageNum=").append(page).append("&pageSize=").append("20");

        return buffer.toString().trim();
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_kuaixuntimeline;
    }

    @Override
    protected void initViewsAndEvents() {
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fztyh_gbk.ttf"));
        // Vertical linear layout; the footer text shows while the next page loads.
        mRecyclerView.setLinearLayout();
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts paging from page 1, so the next load-more continues
                // with page 2.
                mCurrentPage = 1;
                getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);

            }

            @Override
            public void onLoadMore() {
                mCurrentPage++;
                getData(Constants.EVENT_LOAD_MORE_DATA, mCurrentPage);

            }
        });

        // The adapter must exist before the first getData call, because the response handler
        // clears the list through mTimeLineAdapter and notifies it.
        mTimeLineAdapter = new TimeLineAdapter(mDataList);
        mRecyclerView.setAdapter(mTimeLineAdapter);
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial load of page 1, handled as a refresh; mCurrentPage already holds 1.
        getData(Constants.EVENT_REFRESH_DATA, 1);
    }

    /**
     * A non-static inner class, so it can use the activity's getResources and getAssets for the
     * marker colour and the title font. The view type it receives is passed to initLine to set up
     * the timeline line for that kind of row.
     */
    public class TimeLineViewHolder extends RecyclerView.ViewHolder {
        TextView mDate;
        TextView mMessage;
        TimelineView mTimelineView;

        public TimeLineViewHolder(View itemView, int viewType) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.text_timeline_date);
            mMessage = (TextView) itemView.findViewById(R.id.text_timeline_title);
            mTimelineView = (TimelineView) itemView.findViewById(R.id.time_marker);

            mTimelineView.setMarkerSize(ScreenUtils.dpToPxInt(8));
            mTimelineView.setLineWidth(ScreenUtils.dpToPxInt(1));

            mTimelineView.setMarkerColor(getResources().getColor(R.color.color_grey_999999));
            // The typeface is loaded from assets once for each created holder, not on every bind.
            mMessage.setTypeface(Typeface.createFromAsset(getAssets(), "kcttext.ttf"));

            mTimelineView.initLine(viewType);
        }


    }

    public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
        private List<TimeLineModel> mFeedList;
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public TimeLineAdapter(List<TimeLineModel> mFeedList) {
            this.mFeedList = mFeedList;
        }

        public List<TimeLineModel> getmFeedList() {
            return mFeedList;
        }

        public void setmFeedList(List<TimeLineModel> mFeedList) {
            this.mFeedList = mFeedList;
        }

        @Override
        public int getItemViewType(int position) {
            // The type is computed from both the position and the item count, so a row's type can
            // change when the list grows. RecyclerView creates holders separately for each type.
            return TimelineView.getTimeLineViewType(position, getItemCount());
        }

        @Override
        public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context and inflater are taken from the parent each time a holder is created.
            mContext = parent.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
            View view;
            view = mLayoutInflater.inflate(R.layout.item_timeline_horizontal_line_padding, parent, false);

            return new TimeLineViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(TimeLineViewHolder holder, int position) {
            final TimeLineModel timeLineModel = mFeedList.get(position);
            holder.mDate.setVisibility(View.VISIBLE);
            holder.mDate.setText(timeLineModel.getmTime());

            holder.mMessage.setText(timeLineModel.getMessage());
            // The listener is set again on every bind, so a recycled holder opens the item it now
            // shows. The id and thumbnail go to NewsDetailActivity under the keys "aid" and
            // "thumnail".
            holder.mMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("aid", timeLineModel.getId());
                    bundle.putString("thumnail", timeLineModel.getThumb());
                    readyGo(NewsDetailActivity.class, bundle);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero items if setmFeedList was given null.
            return (mFeedList != null ? mFeedList.size() : 0);
        }
    }
}
