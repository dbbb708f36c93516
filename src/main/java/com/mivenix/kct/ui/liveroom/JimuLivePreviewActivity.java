/*
 * Lists live previews in a paged pull-to-refresh list. initEventAndData sets up the
 * SmartRefreshView with a LinearLayoutManager, a LivePreviewListAdapter built over mContentList,
 * extra side padding and a divider, then shows the loading state and requests the first page.
 * requestData is the single network path for start, retry, refresh and load more, which differ
 * only in how page is moved first. Its callbacks decide whether to replace, append, show no data
 * or show a network error.
 */
package com.mivenix.kct.ui.liveroom;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.liveroom.adapter.LivePreviewListAdapter;
import com.mivenix.kct.view.ItemDivider;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class JimuLivePreviewActivity extends BaseActivityByDust {
    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshView smartRefreshView;
    private List<Content> mContentList = new ArrayList<>();
    private LivePreviewListAdapter adapter;
    private Page page = new Page();

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initEventAndData() {
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Twenty items per request; one Page object serves every call and only its position
        // changes.
        page.setPageSize(20);
        linearLayoutManager = new LinearLayoutManager(getContext());
        smartRefreshView.setLayoutManager(linearLayoutManager);
        adapter = new LivePreviewListAdapter(this, mContentList);
        smartRefreshView.setAdapter(adapter);

        RecyclerView recyclerView = smartRefreshView.getRecyclerView();
        // Adds dp_12 to the existing left and right padding and keeps top and bottom. For example,
        // if dp_12 resolves to 36 px and the side padding was 0, each side ends at 36 px.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int paddingLeft = recyclerView.getPaddingLeft() + padding;
        int paddingRight = recyclerView.getPaddingRight() + padding;
        int paddingTop = recyclerView.getPaddingTop();
        int paddingBottom = recyclerView.getPaddingBottom();
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_live_preview_divider));
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry starts over from the first page, so a successful response replaces the
                // list rather than appending to it.
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });


        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances page before the request; onError steps it back so a failed
                // page is asked for again next time.
                page.nextPage();
                requestData();
            }
        });


        smartRefreshView.showLoading();

        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        Api.getListPreviewLiveListForJimu(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                smartRefreshView.hideStatusView();
                List<Content> contents = JsonParser.getLivePreviewList(json);
                // A non-empty response replaces the list on the first page and appends on later
                // ones. A null or empty response shows the no-data view on the first page and
                // marks the end of paging on later ones.
                if (contents != null && !contents.isEmpty()) {
                    smartRefreshView.finishRefreshAndLoadMore();
                    if (page.isFirstPage()) {
                        mContentList.clear();
                    }
                    mContentList.addAll(contents);
                } else {
                    if (page.isFirstPage()) {
                        smartRefreshView.finishRefresh();
                        mContentList.clear();
                        smartRefreshView.showNoData();
                    } else {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after every branch, so the adapter redraws even when the list was only
                // cleared.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The first page is never advanced, so only later pages are rolled back.
                if (!page.isFirstPage()) {
                    page.rollBackPage();
                }
                smartRefreshView.finishRefreshAndLoadMore();
                smartRefreshView.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error; the null check covers a callback that
                // arrives when the view field is gone.
                if (smartRefreshView != null) {
                    smartRefreshView.finishRefreshAndLoadMore();
                }
            }
        });
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Dark status bar text, drawn over the status_bar_view from the layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_preview;
    }
}
