/*
 * Shows the user's favorited news items as a paged list with pull-to-refresh, load-more and an
 * empty-state panel, and opens the detail screen on tap. initViewsAndEvents wires the adapter and
 * listeners, then initData schedules the first page. getData builds a Volley request from genUrl
 * and hands the parsed reply to refreshListData, which replaces the rows, or to addMoreListData,
 * which appends them. mCurrentPage is shared by onRefresh, onLoadMore and the request error
 * handler, and each reply switches load-more on or off by how many items it held.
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
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.bean.V8RespsonNewsEntity;
import com.mivenix.kct.bean.V8RespsonNewsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.PreferencesUtils;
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

public class FavoritesFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The four injected fields are filled by FavoritesFragment$$ViewInjector.inject and set to
     * null by its reset. The null checks in the reply handlers allow for a reply that arrives
     * after reset.
     */
    @InjectView(R.id.fragment_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.empty_rl)
    LinearLayout empty_rl;

    @InjectView(R.id.empty_rl_tv)
    TextView empty_rl_tv;

    @InjectView(R.id.fragment_news_list_list_view)
    LoadMoreListView mListView;

    /**
     * 1-based number of the last page requested, sent by genUrl as pageNum. Refresh sets it back
     * to 1, load-more raises it before sending, and a failed load-more lowers it again.
     */
    private int mCurrentPage = 1;

    private ListViewDataAdapter<V8RespsonNewsEntity> mListViewAdapter = null;

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // One holder is made per row: createView looks up the child views once, and showData fills
        // them for each item.
        mListViewAdapter = new ListViewDataAdapter<V8RespsonNewsEntity>();
        ViewHolderCreator viewHolderCreator = new ViewHolderCreator<V8RespsonNewsEntity>() {
            @Override
            public ViewHolderBase<V8RespsonNewsEntity> createViewHolder(int position) {
                return new ViewHolderBase<V8RespsonNewsEntity>() {

                    private ImageView mItemImage;
                    private TextView mItemTitle, newslistitem_time;
                    private ImageView newslistitem_types,img_square,img_comments;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View view = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                        mItemTitle = ButterKnife.findById(view, R.id.list_item_news_list_title);
                        mItemImage = ButterKnife.findById(view, R.id.list_item_news_list_image);
                        newslistitem_time = ButterKnife.findById(view,R.id.newslistitem_time);
                        newslistitem_types = ButterKnife.findById(view, R.id.newslistitem_types);
                        img_square = ButterKnife.findById(view, R.id.img_square);
                        // The square and comment icons of the row layout are hidden here once, and
                        // showData never shows them again.
                        img_square.setVisibility(View.GONE);
                        img_comments = ButterKnife.findById(view,R.id.img_comments);
                        img_comments.setVisibility(View.GONE);
                        return view;
                    }

                    @Override
                    public void showData(int position, V8RespsonNewsEntity itemData) {
                        if (itemData != null) {
                            // An empty title or time is written as an empty string rather than
                            // skipped, so a holder bound to a new item never keeps the previous
                            // item's text.
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                mItemTitle.setText("");
                            }

                            if (!CommonUtils.isEmpty(itemData.getUpdate_time())) {
                                newslistitem_time.setText(itemData.getUpdate_time());
                            }else{
                                newslistitem_time.setText("");
                            }

                            newslistitem_types.setVisibility(View.GONE);

                            // Visibility is set in both branches because the same holder may have
                            // hidden the image for an earlier item that had no cover.
                            if (!CommonUtils.isEmpty(itemData.getSmall_cover())) {
                                mItemImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(itemData.getSmall_cover(),mItemImage);
                            } else {
                                mItemImage.setVisibility(View.GONE);
                            }

                        }

                    }

                };
            }
        };
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        // The adapter and listeners are set before initData, so the first reply already has a list
        // to fill.
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initData();
    }

    /**
     * Always starts from page 1. When online, the first request is posted to the swipe layout with
     * a 200 ms delay, and nothing is sent if that layout is null. When offline, the network-error
     * view is shown with a click handler that requests page 1.
     */
    private void initData() {
        mCurrentPage = 1;
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);
                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);
                }
            });
        }
    }

    /**
     * Builds the page URL from the base address, the stored user token and a fixed page size of
     * 20. For pageIndex 3 the query is ?token=<token>&pageNum=3&pageSize=20. The user info is read
     * again on every call.
     */
    private String genUrl(int pageIndex) {
        StringBuffer urlSB = new StringBuffer();
        UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
        urlSB.append(ServerAddress.of("http://app.example/api/web/member/star/v2"))
                .append("?token=").append(userinfoEntity.getToken())
                .append("&").append("pageNum=").append(pageIndex).append("&")
                .append("pageSize=").append("20");
        String retUrl = urlSB.toString().trim();
        return retUrl;
    }

    /**
     * Handles page 1: it stops the refresh spinner, then replaces all rows with the reply. Fewer
     * than 10 items turns load-more off, and 10 or more turns it on, so a full page of 20 allows
     * another request. Any exception inside is swallowed, and the list stays as it was at that
     * point.
     */
    private void refreshListData(V8RespsonNewsListEntity respsonNewsListEntity) {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (respsonNewsListEntity != null && !respsonNewsListEntity.getData().isEmpty()) {
                empty_rl.setVisibility(View.GONE);
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(respsonNewsListEntity.getData());
                mListViewAdapter.notifyDataSetChanged();
                if (mListView != null) {
                    if (respsonNewsListEntity.getData().size() < 10) {
                        mListView.setCanLoadMore(false);
                    } else {
                        mListView.setCanLoadMore(true);
                    }
                }
            } else {
                // A null or empty reply shows the empty panel only when no rows are displayed yet;
                // otherwise rows from an earlier load stay visible.
                if (mListViewAdapter.getDataList() == null || mListViewAdapter.getDataList().size() == 0) {
                    empty_rl.setVisibility(View.VISIBLE);
                    empty_rl_tv.setText("抱歉，" + "没有找到相关内容");
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Handles later pages: it ends the load-more footer state first, then appends the new items.
     * Load-more stays on only when more than 10 items arrived, so 20 keeps it on while exactly 10
     * turns it off. A null or empty reply also turns it off.
     */
    private void addMoreListData(V8RespsonNewsListEntity respsonNewsListEntity) {
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        if (respsonNewsListEntity != null && !respsonNewsListEntity.getData().isEmpty()) {
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().addAll(respsonNewsListEntity.getData());
                mListViewAdapter.notifyDataSetChanged();
            }
            if (respsonNewsListEntity.getData().size() > 10) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        } else if (mListView != null) {
            mListView.setCanLoadMore(false);
        }
    }

    // event_tag EVENT_REFRESH_DATA replaces the list, EVENT_LOAD_MORE_DATA appends a further page
    private void getData(final int event_tag, int pageIndex) {
        // The anonymous TypeToken subclass captures V8RespsonNewsListEntity as the type Gson
        // parses the body into. event_tag is final so both listeners can read it and pick the
        // matching handler.
        GsonRequest<V8RespsonNewsListEntity> volleyGsonRequest =
                new GsonRequest<V8RespsonNewsListEntity>(genUrl(pageIndex), null, new TypeToken<V8RespsonNewsListEntity>() {
                }.getType(), new Response.Listener<V8RespsonNewsListEntity>() {
                    @Override
                    public void onResponse(V8RespsonNewsListEntity data) {
                        if (event_tag == Constants.EVENT_REFRESH_DATA) {
                            refreshListData(data);
                        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
                            addMoreListData(data);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Position", error.getMessage(), error);
                        if (event_tag == Constants.EVENT_REFRESH_DATA) {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
                            if (mListView != null) {
                                mListView.onLoadMoreComplete();
                            }
                            // Undoes the increment made in onLoadMore, so the next load-more asks
                            // for the same page again. For example, a failed request for page 3
                            // leaves mCurrentPage at 2.
                            mCurrentPage -= 1;
                        }
                    }
                });
        // With caching off, Volley does not store this reply, so a later request for the same URL
        // goes to the server.
        volleyGsonRequest.setShouldCache(false);
        VolleyHelper.getInstance().getRequestQueue().add(volleyGsonRequest);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes a pull-down reload the list from the first page, whatever page
        // load-more had reached.
        mCurrentPage = 1;
        getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // position is used directly as the index into the adapter's list. The item's id and
            // small cover go to NewsDetailActivity under the keys aid and thumnail.
            V8RespsonNewsEntity newsEntity = mListViewAdapter.getDataList().get(position);
            Bundle mBundle = new Bundle();
            mBundle.putString("aid", newsEntity.getId());
            mBundle.putString("thumnail",newsEntity.getSmall_cover());
            readyGo(NewsDetailActivity.class, mBundle);
        }
    }

    /**
     * Visibility changes trigger no loading; the data is requested only from initViewsAndEvents
     * and the list and refresh listeners.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before sending, and getData's error handler lowers it again if the
        // request fails.
        mCurrentPage += 1;
        getData(Constants.EVENT_LOAD_MORE_DATA, mCurrentPage);
    }


}
