/*
 * Shows a paged list of circles below a fixed header title, with pull-to-refresh, load-more and a
 * retry path after a network error. The circle adapter is wrapped in HeaderAndFooterWrapper so the
 * header row sits above it, and the refresh view displays the wrapper, not the inner adapter. One
 * Page object tracks position: refresh and retry reset it, load-more advances it, and
 * requestData's callback reads it when the response arrives. From that value the callback replaces
 * the list, appends to it, shows an empty or error state, or ends load-more.
 */
package com.mivenix.kct.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.circle.adapter.CircleListAdapter;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.view.CircleListTitle;
import com.mivenix.kct.ui.liveroom.adapter.decoration.VerticalItemDecoration;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class CircleListActivity extends BaseActivityByDust {

    @ViewInject(R.id.smart_refresh_view)
    SmartRefreshView smartRefreshView;
    private CircleListAdapter adapter;
    private HeaderAndFooterWrapper<CircleListAdapter> headerAndFooterWrapper;
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.getRecyclerView().addItemDecoration(new VerticalItemDecoration(6, this));
        adapter = new CircleListAdapter();
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, this);
        CircleListTitle circleListTitle = new CircleListTitle(this);
        circleListTitle.setTitle("热门话题");
        headerAndFooterWrapper.addHeaderView(circleListTitle);
        smartRefreshView.setAdapter(headerAndFooterWrapper);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        Api.listSocialCircle(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Circle> circleList = JsonParser.listSocialCircle(result);
                // The branch is chosen from the page as it is when the response arrives, not as it
                // was when the request was sent.
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    if (circleList == null || circleList.isEmpty()) {
                        // An empty or missing first page switches to the no-data view and leaves
                        // the adapter's previous circles untouched, since setCircleList is not
                        // called.
                        smartRefreshView.showNoData();
                    } else {
                        adapter.setCircleList(circleList);
                        // The wrapper is the adapter attached to the list, so it is the one
                        // notified after the inner data changes.
                        headerAndFooterWrapper.notifyDataSetChanged();
                        smartRefreshView.hideLoading();
                    }
                } else {
                    if (circleList == null || circleList.isEmpty()) {
                        // An empty later page tells the layout there is no more data to load, and
                        // nothing is appended.
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addCircleList(circleList);
                        headerAndFooterWrapper.notifyDataSetChanged();
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    smartRefreshView.showNetError();
                } else {
                    // Stepping the page back means the next load-more requests the failed page
                    // again rather than skipping it.
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // All indicator handling happens in onSuccess and onError, so nothing is left for
            // onFinished.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.circle_activity_circle_list;
    }
}
