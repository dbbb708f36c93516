/*
 * Shows the live-category results of a keyword search as a paged, pull-to-refresh list of Content
 * items. setTitle must supply the keyword before the view is built, since onCreateView starts the
 * first request at once. Pull refresh, load more and retry all return to getSearchResultData,
 * sharing one Page and the showLoading flag. Each response yields a list plus a result count from
 * JsonParser.getSearchCount, and first-page loads send a result-show event. The local showListData
 * merges the list into mContentList and decides whether load more stays enabled. Taps open items
 * through OpenHandler, and lifecycle callbacks pause or release the video player.
 */
package com.mivenix.kct.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class SearchLiveFrament extends BaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Passed to the adapter and filled in place by showListData; the item click handler indexes
     * into it by position.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * True for the first load and after a retry, when the full loading view is used; pull refresh
     * and load more set it false.
     */
    private boolean showLoading = true;
    private Page page;
    private NewsListAdapter adapter;
    private String title;
    /**
     * Holds only the most recent parsed page; mContentList accumulates pages.
     */
    private List<Content> contents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        initView(view);
        // The request starts before initData creates the adapter that onSuccess hands to
        // showListData, so this order relies on the callback arriving after initData has run.
        loadData();
        initData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = (SmartRefreshView) view.findViewById(R.id.smart_refresh_layout);
        page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(layoutManager);
        AutoPlayVideoScrollListener scrollListener =new AutoPlayVideoScrollListener(layoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(scrollListener);
        adapter = new NewsListAdapter(getContext(), mContentList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading = false;
                // The pull-refresh header is closed at once, which is why showListData need not
                // finish it for an empty first page.
                refreshLayout.finishRefresh();
                page.setFirstPage();
                getSearchResultData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back when a later page
                // fails.
                page.nextPage();
                showLoading = false;
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });
        adapter.setmOnItemClickListener((itemView, position) -> {
            Content content = mContentList.get(position);
            // The tapped item is opened as is, with no source tag set.
            OpenHandler.openContent(getContext(), content);
        });
        adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> paramMap) {
                // Each value is looked up by key and cast: newsId and newsName give the clicked
                // item's id and name, and title supplies the keyword at click time.
                QianChuanBPHelper.searchKeywordResultClick("直播", (Integer) paramMap.get("newsId"),
                        (String) paramMap.get("newsName"),
                        (Integer) paramMap.get("contentId"),
                        (Integer) paramMap.get("contentType"),
                        (Integer) paramMap.get("authorId"),
                        (String) paramMap.get("authorName"),SearchLiveFrament.this.title);
            }
        });
    }

    private void getSearchResultData() {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        Api.searchContentFM(title, page, 5, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                contents= JsonParser.searchContent(result,title);
                if(page.isFirstPage()){
                    int count = contents== null ? 0 : contents.size();
                    qianchuanBP(count);
                }
                // This count is read from the response separately from the list size, and
                // showListData uses it to end paging.
                int searchCount = JsonParser.getSearchCount(result);
                // The local showListData is used here instead of the shared helper so that
                // searchCount can mark the last page.
                showListData(mRefreshLayout, page, adapter,
                        contents,mContentList, searchCount );
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(page.isFirstPage()){
                    // A failed first-page load reports -1 as the result count.
                    qianchuanBP(-1);
                }
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                if (page != null) {
                    // A failed first page shows the network-error view, whose retry returns
                    // through onRetry; a failed later page steps the page back and closes the
                    // footer.
                    if (page.isFirstPage()) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.showNetError();
                    } else {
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

    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player whenever this fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes hidden, every video is released so that none keeps playing off
        // screen.
        if (!isVisibleToUser){
            GSYVideoManager.releaseAllVideos();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void qianchuanBP(int count){
        // The category label and the current keyword go with every show event; count is the first
        // page's size, or -1 after a network error.
        QianChuanBPHelper.searchKeywordResultShow("直播",title,count);
    }

    /**
     * Merges one response into optionalList and sets the refresh view's state. A first page
     * replaces the list, or clears it and shows the no-data view when empty, and re-enables load
     * more. A later page is appended; an empty later page, or a searchCount below the page size,
     * marks the end of the data. For example, with a page size of 20, a second page of 20 items
     * and searchCount 7, the items are appended and the footer is set to no more data.
     * notifyDataSetChanged runs in every case.
     */
    public void showListData( SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter<?> adapter,
                               List<Content> datas , List<Content> optionalList, int searchCount) {
        if (page.isFirstPage()){//首页
            // Reset on each first-page load so that a list which ran out earlier can load more
            // again after a refresh or retry; searchCount is not checked on the first page, so a
            // short first page leaves load more enabled.
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (datas == null || datas.size() == 0){
                optionalList.clear();
                if (smartRefreshView != null) {
                    smartRefreshView.showNoData();
                }
            }else {
                smartRefreshView.hideLoading();
                optionalList.clear();
                optionalList.addAll(datas);
                smartRefreshView.finishRefresh();
            }
        }else{
            int lastSize = optionalList.size();
            // An empty later page ends paging and leaves the list unchanged.
            if(datas == null || datas.size() == 0){
                smartRefreshView.finishLoadMoreWithNoMoreData();
            }
            else {
                // fewer results than a full page means this was the last page
                if(searchCount < page.getPageSize()){
                    smartRefreshView.finishLoadMoreWithNoMoreData();
                }
                optionalList.addAll(datas);
                smartRefreshView.finishLoadMore();
            }

        }
        adapter.notifyDataSetChanged();
    }
}
