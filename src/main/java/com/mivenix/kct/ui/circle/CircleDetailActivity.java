/*
 * Shows one circle's details and its posts in a refreshable list, using the circle id passed under
 * INTENT_KEY_CIRCLE_ID. initEventAndData reads that id, wires the add button and the refresh,
 * load-more and retry listeners, then starts the first load. Each load sends two requests in
 * parallel: one for the circle itself, which goes to the adapter through setCircle, and one for
 * the current page of posts. The page object is shared by every listener and both callbacks, and
 * each callback's onFinished stops the refresh indicators and hides the loading view.
 */
package com.mivenix.kct.ui.circle;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.circle.adapter.CircleDetailAdapter;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class CircleDetailActivity extends BaseActivityByDust {
    public static final String INTENT_KEY_CIRCLE_ID = "CIRCLE_ID";

    @ViewInject(R.id.smartRefreshView)
    SmartRefreshView mSmartRefreshView;

    @ViewInject(R.id.fabAdd)
    FloatingActionButton fabAdd;

    CircleDetailAdapter adapter;
    /**
     * Read from the intent; when the extra is absent it is 0, and that 0 is sent to both requests
     * and to the publish screen.
     */
    private int circleId;
    private Page page = new Page();


    @Override
    protected void initEventAndData() {
        // The id must be read before any listener or request below uses it.
        initIntent(getIntent());
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openPostPublish(context, circleId);
            }
        });
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleDetailAdapter();
        mSmartRefreshView.setAdapter(adapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down resets to page one, so the posts response replaces the list instead
                // of appending to it.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request, so the request is sent for the
                // next page; on failure the posts callback steps it back.
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void initIntent(Intent intent) {
        circleId = intent.getIntExtra(INTENT_KEY_CIRCLE_ID, 0);
    }

    private void requestData() {
        // The circle request is sent on every call, load-more included, so the circle data is set
        // again with each page.
        Api.getSocialCircle(circleId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Circle circle = JsonParser.getSocialCircle(result);
                adapter.setCircle(circle);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Both callbacks stop the indicators, so they stop as soon as the first of the two
                // requests finishes, not the last.
                mSmartRefreshView.finishRefreshAndLoadMore();
                mSmartRefreshView.hideLoading();
            }
        });
        // Captured before sending, so the callbacks can compare the page as it was at request time
        // with the page when the response arrives.
        final boolean firstPage = page.isFirstPage();
        Api.listPostOfCircle(circleId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A later-page response that arrives after the page was reset to one is dropped.
                if (!firstPage && page.isFirstPage()) {
                    return;
                }
                List<Post> postList = JsonParser.listMyPostOfCircle(result);
                // page is read when the request is sent. Page one replaces the list and later
                // pages append.
                if (firstPage) {
                    adapter.setPostList(postList);
                } else {
                    adapter.addPostList(postList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Stepping the page back after a failed load lets the next load-more ask for the
                // same page again instead of skipping it.
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mSmartRefreshView.finishRefreshAndLoadMore();
                mSmartRefreshView.hideLoading();
            }
        });

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.circle_activity_detail;
    }
}
