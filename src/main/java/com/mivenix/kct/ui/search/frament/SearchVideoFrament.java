/*
 * Shows video search results for the current title in a pull-to-refresh list. It fetches pages
 * from the search API and reports result impressions and item clicks to QianChuanBPHelper.
 * onCreateView finds the views and sends the first request, then builds the adapter and its
 * listeners. Refresh, load-more and retry share the page and showLoading fields: each one sets
 * them and then calls getSearchResultData, whose callback merges the results into mContentList
 * through showListData. setTitle must be called before the view is created, because the first
 * request sends title. Video playback is paused or released through GSYVideoManager when the
 * fragment pauses, is hidden or is destroyed.
 */
package com.mivenix.kct.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.utils.ListUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class SearchVideoFrament extends BaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Paging cursor shared by all requests: refresh and retry reset it to the first page,
     * load-more advances it, and onError rolls it back after a failed later page.
     */
    private Page page;
    private NewsListAdapter adapter;
    /**
     * Backing list the adapter displays; showListData replaces it for the first page and appends
     * to it for later pages.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * True for the initial load and for retry, which show the full loading view; refresh and
     * load-more set it false so those gestures skip that view.
     */
    private boolean showLoading = true;
    private String title;
    /**
     * Holds the latest parsed page, which may be null, until it is passed to showListData.
     */
    private List<Content> contents = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        // Must run before loadData, because getSearchResultData uses mRefreshLayout and page.
        initView(view);
        loadData();
        initData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(manager);
        adapter = new NewsListAdapter(getContext(), mContentList);
        adapter = new NewsListAdapter(getContext(), mContentList);
        // Click analytics: the map values are cast directly, so an entry of another type fails
        // with ClassCastException; the event is tagged with the "视频" label and the search title.
        adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> item) {
                QianChuanBPHelper.searchKeywordResultClick("视频",
                        (Integer) item.get("newsId"),
                        (String) item.get("newsName"),
                        (Integer) item.get("contentId"),
                        (Integer) item.get("contentType"),
                        (Integer) item.get("authorId"),
                        (String) item.get("authorName"),
                        title);
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page one, so showListData replaces the list rather
                // than appending.
                showLoading = false;
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading = false;
                // The page is advanced before the request is sent; onError undoes this with
                // rollBackPage if the request fails.
                page.nextPage();
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the network-error view starts again at page one and shows the full
                // loading view.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });
        // position indexes mContentList, the same list the adapter was built on, so rows and
        // content stay aligned.
        adapter.setmOnItemClickListener((view, position) -> {
            Content content = mContentList.get(position);
            OpenHandler.openContent(getContext(), content);
        });
    }

    /**
     * Sends title and page with the fixed argument 3; the callback parses the response and passes
     * it to showListData.
     */
    private void getSearchResultData() {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        Api.searchContentFM(title, page, 3, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                // The parser result may be null; the impression below counts null as 0 results,
                // and showListData treats it as an empty page.
                contents = JsonParser.searchContent(result, title);
                // Impressions are reported only for the first page, not for each load-more.
                if (page.isFirstPage()) {
                    //埋点
                    qianchuanBP(contents == null ? 0 : contents.size());
                }

                // The total count is compared with the page size in showListData to decide whether
                // more pages remain.
                int searchCount = JsonParser.getSearchCount(result);
                showListData(mRefreshLayout, page, adapter, contents, mContentList, searchCount);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // A failed first page is reported with count -1, which keeps it apart from an
                // empty result reported as 0.
                if (page.isFirstPage()){
                    qianchuanBP(-1);
                }
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                if (page != null) {
                    if (page.isFirstPage()) {
                        //第一页访问网络异常
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.showNetError();
                    } else { //分页
                        // Undoes nextPage from onLoadMore, so the next load-more asks for the same
                        // page again.
                        page.rollBackPage();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * First page: clear the no-more-data flag, then replace mData with list, or clear it and show
     * the no-data view. Later pages: append list and end load-more, with no more data when list is
     * empty or count is below the page size; for example a count of 12 against a page size of 20
     * ends paging. Duplicates are then removed and the adapter is refreshed.
     */
    public void showListData(SmartRefreshView mSmartRefreshView, Page page, RecyclerView.Adapter adapter, List<Content> list, List<Content> mData, int count) {
        if (page.isFirstPage()) {
            // Clearing the flag lets load-more work again after an earlier query reached its last
            // page.
            mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (list == null || list.size() == 0) {
                //第一页总是刷新数据的,所以先清空数组
                mData.clear();
                if (mSmartRefreshView != null) {
                    mSmartRefreshView.showNoData();
                }
            } else {
                mSmartRefreshView.hideLoading();
                mData.clear();
                mData.addAll(list);
                mSmartRefreshView.finishRefresh();
            }
        } else {
            mData.size();
            if (list == null || list.size() == 0) {
                //如果返回数据为空，显示没有更多数据
                mSmartRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                if (count < page.getPageSize()) {
                    mSmartRefreshView.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshView.finishLoadMore();
                }
                mData.addAll(list);
            }
        }
        // Deduplication runs over the whole merged list after every page, not only over the new
        // items.
        ListUtil.removeMultipleByFromFlagContentId(mData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager is global, so playback is paused whenever this fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the tab releases all players instead of only pausing them.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
    /**
     * Impression event for the video tab, carrying the search title and the result count (-1 on
     * error).
     */
    private void qianchuanBP(int count){
        QianChuanBPHelper.searchKeywordResultShow("视频",
                title,
                count);
    }
}
