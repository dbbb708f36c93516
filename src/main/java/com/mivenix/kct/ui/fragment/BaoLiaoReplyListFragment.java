/*
 * Shows a paged list of reply entries in a swipe-refresh list and opens a detail screen when an
 * entry is tapped. The fragment is the view for a list presenter. initViewsAndEvents builds the
 * adapter and listeners, then initData creates the presenter and schedules the request for page 1.
 * Results arrive through refreshListData, addMoreListData and showError. Refresh and retry set
 * mCurrentPage back to 1, load-more raises it, and both data callbacks compare it with the total
 * page count to decide whether another page may be loaded.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.BaoLiaoDataEntity;
import com.mivenix.kct.bean.BaoLiaoListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.BaoLiaoListPresenter;
import com.mivenix.kct.presenter.impl.BaoLiaoListPresenterImpl;
import com.mivenix.kct.ui.activity.BaoLiaoDetailActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.view.BaoLiaoListView;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.GlobalUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaoLiaoReplyListFragment extends BaseFragment implements BaoLiaoListView, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.fragment_baoliao_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_baoliao_list_list_view)
    LoadMoreListView mListView;

    /**
     * Request address, built once in initData and reused unchanged by every later load, refresh
     * and retry.
     */
    private String url;
    /**
     * Backs the list: refreshListData replaces its data, addMoreListData appends to it, and
     * onItemClick reads entries from it.
     */
    private ListViewDataAdapter<BaoLiaoListEntity> mListViewAdapter = null;
    /**
     * Page number sent with the next request, starting at 1. Refresh and retry set it back to 1,
     * and onLoadMore increments it before asking. Loading more stays enabled only while the total
     * page count is greater than this value.
     */
    private int mCurrentPage = 1;

    /**
     * Created in initData, and every load, refresh and retry path calls it, so initData must have
     * run before any of them.
     */
    private BaoLiaoListPresenter baoLiaoListPresenter = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_baoliao_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }


    @Override
    public void onFirstUserVisible() {
        
    }

    @Override
    public void onUserVisible() {
        
    }

    @Override
    public void onUserInvisible() {
        
    }




    /**
     * Sets up the adapter, the click and load-more listeners, and the refresh spinner before
     * initData, so that everything is in place by the time the delayed first load runs.
     */
    @Override
    protected void initViewsAndEvents() {

        // The creator gives the adapter a holder per row. createView inflates the row and keeps
        // references to its subviews, and showData then fills those subviews from one item.
        mListViewAdapter = new ListViewDataAdapter<>();
        mListViewAdapter.setViewHolderCreator(new ViewHolderCreator<BaoLiaoListEntity>() {

            @Override
            public ViewHolderBase<BaoLiaoListEntity> createViewHolder(int position) {
                return new ViewHolderBase<BaoLiaoListEntity>() {

                    private TextView mItemTitle;
                    private TextView newslistitem_square, newslistitem_comments;
                    private TextView item_replystate;
                    private ImageView mItemImage;
                    private TextView newslistitem_time;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // The row is inflated with a null parent, so the layout params of the
                        // row's root element are not built here.
                        View view = layoutInflater.inflate(R.layout.list_item_bao_liao, null);
                        mItemTitle = (TextView) ButterKnife.findById(view, R.id.listitem_biao_liao_title);
                        // Only the title gets the app-wide typeface from GlobalUtils; the other
                        // text views keep their default typeface.
                        Typeface typefaceSong = GlobalUtils.getGlobalTypeFace(mContext);
                        mItemTitle.setTypeface(typefaceSong);
                        newslistitem_square = (TextView) ButterKnife.findById(view, R.id.newslistitem_square);
                        newslistitem_comments = (TextView) ButterKnife.findById(view, R.id.newslistitem_comments);
                        item_replystate = (TextView) ButterKnife.findById(view, R.id.item_replystate);
                        mItemImage = (ImageView) ButterKnife.findById(view, R.id.list_item_bao_liao_image);

                        newslistitem_time = (TextView) ButterKnife.findById(view, R.id.listitem_biao_liao_time);
                        return view;
                    }

                    @Override
                    public void showData(int position, BaoLiaoListEntity itemData) {
                        // A null item is skipped, and the views keep whatever they already show.
                        if (null != itemData) {

                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                mItemTitle.setText("");
                            }
                            // With no thumbnail address, the row shows the built-in iconbl
                            // drawable instead of loading an image.
                            if (!CommonUtils.isEmpty(itemData.getThumb())) {
                                ImageLoader.getInstance().displayImage(itemData.getThumb(), mItemImage);
                            } else {
                                mItemImage.setImageResource(R.drawable.iconbl);
                            }

                            // The input time is read as a numeric timestamp. Three zeros are
                            // appended to turn seconds into milliseconds, so 1500000000 becomes
                            // 1500000000000, which is then formatted as month-day hour:minute in
                            // the device's default time zone.
                            if (!CommonUtils.isEmpty(itemData.getInputtime())) {
                                try {
                                    String inputtime = itemData.getInputtime() + "000";
                                    // After the first append, the length is 10 only for a
                                    // 7-character input, which then ends up with six zeros in all.
                                    // A normal 10-digit value is already 13 characters at this
                                    // point and skips this step.
                                    if (inputtime.length() == 10) {
                                        inputtime = inputtime + "000";
                                    }
                                    String time = "";
                                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

                                    time = sdf.format(Long.valueOf(inputtime));
                                    newslistitem_time.setText("" + time);
                                } catch (Exception e) {
                                    newslistitem_time.setText("" + itemData.getInputtime());
                                }
                            } else {
                                newslistitem_time.setText("");
                            }

                            // Missing comment and square counts show as 0 rather than blank.
                            if (!CommonUtils.isEmpty(itemData.getComments())) {
                                newslistitem_comments.setText(itemData.getComments());
                            } else {
                                newslistitem_comments.setText("0");
                            }
                            if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                newslistitem_square.setText(itemData.getSquare());
                            } else {
                                newslistitem_square.setText("0");
                            }
                            // The reply state picks both the label and the badge background. "0"
                            // shows 待处理, and so does an empty string, because "0".endsWith("") is
                            // true. "1" shows 处理中, and any other value shows 已处理.
                            if ("0".endsWith(itemData.getReplystate())) {
                                item_replystate.setText("待处理");
                                item_replystate.setBackgroundResource(R.drawable.bl_replystate0);
                            } else if ("1".endsWith(itemData.getReplystate())) {
                                item_replystate.setText("处理中");
                                item_replystate.setBackgroundResource(R.drawable.bl_replystate1);
                            } else {
                                item_replystate.setText("已处理");
                                item_replystate.setBackgroundResource(R.drawable.bl_replystate2);
                            }
                        }
                    }
                };
            }
        });
        // The fragment itself handles item taps and load-more requests for the list.
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // The refresh spinner cycles through these four colours from resources.
        this.mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));
        this.mSwipeRefreshLayout.setOnRefreshListener(this);

        initData();
    }

    /**
     * Resets to page 1, builds the request address and creates the presenter with this fragment as
     * its view. It then either schedules the first load or shows the network error view.
     */
    private void initData() {
        mCurrentPage = 1;
        url = ServerAddress.of("http://www3.news.example/index.php?m=app&c=baoliao&a=getreply");
        baoLiaoListPresenter = new BaoLiaoListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (null != mSwipeRefreshLayout) {
                // The first load is posted to run 200 ms later through the swipe layout. If the
                // layout is null, no load is scheduled at all.
                mSwipeRefreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 网络已连接
                        baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // 网络错误
            toggleNetworkError(true, new View.OnClickListener() {

                // Retrying from the network error view requests whatever mCurrentPage holds when
                // the click happens.
                @Override
                public void onClick(View v) {
                    // 网络错误
                    baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
                }
            });
        }
    }

    /**
     * Stops the spinner and replaces the whole list with the returned items. With 3 total pages
     * and mCurrentPage 1, load-more stays enabled; with 1 total page it is turned off. A null
     * result only stops the spinner. Any exception here is caught and ignored, so the list keeps
     * whatever state it had reached.
     */
    @Override
    public void refreshListData(BaoLiaoDataEntity newsListData) {
        try {
            if (null != this.mSwipeRefreshLayout) {
                this.mSwipeRefreshLayout.setRefreshing(false);
            }

            if (null != newsListData) {
                // The adapter is created in initViewsAndEvents; if it is still null, the returned
                // items are not shown but the load-more flag is still updated.
                if (null != mListViewAdapter) {
                    mListViewAdapter.getDataList().clear();
                    mListViewAdapter.getDataList().addAll(newsListData.getItems());
                    mListViewAdapter.notifyDataSetChanged();
                }
                if (null != this.mListView) {
                    if (newsListData.getTotalpage() > this.mCurrentPage) {
                        // 下一页还有数据
                        this.mListView.setCanLoadMore(true);
                    } else {
                        // 下一页没数据
                        this.mListView.setCanLoadMore(false);
                    }
                }
            }
        } catch (Exception exx) {

        }

    }

    /**
     * Marks the running load-more as finished on the list, then appends the new page's items below
     * the existing ones. The same total-page check as in refreshListData decides whether another
     * page may be requested. For example, once onLoadMore has raised mCurrentPage to 3 and the
     * total is 3, loading more is disabled.
     */
    @Override
    public void addMoreListData(BaoLiaoDataEntity newsListData) {
        if (null != mListView) {
            mListView.onLoadMoreComplete();
        }

        if (null != mListViewAdapter) {
            mListViewAdapter.getDataList().addAll(newsListData.getItems());
            mListViewAdapter.notifyDataSetChanged();
        }
        if (newsListData.getTotalpage() > this.mCurrentPage) {
            // 下一页还有数据
            this.mListView.setCanLoadMore(true);
        } else {
            // 下一页没数据
            this.mListView.setCanLoadMore(false);
        }
    }

    /**
     * Stops the spinner and shows the empty view. Clicking it goes back to page 1 and requests it
     * with the same arguments as the first load.
     */
    @Override
    public void showError(String errorMsg) {
        if (null != this.mSwipeRefreshLayout) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        // 请求错误
        toggleShowEmpty(true, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 重新加载
                mCurrentPage = 1;
                baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
            }
        });
    }

    @Override
    public void navigateToNewsDetail(int position, BaoLiaoListEntity itemData) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != this.mListViewAdapter) {
            // The position is shifted down by one before the bounds check. A tap at position 3
            // passes index 2 and its entry to the presenter, and a tap at position 0 passes
            // nothing.
            int itemPosition = position - 1;
            if (itemPosition >= 0 && itemPosition < this.mListViewAdapter.getDataList().size()) {
                // 列表数据点击
                this.baoLiaoListPresenter.onItemClickListener(itemPosition, this.mListViewAdapter.getDataList().get(itemPosition));
            }

            // The detail screen receives the id of the data entry at position under the extra key
            // baoliaoid.
            Intent intent = new Intent(mContext, BaoLiaoDetailActivity.class);
            intent.putExtra("baoliaoid", mListViewAdapter.getDataList().get(position).getId());
            startActivity(intent);

        }
    }


    /**
     * Pull-to-refresh starts again from page 1 and passes EVENT_REFRESH_DATA and true to the presenter.
     */
    @Override
    public void onRefresh() {
        // 执行下拉刷新
        this.mCurrentPage = 1;
        // The first load and both retry paths pass false in this argument; this is the only
        // request that otherwise matches them.
        this.baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, true);
    }

    /**
     * The page is raised before the request, so the presenter receives the new page number, with
     * EVENT_LOAD_MORE_DATA instead of EVENT_REFRESH_DATA.
     */
    @Override
    public void onLoadMore() {
        // 执行加载更多
        this.mCurrentPage++;
        // If this request fails, the retry offered by showError resets the page to 1 instead of
        // asking for the raised page again.
        this.baoLiaoListPresenter.loadListData(url, Constants.EVENT_LOAD_MORE_DATA, mCurrentPage, true);
    }

    /**
     * 防止快速点击的监听器
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        /**
         * Minimum gap, in milliseconds, between two clicks that are passed on.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click always passes, because any current wall-clock time in
         * milliseconds is far above 1000.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The comparison is strict. If a click is accepted at time t, a click at t+600 is
            // dropped without updating lastClickTime, a click at exactly t+1000 is also dropped,
            // and one at t+1001 passes.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        /**
         * Subclasses put the real click handling here; it runs only for clicks that pass the delay
         * check.
         */
        public abstract void onNoDoubleClick(View v);
    }

}
