/*
 * Shows a two-column grid of podcast topics loaded page by page, with pull-to-refresh, load-more
 * and a retry action on the refresh view. Every entry point (first open, refresh, retry and
 * load-more) first sets the shared page object and then calls loadData. The callback then uses
 * that same page object to decide whether the response replaces the list or is appended to it. The
 * grid's span lookup defers to the adapter, so the first topic spans both columns.
 */
package com.mivenix.kct.ui.podcast;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.podcast.adapter.PodcastMainAdapter;
import com.mivenix.kct.ui.podcast.bean.PodcastTopic;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.xutils.common.Callback;

public class PodcastMainActivity extends BaseActivityByDust {
    SmartRefreshView smartRefreshView;
    PodcastMainAdapter adapter;
    /**
     * The listeners and loadData's callbacks share this page state, so it must be set before each
     * loadData call.
     */
    Page page = new Page();
    @Override
    protected void initEventAndData() {
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        smartRefreshView = findViewById(R.id.smart_refresh_layout);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; on error or cancel the callback calls
                // rollBackPage, so the next load-more asks for the same page again.
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        adapter = new PodcastMainAdapter();
        // Spans come from the adapter. In this 2-span grid, position 0 gets 2 and fills a row
        // alone, and every other position gets 1, so 5 topics lay out as 0 | 1,2 | 3,4.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        smartRefreshView.setLayoutManager(manager);
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.showLoading();
        page.setFirstPage();
        loadData();
    }

    public void loadData(){
        Api.getAudioModulePageListForHb(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<PodcastTopic> topicList = JsonParser.getAudioModulePageListForHb(result);
                // The branch is chosen from page's state when the response arrives, not from its
                // state when the request was sent.
                if (page.isFirstPage()){
                    smartRefreshView.finishRefresh();
                    if (topicList.isEmpty()){
                        // An empty first page clears the adapter (null leaves zero rows) and swaps
                        // the loading view for the no-data view.
                        adapter.setData(null);
                        smartRefreshView.showNoData();
                    }else {
                        adapter.setData(topicList);
                        smartRefreshView.hideLoading();
                    }
                }else {
                    if (topicList.isEmpty()){
                        // An empty later page marks the list as exhausted, so further load-more
                        // gestures stop requesting.
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    }else {
                        adapter.addData(topicList);
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()){
                    smartRefreshView.finishRefresh();
                    smartRefreshView.showDataFailed();
                }else {
                    // Undoes the nextPage from onLoadMore. Only a first-page failure shows the
                    // error view; a later-page failure just closes the load-more indicator.
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (!page.isFirstPage()){
                    page.rollBackPage();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_podcast_main;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }
}
