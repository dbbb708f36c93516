/*
 * Shows a paged, pull-to-refresh list of disclose materials for one category, with an optional
 * banner image above it. onViewCreated reads the category id and banner URL from the arguments.
 * init then wires the adapter and the refresh, load-more and retry listeners and fires the first
 * request. Every request goes through requestData, which shares the page object and the mList that
 * backs the adapter; SmartRefreshHelp merges each reply into mList and ends the refresh state.
 * Tapping a row opens the detail screen for that row's id.
 */
package com.mivenix.kct.ui.baoliao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.mivenix.kct.ui.baoliao.bean.BaoLiaoListResponse;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.SquareView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_baoliao_list)
public class BaoliaoNewListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mSmartRefreshView;

    @ViewInject(R.id.banner_layout)
    private SquareView mBannerLayout;
    @ViewInject(R.id.image)
    private JImageView mImage;

    /**
     * Shared by the listeners and the reply callback: refresh and retry reset it, load-more
     * advances it, and a failed request calls rollBackPage on it.
     */
    private Page page = new Page();
    /**
     * Stays 0 when the fragment has no arguments; a Bundle without the key also gives 0 from
     * getInt.
     */
    private int categoryId = 0;
    private int total;
    /**
     * The same list object is given to the adapter in init, so changes SmartRefreshHelp makes to
     * it show in the list.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> mList = new ArrayList<>();
    private NewBaoliaoListAdapter adapter;
    /**
     * Default used when no arguments are passed.
     */
    private String categoryImg = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            categoryId = extras.getInt("categoryId");
            categoryImg = extras.getString("categoryImg");
        }

        init();
    }

    private void init() {

        // The banner container shows only when an image URL was passed; otherwise GONE collapses
        // it so it takes no space.
        if (!StringUtil.isEmpty(categoryImg)) {
            mBannerLayout.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, categoryImg, mImage);
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }

        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter must exist before the first requestData call at the end of init, because the
        // reply hands it to SmartRefreshHelp.
        adapter = new NewBaoliaoListAdapter(context, mList);
        mSmartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        // 设置单纯刷新
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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
        // 设置重试
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // Initial load runs the same steps as a retry: show the loading state, reset the page,
        // fetch.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }


    private void requestData() {
        Api.listDiscloseMaterialByPublish(categoryId, 6, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson parses the reply into BaoLiaoListResponse. Any exception while parsing or
                // reading data and list, such as a null data field, is caught and only printed,
                // leaving mList unchanged.
                try {
                    Gson gson = new Gson();
                    BaoLiaoListResponse baoLiaoListResponse = gson.fromJson(result, BaoLiaoListResponse.class);
                    List<BaoLiaoListResponse.DataBean.ListBean> list = baoLiaoListResponse.getData().getList();
                    SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, list, mList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure page.rollBackPage is called; onFinished still runs afterwards.
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh or
                // load-more indicator is ended in each case; mList is passed so the view can judge
                // the empty case.
                SmartRefreshHelp.finishRefresh(mSmartRefreshView, mList);
            }
        });
    }


    private NewBaoliaoListAdapter.OnItemClickListener onItemClickListener = new NewBaoliaoListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // position indexes mList directly, so adapter rows must match mList one to one; the id
            // is turned into a string for OpenHandler.
            BaoLiaoListResponse.DataBean.ListBean bean = mList.get(position);
            if (bean != null) {
                int materialId = bean.getId();
                OpenHandler.openBaoliaoNewDetailActivity(context, "" + materialId);
            }
        }
    };

}
