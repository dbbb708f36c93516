/*
 * Shows the information results of a keyword search as a paged, pull-to-refresh list of Content
 * items. setTitle must supply the keyword before the view is built, because onCreateView starts
 * the first request at once. Pull refresh, load more and retry all return to getSearchResultData,
 * sharing one Page and the showLoading flag. Responses are parsed with JsonParser.searchContent,
 * report a result-show event on first-page loads and are merged into mContentList by
 * SmartRefreshHelp. Tapping an item opens it through OpenHandler, and lifecycle callbacks pause or
 * release the GSY video player.
 */
package com.mivenix.kct.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class SearchInfoFrament extends BaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Passed to the adapter; the item click handler indexes into it by adapter position, so it
     * must hold the same items the adapter shows.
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
     * Holds only the most recent parsed page; mContentList is the list that accumulates pages.
     */
    private List<Content> contents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        initView(view);
        // The request starts before initData creates the adapter used by onSuccess, so this order
        // relies on the callback arriving after initData has run.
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
                // The pull-refresh header is closed at once, not when the response arrives.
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
            // Only activity-type content is tagged with the search-info source before opening;
            // other types are opened unchanged.
            if(content.getContentType() == Content.Type.ACTIVITY.value()){
                content.setActivitySource(ActivitySource.SEARCH_INFO);
            }
            OpenHandler.openContent(getContext(), content);
        });
        adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> paramMap) {
                // Each value is looked up by key and cast: newsId and newsName give the clicked
                // item's id and name, and title supplies the keyword at click time.
                QianChuanBPHelper.searchKeywordResultClick("资讯", (Integer) paramMap.get("newsId"),
                        (String) paramMap.get("newsName"),
                        (Integer) paramMap.get("contentId"),
                        (Integer) paramMap.get("contentType"),
                        (Integer) paramMap.get("authorId"),
                        (String) paramMap.get("authorName"),SearchInfoFrament.this.title);
            }
        });
    }

    private void getSearchResultData() {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        Api.searchContentFM(title, page, 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                // The parsed list replaces contents on every response; a null result counts as 0
                // below and is passed on unchanged to showListData.
                contents= JsonParser.searchContent(result,title);
                if(page.isFirstPage()){
                    int count = contents== null ? 0 : contents.size();
                    qianchuanBP(count);
                }
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter,
                        contents,mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first-page load reports -1 as the result count.
                if(page.isFirstPage()){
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
        // Releases the video player again when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The category label and the current keyword go with every show event; count is the first
     * page's size, or -1 after a network error.
     */
    private void qianchuanBP(int count){
        QianChuanBPHelper.searchKeywordResultShow("资讯",title,count);
    }
}
