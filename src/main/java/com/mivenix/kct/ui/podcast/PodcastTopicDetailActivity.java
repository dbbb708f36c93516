/*
 * Shows one podcast topic as a header built from the topic record, followed by a paged list of its
 * contents. Loading takes two steps. loadData fetches the topic by countId, passes it to the
 * adapter (header plus first-page content) and derives classifyId from it. It then calls
 * loadDataPage, which fetches pages of content by classifyId. Refresh, the view's retry and the
 * header's retry all go through loadData, which resets page to the first page; only load-more
 * advances page and calls loadDataPage directly.
 */
package com.mivenix.kct.ui.podcast;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.podcast.adapter.PodcastTopicDetailAdapter;
import com.mivenix.kct.ui.podcast.utils.PodcastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class PodcastTopicDetailActivity extends BaseActivityByDust {
    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshView smartRefreshView;
    PodcastTopicDetailAdapter adapter;
    /**
     * The topic id is read from the launching intent under "countId" and is 0 when the extra is
     * absent.
     */
    int countId;
    Page page = new Page();
    /**
     * Set from the topic detail response. It stays 0 until loadData succeeds, and loadDataPage
     * treats 0 as nothing to fetch.
     */
    int classifyId;
    @Override
    protected void initEventAndData() {
        // Must run before loadData so that countId is filled from the intent.
        initIntent();
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No page reset is needed here because loadData calls setFirstPage itself before
                // requesting.
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadDataPage();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                loadData();
            }
        });
        adapter = new PodcastTopicDetailAdapter();
        // The header row has its own retry, which repeats the full two-step load just like the
        // refresh view's retry.
        adapter.setOnRetryClickListener(new PodcastTopicDetailAdapter.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                smartRefreshView.showLoading();
                loadData();
            }
        });
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.showLoading();
        loadData();
    }

    private void initIntent() {
        countId = getIntent().getIntExtra("countId", 0);
    }

    private void loadDataPage(){
        // Without a classifyId there is nothing to page through, so the loading and
        // refresh/load-more indicators are simply closed.
        if (classifyId == 0){
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefreshAndLoadMore();
            return;
        }
        Api.getPodcastTopicContentById(classifyId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> contentList = JsonParser.getPodcastTopicContentById(result, classifyId);
                if (contentList.isEmpty()){
                    if (page.isFirstPage()){
                        // An empty first page still replaces the list, dropping the content that
                        // setData(Special) put there. The header stays and is rebound with its
                        // has-content flag set to false.
                        adapter.setData(contentList);
                        smartRefreshView.hideLoading();
                        smartRefreshView.finishRefresh();
                    }else {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    if (page.isFirstPage()){
                        smartRefreshView.finishRefresh();
                        smartRefreshView.hideLoading();
                        adapter.setData(contentList);
                    }else {
                        adapter.addData(contentList);
                    }
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()){
                    smartRefreshView.finishRefresh();
                    smartRefreshView.hideLoading();
                    smartRefreshView.showDataFailed();
                }else {
                    // Undoes the nextPage from onLoadMore; the load-more indicator is closed in
                    // onFinished.
                    page.rollBackPage();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (page.isFirstPage()){
                    smartRefreshView.finishRefresh();
                    smartRefreshView.hideLoading();
                    smartRefreshView.showDataFailed();
                }else {
                    page.rollBackPage();
                }
            }

            @Override
            public void onFinished() {
                // Runs after every outcome of this request, so load-more is finished even after an
                // error, a cancel or an empty first page.
                smartRefreshView.finishLoadMore();
            }
        });
    }

    private void loadData(){
        // A full reload restarts paging, so when loadDataPage is called from the success path it
        // takes its first-page branches.
        page.setFirstPage();
        Api.getPodcastTopicDetail(countId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Special podcastTopic = JsonParser.getPodcastTopicDetail(result);
                if (podcastTopic != null) {
                    adapter.setData(podcastTopic);
                    // classifyId must be set here, before loadDataPage reads it on the next line.
                    classifyId = PodcastUtils.getClassifyId(podcastTopic);
                    loadDataPage();
                }else {
                    // A response that parses to null is handled the same way as a failed request.
                    smartRefreshView.finishRefresh();
                    smartRefreshView.hideLoading();
                    smartRefreshView.showDataFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.finishRefresh();
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                smartRefreshView.finishRefresh();
                smartRefreshView.showDataFailed();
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

    /**
     * Launches this screen. The "countId" key must match the one read in initIntent.
     */
    public static void start(Context context, int countId){
        Intent intent = new Intent(context, PodcastTopicDetailActivity.class);
        intent.putExtra("countId", countId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_podcast_topic_detail;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }
}
