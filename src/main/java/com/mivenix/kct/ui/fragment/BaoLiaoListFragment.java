/*
 * Shows a paged list of items loaded through BaoLiaoListPresenter, with pull-to-refresh and
 * load-more choosing which page is requested. mCurrentPage is the shared state: initData,
 * onRefresh and the error retry reset it to 1 and request a refresh, while onLoadMore advances it
 * before requesting the next page. Replies arrive as refreshListData, which replaces the adapter's
 * rows, addMoreListData, which appends them, or showError. The first two compare the reply's total
 * page count with mCurrentPage to decide whether more can be loaded. Rows are drawn by a view
 * holder that puts a fallback in each field when data is missing.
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

public class BaoLiaoListFragment extends BaseFragment implements BaoLiaoListView, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.fragment_baoliao_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_baoliao_list_list_view)
    LoadMoreListView mListView;

    /**
     * Holds the shown rows; refreshListData and addMoreListData edit its data list directly and
     * then call notifyDataSetChanged.
     */
    private ListViewDataAdapter<BaoLiaoListEntity> mListViewAdapter = null;
    /**
     * The page last requested, starting at 1; it is sent with every load and compared with the
     * reply's total page count.
     */
    private int mCurrentPage = 1;
    private BaoLiaoListPresenter baoLiaoListPresenter = null;
    /**
     * Set in initData and reused by refresh, load-more and both retry paths.
     */
    private String url;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_baoliao_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void navigateToNewsDetail(int position, BaoLiaoListEntity value) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {

        // The adapter and its view holder creator are set up before the initData call at the end
        // of this method, so the adapter exists before the first request is posted.
        mListViewAdapter = new ListViewDataAdapter<>();
        ViewHolderCreator<BaoLiaoListEntity> creator = new ViewHolderCreator<BaoLiaoListEntity>() {
            public ViewHolderBase<BaoLiaoListEntity> createViewHolder(int position) {
                return new ViewHolderBase<BaoLiaoListEntity>() {
                    private TextView mItemTitle;
                    private ImageView mItemImage;
                    private TextView newslistitem_square;
                    private TextView newslistitem_comments;
                    private TextView newslistitem_time;
                    private TextView item_replystate;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // The row is inflated with no parent. The holder keeps references to its
                        // six child views so showData can fill them without looking them up again.
                        View view = layoutInflater.inflate(R.layout.list_item_bao_liao, null);
                        mItemTitle = ButterKnife.findById(view, R.id.listitem_biao_liao_title);
                        // The title uses the app-wide typeface from GlobalUtils, fetched once for
                        // each created row.
                        Typeface typeface = GlobalUtils.getGlobalTypeFace(mContext);
                        mItemTitle.setTypeface(typeface);
                        newslistitem_square = ButterKnife.findById(view, R.id.newslistitem_square);
                        newslistitem_comments = ButterKnife.findById(view, R.id.newslistitem_comments);
                        item_replystate = ButterKnife.findById(view, R.id.item_replystate);
                        mItemImage = ButterKnife.findById(view, R.id.list_item_bao_liao_image);
                        newslistitem_time = ButterKnife.findById(view, R.id.listitem_biao_liao_time);
                        return view;
                    }

                    @Override
                    public void showData(int position, BaoLiaoListEntity itemData) {
                        // A null item leaves the row's views as they were. For a real item every
                        // branch below sets a value: title and time get "" and the counts get "0"
                        // when missing, so no view keeps text from a previous call.
                        if (null != itemData) {
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                mItemTitle.setText("");
                            }
                            if (!CommonUtils.isEmpty(itemData.getThumb())) {
                                ImageLoader.getInstance().displayImage(itemData.getThumb(), mItemImage);
                            } else {
                                // Without a thumb link, the row shows the local iconbl drawable
                                // instead of loading an image.
                                mItemImage.setImageResource(R.drawable.iconbl);
                            }
                            if (!CommonUtils.isEmpty(itemData.getInputtime())) {

                                try {
                                    // inputtime is read as a number: "000" is appended and the
                                    // result is passed as a Long to SimpleDateFormat, which
                                    // formats it as epoch milliseconds in "MM-dd HH:mm". For
                                    // example, "1500000000" becomes "1500000000000", which has 13
                                    // digits, so the length check below does not fire.
                                    String longtime = itemData.getInputtime() + "000";
                                    // A length of 10 here means inputtime had 7 characters; three
                                    // more zeros are then appended.
                                    if(longtime.length() == 10) {
                                        longtime = longtime + "000";
                                    }
                                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
                                    String simpleDateFormat = simpleDateFormat1.format(Long.valueOf(longtime));
                                    newslistitem_time.setText("" + simpleDateFormat);
                                } catch (Exception e) {
                                    newslistitem_time.setText("" + itemData.getInputtime());
                                }
                            } else {
                                newslistitem_time.setText("");
                            }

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
                            // "0".endsWith(x) is true only for "0" or an empty string, and
                            // "1".endsWith(x) only for "1" or an empty string. So an empty
                            // replystate takes the first branch, and any value other than "0" or
                            // "1" falls to the last one.
                            if("0".endsWith(itemData.getReplystate())) {
                                item_replystate.setText("待处理");
                                item_replystate.setBackgroundResource(R.drawable.bl_replystate0);
                            } else if("1".endsWith(itemData.getReplystate())) {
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
        };
        mListViewAdapter.setViewHolderCreator(creator);
        mListView.setAdapter(mListViewAdapter);
        // This fragment handles taps, load-more requests and pull-to-refresh itself, each through
        // the interface it implements.
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // The refresh spinner cycles through these four colour resources.
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initData();
    }

    private void initData(){
        // Starts again from page 1 and creates a new presenter that uses this fragment as its
        // view.
        mCurrentPage=1;
        url =ServerAddress.of("http://www3.news.example/index.php?m=app&c=baoliao&a=getlist1");
        baoLiaoListPresenter = new BaoLiaoListPresenterImpl(mContext, this);
        // With a connection, the first load runs 200 ms later on the UI thread through the swipe
        // layout's postDelayed, and a null swipe layout means no request is made. Without a
        // connection, the network error view is shown, and its retry sends the same first-page
        // request.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The first load and refresh pass EVENT_REFRESH_DATA, while load-more passes EVENT_LOAD_MORE_DATA. Keep
                        // each call with its own code.
                        baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
                }
            });
        }
    }
    @Override
    public void refreshListData(BaoLiaoDataEntity value) {
        try {
            // The refresh spinner stops whatever the reply is; a null value then changes nothing
            // else.
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (null != value) {
                if (null != mListViewAdapter) {
                    // Clearing before addAll replaces the whole list with this reply's items,
                    // unlike addMoreListData, which only appends.
                    mListViewAdapter.getDataList().clear();
                    mListViewAdapter.getDataList().addAll(value.getItems());
                    // 数据集变化后,通知adapter
                    mListViewAdapter.notifyDataSetChanged();
                }
                // With a total page count of 3 and mCurrentPage at 1, load-more stays on. After
                // two load-more calls mCurrentPage is 3, 3 > 3 is false, and addMoreListData turns
                // it off.
                if (null != mListView) {
                    // 如果查询到的数据没有达到最大限制,则说明没有更多数据了
                    if (value.getTotalpage()> mCurrentPage) {
                        mListView.setCanLoadMore(true);
                    } else {
                        mListView.setCanLoadMore(false);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void addMoreListData(BaoLiaoDataEntity value) {
        if (null != mListView) {
            // 通知ListView加载完毕
            mListView.onLoadMoreComplete();
        }
        // Appending without clearing keeps the rows of every page loaded so far, in request order.
        if (null != mListViewAdapter) {
            // 添加更多数据
            mListViewAdapter.getDataList().addAll(value.getItems());
            // 数据集变化后,通知adapter
            mListViewAdapter.notifyDataSetChanged();
        }
        // 如果查询到的数据没有达到最大限制,则说明没有更多数据了
        if (value.getTotalpage() > mCurrentPage) {
            // 数据未完全加载,设置可以加载更多
            mListView.setCanLoadMore(true);
        } else {
            // 数据已完全加载,设置不可以继续加载
            mListView.setCanLoadMore(false);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Stops the spinner, then shows the empty view. Its retry goes back to page 1 and reloads
        // it as a refresh.
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        toggleShowEmpty(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // The position is shifted down by one before indexing the data list. The range check
            // tells the presenter only about an index inside that list, so position 0 gives -1 and
            // is skipped.
            int itemPosition = position - 1;
            if (itemPosition >= 0 && itemPosition < mListViewAdapter.getDataList().size()) {
                baoLiaoListPresenter.onItemClickListener(itemPosition, mListViewAdapter.getDataList().get(itemPosition));
            }
            Intent intent = new Intent(mContext, BaoLiaoDetailActivity.class);
            intent.putExtra("baoliaoid",  mListViewAdapter.getDataList().get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // A pull resets paging to page 1, so a later load-more continues from page 2.
        mCurrentPage=1;
        baoLiaoListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA,mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the reply handled by addMoreListData
        // is compared against the page just asked for.
        mCurrentPage = mCurrentPage+1;
        baoLiaoListPresenter.loadListData(url, Constants.EVENT_LOAD_MORE_DATA, mCurrentPage,true);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * 防止多次点击按钮
     * 里面只带一个没有双击事件的抽象方法，使用内部类方式添加方法
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        /**
         * The minimum gap in milliseconds between two accepted clicks.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * The time of the last accepted click; starting at 0 lets the first click through.
         */
        private long lastClickTime = 0;

        /**
         * Subclasses put the click handling here; it runs only for clicks that pass the time check
         * in onClick.
         */
        public abstract void onNoDoubleClick(View v);

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The gap must be strictly greater than 1000 ms, and lastClickTime moves only when a
            // click is accepted. After an accepted click at t, clicks at t+400 and t+1000 are
            // dropped, and one at t+1001 goes through.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }
    }
}
