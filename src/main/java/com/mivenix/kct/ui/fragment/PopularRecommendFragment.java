/*
 * Shows a paged list of items loaded from a fixed server address as ResponsePopularRecommendBean
 * through Volley. initViewsAndEvents only sets up the adapter, row views and listeners; the first
 * load of page 1 happens in onFirstUserVisible. Pull-to-refresh and load-more both call
 * loadListData, whose response handler routes to refreshListData or addMoreListData by event tag.
 * mCurrentPage and pages are shared across these calls: pages is recomputed from the total on each
 * response, and load-more stays enabled only while it exceeds mCurrentPage. Tapping an item does
 * nothing.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponsePopularRecommendBean;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

public class PopularRecommendFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The base query already fixes the server's page size at 10; PAGE_SIZE must equal it, or the
     * page count computed in loadListData comes out wrong.
     */
    public static final String POPULARRECOMMEND_LIVE_URL = ServerAddress.of("http://news.example/index.php?m=live&c=index&a=postdata&pagesize=10");
    public static final int PAGE_SIZE = 10;
    @InjectView(R.id.fragment_live_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_live_list_list_view)
    LoadMoreListView mListView;

    private ListViewDataAdapter<ResponsePopularRecommendBean.DataBean> mListViewAdapter = null;

    /**
     * One-based page number: reset to 1 on a refresh or first load, raised by onLoadMore, and
     * lowered again if that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives.
     */
    private int pages = 0;

    /**
     * Appends the page index to the base query; for example, page 2 adds pageindex=2.
     */
    public static String getPopularRecommendUrl(int page) {
        return POPULARRECOMMEND_LIVE_URL+"&pageindex=" + page;
    }


    public static PopularRecommendFragment newInstance(){
        PopularRecommendFragment newsFragment = new PopularRecommendFragment();
        return newsFragment;
    }


    /**
     * Requests one page. event_tag decides whether the result replaces or extends the list. When
     * isFresh is true, as it is for refresh and load-more, the loading overlay is skipped, because
     * the spinner or footer already shows progress.
     */
    public void loadListData(final int event_tag, int page,boolean isFresh) {
        // Clears any loading state left from an earlier request before a new one may be shown.
        hideLoading();
        if(!isFresh) {
            showLoading(mContext.getString(R.string.common_loading_message));
        }
        Type type = new TypeToken<ResponsePopularRecommendBean>() {
        }.getType();
        GsonRequest stringRequest = new GsonRequest<ResponsePopularRecommendBean>(
                getPopularRecommendUrl(page), null,
                type,
                new Response.Listener<ResponsePopularRecommendBean>() {
                    @Override
                    public void onResponse(ResponsePopularRecommendBean response) {
                        hideLoading();
                        // Rounds the total item count up to whole pages: a total of 25 gives (25 +
                        // 9) / 10 = 3 pages, and a total of 0 gives 0.
                        int totalPages = (response.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE;
                       pages =totalPages;
                        if (event_tag == Constants.EVENT_REFRESH_DATA) {
                            refreshListData(response.getData());
                        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
                            addMoreListData(response.getData());
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Undoes onLoadMore's increment, so a failed load of page 3 leaves mCurrentPage at
                // 2 and a retry asks for page 3 again.
                if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
                    mCurrentPage = mCurrentPage - 1;
                    if (mListView != null) {
                        mListView.onLoadMoreComplete();
                    }
                }
                showError(error.getMessage());
            }
        }) ;

        // Volley may serve this page from its cache, and the tag lets queued requests be cancelled
        // by that name through the request queue.
        stringRequest.setShouldCache(true);
        stringRequest.setTag("loadListData");

        VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
    }




    /**
     * 添加更多数据
     */
    private void addMoreListData(List<ResponsePopularRecommendBean.DataBean> data) {
        // The footer ends before the data check, so it closes for an empty page too; an empty or
        // null page leaves the load-more setting unchanged.
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        if (data != null && !data.isEmpty()) {
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().addAll(data);
                mListViewAdapter.notifyDataSetChanged();
            }

            // Paging continues while pages exceeds the page just loaded: with 3 pages, loading
            // page 2 keeps it on and loading page 3 turns it off.
            if (pages> mCurrentPage) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }

        }
    }

    /**
     * 刷新数据
     */
    private void refreshListData(List<ResponsePopularRecommendBean.DataBean> data) {

        // Stops the pull-to-refresh spinner before the list is replaced, so it ends even when the
        // new page is empty.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mListViewAdapter != null) {
            // The whole list is replaced by the new page, so data must be non-null, since addAll
            // on a null collection throws.
            mListViewAdapter.getDataList().clear();
            mListViewAdapter.getDataList().addAll(data);
            mListViewAdapter.notifyDataSetChanged();
        }
        if (mListView != null) {
            // After a refresh mCurrentPage is 1, so load-more is enabled whenever the total spans
            // more than one page.
            if (pages> mCurrentPage) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        }
    }

    /**
     * 首次可见执行
     */
    @Override
    protected void onFirstUserVisible() {

        // The first visible load always starts at page 1, which the retry click below also reuses.
        mCurrentPage = 1;

        // 检查网络情况
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The request is posted 200 ms later through the swipe layout; if the layout is
                // null, nothing is loaded.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadListData(Constants.EVENT_REFRESH_DATA, mCurrentPage,false);
                    }
                }, 200);
            }
        } else {
            // Without a connection nothing is sent; the base fragment shows its network-error
            // state, and a click retries the load with the loading overlay shown.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadListData(Constants.EVENT_REFRESH_DATA, mCurrentPage,false);
                }
            });
        }
    }

    /**
     * 设置顶部正在加载的View
     *
     * @return 顶部正在加载的view
     */
    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViewsAndEvents() {

        mListViewAdapter = new ListViewDataAdapter<>();

        ViewHolderCreator<ResponsePopularRecommendBean.DataBean> creator = new ViewHolderCreator<ResponsePopularRecommendBean.DataBean>() {
            @Override
            public ViewHolderBase<ResponsePopularRecommendBean.DataBean> createViewHolder(int position) {
                return new ViewHolderBase<ResponsePopularRecommendBean.DataBean>() {

                    private ImageView mItemImage;

                    private TextView mItemTitle;

                    private TextView newslistitem_time;

                    private TextView newslistitem_types;

                    private TextView newslistitem_square;

                    private TextView newslistitem_comments;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View view = layoutInflater.inflate(R.layout.list_item_live_list, null);
                        mItemTitle = ButterKnife.findById(view, R.id.list_item_news_list_title);
                        mItemImage = ButterKnife.findById(view, R.id.list_item_news_list_image);
                        newslistitem_time = ButterKnife.findById(view, R.id.newslistitem_time);
                        newslistitem_comments = ButterKnife.findById(view, R.id.newslistitem_comments);
                        newslistitem_types = ButterKnife.findById(view, R.id.newslistitem_types);
                        newslistitem_square = ButterKnife.findById(view, R.id.newslistitem_square);

                        // The view holder keeps these references so that showData only sets
                        // content and never searches the row again.
                        return view;
                    }

                    @Override
                    public void showData(int position, ResponsePopularRecommendBean.DataBean itemData) {
                        if (itemData != null) {
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                mItemTitle.setText("");
                            }

                            // Concatenating with an empty string turns the square value into text
                            // whatever its type.
                            newslistitem_square.setText(""+itemData.getSquare());
                            // A missing view count shows as 0 rather than blank.
                            if (!CommonUtils.isEmpty(itemData.getViews())) {
                                newslistitem_comments.setText(itemData.getViews());
                            } else {
                                newslistitem_comments.setText("0");
                            }


                            if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                try {
                                    // updateTime is read as seconds and turned into milliseconds
                                    // by appending three zeros; for example, 1500000000 becomes
                                    // 1500000000000 before it is passed to DateUtils.getSmartDate.
                                    // If parsing or formatting throws, the raw value is shown
                                    // instead.
                                    String sUpdateTime = itemData.getUpdateTime()+"000";
                                    if(sUpdateTime.length() ==10){
                                        sUpdateTime +="000";
                                    }
                                    String timeStamp = DateUtils.getSmartDate(Long.valueOf(sUpdateTime));
                                    newslistitem_time.setText("" + timeStamp);
                                }catch (Exception ex){
                                    newslistitem_time.setText("" + itemData.getUpdateTime());
                                }
                            } else {
                                newslistitem_time.setText("");
                            }

                                // The comments URL picks the label: type=tg gives the first label,
                                // type=zt or a specialid parameter gives the second, and anything
                                // else hides it. getCommentsUrl must be non-null here.
                                if(itemData.getCommentsUrl().contains("type=tg")){
                                    newslistitem_types.setText("推广");
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getCommentsUrl().contains("type=zt") ||itemData.getCommentsUrl().contains("specialid=") ){
                                    newslistitem_types.setText("专题");
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else {
                                    newslistitem_types.setVisibility(View.GONE);
                                }

                            // Rows without a thumbnail collapse the image view; otherwise
                            // ImageLoader fills it asynchronously.
                            if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                mItemImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                            } else {
                                mItemImage.setVisibility(View.GONE);
                            }
                        }
                    }
                };
            }
        };

        mListViewAdapter.setViewHolderCreator(creator);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // Sets the four colours the refresh spinner cycles through.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 刷新事件
     */
    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with isFresh true, so only the swipe spinner shows progress.
        mCurrentPage = 1;
        loadListData(Constants.EVENT_REFRESH_DATA, mCurrentPage,true);
    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMore() {
        // The page number is raised before the request is sent and lowered again in the error
        // listener if the request fails.
        mCurrentPage=mCurrentPage+1;
        loadListData(Constants.EVENT_LOAD_MORE_DATA, mCurrentPage,true);
    }

    /**
     * 填充布局
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_popular_recommend;
    }

    /**
     * 是否需要事件分发
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 接受到分发的事件
     */
    @Override
    protected void onEventComming(EventCenter event) {

    }

    /**
     * 对用户可见时触发该方法
     */
    @Override
    protected void onUserVisible() {

    }

    /**
     * 对用户不可见时触发该方法
     */
    @Override
    protected void onUserInvisible() {

    }
}
