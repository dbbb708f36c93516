/*
 * Shows a paged, two-column live feed whose first response fills five kinds of sections and whose
 * later pages only append one list. onViewCreated wires the grid, the retry, refresh and load-more
 * listeners, then starts the first request; every trigger sets the shared Page before calling
 * requestData. requestData's callback reads that Page to choose between replacing the adapter's
 * sections and appending to them. It then ends the matching refresh or load-more state on
 * SmartRefreshView. A non-zero newCount in the response briefly shows an animated tip above the
 * list.
 */
package com.mivenix.kct.modules;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.hubert.guide.listener.AnimationListenerAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.liveroom.adapter.LiveNewListAdapter;
import com.mivenix.kct.ui.liveroom.adapter.decoration.LiveItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_new)
public class JimuLiveNewFragment extends BaseFragment {

    private LiveNewListAdapter adapter;


    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshView smartRefreshView;
    @ViewInject(R.id.tv_head_tips)
    private JTextView mTvHeadTips;

    /**
     * Shared paging cursor: retry and pull-to-refresh reset it to the first page and load-more
     * advances it. requestData's success and error callbacks read it afterwards, so it must be set
     * before each request.
     */
    private Page page = new Page();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Twenty items are requested per page; this is set before the first requestData call
        // below.
        page.setPageSize(20);
        adapter = new LiveNewListAdapter(getLifecycleActivity());
        // The grid has 2 columns, and the adapter decides per position how many of them an item
        // takes, so some rows can hold one wide item and others two cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        smartRefreshView.setLayoutManager(gridLayoutManager);
        // This guard stops a second LiveItemDecoration being stacked if this code runs again on
        // the same RecyclerView, which would double the spacing.
        if (smartRefreshView.getRecyclerView().getItemDecorationCount() == 0) {
            smartRefreshView.getRecyclerView().addItemDecoration(new LiveItemDecoration(requireContext(), 2, 16, 12));
        }
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setRefreshEnabled(true);
        smartRefreshView.setLoadMoreEnabled(true);
        // Retry differs from pull-to-refresh only in showing the loading view first, because it is
        // reached from the error or empty state, where no pull gesture is showing progress.
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                smartRefreshView.showLoading();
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
                // Load-more advances the page before the request, and onError undoes this through
                // rollBackPage when that page fails.
                page.nextPage();
                requestData();
            }
        });
        // The initial load follows the retry path: first page, loading view, then the request.
        page.setFirstPage();
        smartRefreshView.showLoading();
        requestData();
    }

    @Event(R.id.iv_back)
    private void onClickBack(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Fetches one page of the live list for the current Page and applies it to the adapter and to
     * the refresh view's state.
     */
    private void requestData() {
        Api.getLiveList(1, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The time of each successful response is stored as a millisecond string under
                // this key, whether or not the response holds any items.
                ConfigKeep.putString("last_request_time_for_jimu_live", System.currentTimeMillis() + "");
                try {
                    JSONObject contentJson = JsonParser.filterData(result);
                    // A missing or non-numeric newCount throws JSONException, which only skips the
                    // tip; the lists below are still parsed.
                    int newCount = contentJson.getInt("newCount");
                    if (newCount != 0) {
                        mTvHeadTips.setVisibility(View.VISIBLE);
                        // For example, newCount 5 shows the tip with the number 5 in it.
                        mTvHeadTips.setText("已为您刷新" + newCount + "条内容");
                        Animation headerAnimator = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_scale);
                        // clearAnimation cancels a tip still running from an earlier response
                        // before the new one starts.
                        mTvHeadTips.clearAnimation();
                        mTvHeadTips.startAnimation(headerAnimator);
                        // The listener is attached right after startAnimation, but the animation
                        // only ends later, so onAnimationEnd still hides the tip once the scale
                        // animation finishes.
                        headerAnimator.setAnimationListener(new AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                super.onAnimationEnd(animation);
                                mTvHeadTips.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<Content> contentList1 = JsonParser.getLiveYuYueList(result);
                Content livePlayBackContent = JsonParser.getPseudoLiveStreaming(result);
                List<Content> contentList2 = JsonParser.getLiveTopicList(result);
                List<Content> contentList21 = JsonParser.getLiveLivingList(result);
                List<Content> contentList = JsonParser.getColumnHomePageData(result, true);
                // Each section counts as empty when its parser returns null or an empty list; the
                // single playback item only needs to be non-null.
                boolean isNoData1 = contentList1 == null || contentList1.isEmpty();
                boolean isNoData = livePlayBackContent == null;
                boolean isNoData2 = contentList2 == null || contentList2.isEmpty();
                boolean isNoData21 = contentList21 == null || contentList21.isEmpty();
                boolean isNoData3 = contentList == null || contentList.isEmpty();
                if (page.isFirstPage()) {
                    // The no-data view is used only when all five sections are empty; one
                    // non-empty section is enough to call setData with all five, including the
                    // null or empty ones.
                    if (isNoData1 && isNoData && isNoData2 && isNoData21 && isNoData3) {
                        smartRefreshView.showNoData();
                        smartRefreshView.finishRefresh();
                        adapter.clear();
                    } else {
                        adapter.setData(contentList1, livePlayBackContent, contentList2, contentList21, contentList);
                        smartRefreshView.hideLoading();
                        smartRefreshView.finishRefresh();
                    }
                } else {
                    // Later pages only look at the column list from getColumnHomePageData, and an
                    // empty one ends paging through finishLoadMoreWithNoMoreData.
                    if (isNoData3) {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(contentList);
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Log.e("TAG", "onError: "+ex.getMessage() );

                // A failed first page replaces the list with the network-error view. A failed
                // later page keeps the items already shown and rolls the Page back instead.
                if (page.isFirstPage()){
                    smartRefreshView.showNetError();
                } else {
                    page.rollBackPage();
                }
                // Both refresh and load-more are ended because the error path does not track which
                // gesture started the request.
                smartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons on a white status bar, with status_bar_view used as the title bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.status_bar_view)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
