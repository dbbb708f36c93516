/*
 * Shows a paged list of news items for one position id and loads them as Gson-parsed entities over
 * Volley, 20 rows a page. initViewsAndEvents builds the adapter and row holders, wires the
 * listeners, then calls initData to fetch page 1. A pull to refresh resets the page to 1, and
 * refreshListData replaces the rows. Each load-more moves mCurrentPage forward, and
 * addMoreListData appends the rows. A failed load-more moves the page back. mCurrentPage is the
 * state shared by all these paths. Tapping a row opens NewsDetailActivity for that item.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.PositionListNewsEntity;
import com.mivenix.kct.bean.PositionNewsEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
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

/**
 * 推荐位新闻列表页面
 *
 * @Description 从{@link BaseFragment}实现而来
 */
public class PositionListFragment extends BaseFragment
        implements LoadMoreListView.OnLoadMoreListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * One-based number of the last page requested. For example, after a refresh it is 1, a
     * load-more makes it 2, and if that request fails the error handler puts it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Read at every request, so a new value takes effect on the next refresh or load-more.
     */
    public int recommend_id = 47;
    @InjectView(R.id.fragment_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.empty_rl)
    LinearLayout empty_rl;
    @InjectView(R.id.empty_rl_tv)
    TextView empty_rl_tv;
    @InjectView(R.id.fragment_news_list_list_view)
    LoadMoreListView mListView;

    /**
     * Created in initViewsAndEvents. Its data list holds the loaded rows in page order, and
     * onItemClick indexes it by row position.
     */
    private ListViewDataAdapter<PositionNewsEntity> mListViewAdapter = null;//数据适配器

    public PositionListFragment() {
    }

    /**
     * Appends posid, pageNum and a fixed pageSize of 20 to the base address. For example, posId 47
     * and page 2 give "...&posid=47&pageNum=2&pageSize=20". The 20 matches the full-page checks in
     * refreshListData and addMoreListData.
     */
    private String genUrl(int posId, int pageNum) {
        return new StringBuffer()
                .append(ServerAddress.of("http://www3.news-api.example/index.php?m=content&c=positiondata&a=getPosition"))
                .append("&posid=")
                .append(posId)
                .append("&pageNum=")
                .append(pageNum)
                .append("&pageSize=")
                .append("20")
                .toString().trim();
    }

    /**
     * 刷新列表中的数据
     *
     * @param entity
     */
    private void refreshListData(PositionListNewsEntity entity) {
        // Any exception thrown while updating the list, for example when getData() returns null,
        // is caught and ignored, so the list stays as it was.
        try {
            if (mSwipeRefreshLayout != null) {
                // Stops the refresh spinner before anything else, so it stops whether or not the
                // result has rows.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (entity == null || entity.getData().getRows().isEmpty()) {

                // The empty placeholder appears only when the adapter holds no rows. An empty
                // refresh result over rows already shown leaves those rows in place.
                if (mListViewAdapter != null && (mListViewAdapter.getDataList() == null || mListViewAdapter.getDataList().size() == 0)) {
                    empty_rl.setVisibility(View.VISIBLE);
                    empty_rl_tv.setText("抱歉，没有找到相关内容");
                }

                return;
            }
            if (empty_rl != null) {
                empty_rl.setVisibility(View.GONE);
            }
            if (mListViewAdapter != null) {
                // A refresh replaces rows rather than appending them. Clearing first drops the
                // rows of earlier pages, so afterwards the list holds only this page.
                mListViewAdapter.getDataList().clear();

                mListViewAdapter.getDataList().addAll(entity.getData().getRows());
                mListViewAdapter.notifyDataSetChanged();

                if (mListView != null) {
                    // With fewer than 20 rows this is taken as the last page, and load-more is
                    // turned off.
                    if (entity.getData().getRows().size() < 20) {
                        //已经加载完所有页面, 不显示Loadmore
                        mListView.setCanLoadMore(false);
                    } else {
                        //显示Loadmore
                        mListView.setCanLoadMore(true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 添加更多的信息到列表中
     *
     * @param entity The object of {@link PositionListNewsEntity}.
     */
    private void addMoreListData(PositionListNewsEntity entity) {
        if (mListView != null) {
            // Ends the load-more footer state first, so it ends even when the page is null or
            // empty.
            mListView.onLoadMoreComplete();
        }

        if (entity == null || entity.getData().getRows().isEmpty()) {
            if (mListView != null) {
                // An empty page means there is nothing further to fetch, so load-more is switched
                // off.
                mListView.setCanLoadMore(false);
            }
            return;
        }

        if (mListViewAdapter != null) {
            // New rows go after the existing ones, so earlier rows keep their positions for
            // onItemClick.
            mListViewAdapter.getDataList().addAll(entity.getData().getRows());
            mListViewAdapter.notifyDataSetChanged();
        }

        // Load-more stays on only when this page is full, with 20 rows.
        if (mListView == null) {
            return;
        }
        if (entity.getData().getRows().size() >= 20) {
            //显示加载更多
            mListView.setCanLoadMore(true);
        } else {
            mListView.setCanLoadMore(false);
        }
    }

    /**
     * 获取Http数据的入口
     *
     * @param pageNum   页码
     * @param event_tag EVENT_REFRESH_DATA 刷新列表，EVENT_LOAD_MORE_DATA 加载更多
     */
    private void getData(int posId, final int event_tag, int pageNum) {
        // event_tag is final because both callbacks read it to choose between replacing and
        // appending the rows. The TypeToken gives Gson the target type, PositionListNewsEntity.
        GsonRequest<PositionListNewsEntity> request = new GsonRequest<PositionListNewsEntity>(
                genUrl(posId, pageNum),
                null,
                new TypeToken<PositionListNewsEntity>() {
                }.getType(),
                new Response.Listener<PositionListNewsEntity>() {
                    @Override
                    public void onResponse(PositionListNewsEntity entity) {

                        // Responses with a tag other than EVENT_REFRESH_DATA or EVENT_LOAD_MORE_DATA are dropped without touching
                        // the list.
                        if (event_tag == Constants.EVENT_REFRESH_DATA) {

                            refreshListData(entity);

                        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {

                            addMoreListData(entity);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Both branches below end the spinner or footer that the request started,
                        // so the UI does not stay in a loading state after a failure.
                        Log.e("Position", e.getMessage(), e);
                        if (event_tag == Constants.EVENT_REFRESH_DATA) {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
                            // onLoadMore moved the page forward before requesting it. Moving it
                            // back means the next load-more asks for the same page again.
                            mCurrentPage--;
                            if (mListView != null) {
                                mListView.onLoadMoreComplete();
                            }
                        }
                    }
                });

        // 设置不缓存Http的请求
        request.setShouldCache(false);

        // Only queues the request and returns at once. Results arrive later through the two
        // listeners.
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Not bound to the event bus, and onEventComming has an empty body.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain the four ids that the view injector looks up.
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initViewsAndEvents() {
        //创建一个ListView数据适配器
        mListViewAdapter = new ListViewDataAdapter<>();


        // Each holder finds its subviews once in createView and keeps them in fields, so showData
        // only sets values.
        ViewHolderCreator viewHolderCreator = new ViewHolderCreator<PositionNewsEntity>() {

            @Override
            public ViewHolderBase<PositionNewsEntity> createViewHolder(int position) {
                return new ViewHolderBase<PositionNewsEntity>() {
                    private TextView mItemTitle;
                    private ImageView mItemImage, newslistitem_types, img_square, img_comments;
                    private TextView newslistitem_time;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // Inflated with a null parent.
                        View view = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                        mItemTitle = ButterKnife.findById(view, R.id.list_item_news_list_title);
                        mItemImage = ButterKnife.findById(view, R.id.list_item_news_list_image);
                        newslistitem_time = ButterKnife.findById(view, R.id.newslistitem_time);
                        newslistitem_types = ButterKnife.findById(view, R.id.newslistitem_types);
                        img_square = ButterKnife.findById(view, R.id.img_square);
                        // The square and comment icons are hidden when the view is created because
                        // no item field controls them.
                        img_square.setVisibility(View.GONE);
                        img_comments = ButterKnife.findById(view, R.id.img_comments);
                        img_comments.setVisibility(View.GONE);
                        return view;
                    }

                    @Override
                    public void showData(int i, PositionNewsEntity itemData) {
                        if (itemData != null) {
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                // An empty title writes an empty string, so text from an earlier
                                // showData call on the same holder never remains.
                                mItemTitle.setText("");
                            }

                            if (!CommonUtils.isEmpty(itemData.getUpdate_time())) {
                                newslistitem_time.setText(itemData.getUpdate_time());
                            } else {
                                newslistitem_time.setText("");
                            }

                            // The type icon is always hidden for these items.
                            newslistitem_types.setVisibility(View.GONE);

                            // A non-empty small_cover shows the image and hands loading to
                            // ImageLoader. Otherwise the image view is hidden, so no stale picture
                            // is shown.
                            if (!CommonUtils.isEmpty(itemData.getSmall_cover())) {
                                mItemImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(itemData.getSmall_cover(), mItemImage);
                            } else {
                                mItemImage.setVisibility(View.GONE);
                            }
                        }
                    }
                };
            }
        };

        //为数据适配器设置视图构造器
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        //为列表视图添加适配器
        mListView.setAdapter(mListViewAdapter);
        // Listeners are set before initData, so a refresh or load-more during the first fetch
        // reaches this fragment.
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        initData();
    }


    private void initData() {
        // Starts from page 1 whenever the initial load runs.
        mCurrentPage = 1;
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first request is posted 200 ms later on the swipe layout. When that layout
                // is null, no request is made.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(recommend_id, Constants.EVENT_REFRESH_DATA, mCurrentPage);
                    }
                }, 200);
            }

        } else {
            // Offline, it shows the network error view with a retry that requests mCurrentPage,
            // which is page 1 here.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(recommend_id, Constants.EVENT_REFRESH_DATA, mCurrentPage);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 means the next load-more requests page 2 again.
        mCurrentPage = 1;
        getData(recommend_id, Constants.EVENT_REFRESH_DATA, mCurrentPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // The tapped position is used directly as an index into the data list.
            PositionNewsEntity entity = mListViewAdapter.getDataList().get(position);

            Bundle bundle = new Bundle();
            // The keys "aid" and "thumnail" are the names under which the item id and cover are
            // passed to NewsDetailActivity.
            bundle.putString("aid", entity.getId());
            bundle.putString("thumnail", entity.getSmall_cover());
            readyGo(NewsDetailActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is moved forward before the request, and the error handler undoes this if the
        // request fails.
        mCurrentPage++;
        getData(recommend_id, Constants.EVENT_LOAD_MORE_DATA, mCurrentPage);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // The swipe layout serves as the target view for BaseFragment's loading display.
        return mSwipeRefreshLayout;
    }
}
