/*
 * Lists short videos in a two-column grid that loads page by page through a SmartRefreshView.
 * getNetData sets the paging state: the first call creates the Page, refresh and retry reset it to
 * the first page, and load-more advances it. SmartRefreshHelp then merges each result into
 * mShortVideoList. Tapping an item opens ShortVideoDetailActivity with a copy of the list, the
 * tapped position and the current page, so the detail screen keeps paging from there. The
 * KEY_SHORT_VIDEO_MY argument hides the add button.
 */
package com.mivenix.kct.ui.jingbo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.jingbo.adapter.ShortVideoListAdapter;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.view.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private View mBtnAddShortVideo;

    /**
     * Backs the adapter and receives each page's results through SmartRefreshHelp.showListData.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    /**
     * Stays null until the first getNetData call creates it.
     */
    private Page mPage;
    ShortVideoListAdapter mShortVideoListAdapter;
    private GridLayoutManager gridLayoutManager;
    private boolean isMyShortVideo = false;

    public static ShortVideoListFragment newInstance(boolean isMyShortVideo) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHORT_VIDEO_MY", isMyShortVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        // isMyShortVideo keeps its false default when no arguments were given.
        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY")) {
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
        }
        initView();
        initViewEvent();
        // The initial load shows the full loading view and asks for the first page.
        getNetData(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mBtnAddShortVideo = findViewById(R.id.btn_short_video_add);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.getRecyclerView().addItemDecoration(new SpacesItemDecoration(-5));
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator())
                .setSupportsChangeAnimations(false);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The launcher takes an ArrayList, so the items are copied into a new one.
                ArrayList<ShortVideoBean> data_video_list = new ArrayList<>();
                data_video_list.addAll(mShortVideoList);
                // The current page number lets the detail screen's load-more continue after the
                // pages already loaded here.
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), data_video_list, position, mPage.getCurrentPage());
            }
        });
        // When the list shows the user's own videos, the add button is hidden.
        if (isMyShortVideo) {
            mBtnAddShortVideo.setVisibility(View.GONE);
        }
        mBtnAddShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initViewEvent() {
        // Pulling to refresh reloads the first page without the full loading view; load-more asks
        // for the next page.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getNetData(false, false);
            }
        });
        // Retry behaves like the initial load, with the loading view and the first page.
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * showLoading chooses the full-screen loading view; isFirstPage chooses between resetting and
     * advancing the page.
     */
    private void getNetData(boolean showLoading, boolean isFirstPage) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // The very first call always starts at the first page, whatever isFirstPage says.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else if (isFirstPage) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }

        Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(s);
                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoList, mShortVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, the network error view is shown, and its retry button calls the
                // retry listener set in initViewEvent.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs once the request ends and hands the current list to SmartRefreshHelp to
                // close the refresh state.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mShortVideoList);
            }
        });
    }
}
