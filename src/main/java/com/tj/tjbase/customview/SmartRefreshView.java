/*
 * Wraps a RecyclerView inside a SmartRefreshLayout and places a status overlay from EmptyLayout on
 * top of both in one FrameLayout. Pull and load-more gestures go to a single RefreshListener. The
 * caller must end each gesture with one of the finish methods. The caller also switches the
 * overlay between loading, no data, network error and failure, and hides it once content is shown.
 * A retry tap on the overlay is passed through to OnReTryListener.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.R;

/**
 * 下拉刷新、上拉加载的列表，上面盖一层状态页（加载中、无数据、网络异常、获取失败）
 */
public class SmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    EmptyLayout mEmptyLayout;

    OnReTryListener mOnReTryListener;
    RefreshListener mOnRefreshListener;

    public SmartRefreshView(Context context) {
        super(context);
        initView();
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view adds the list layout as the first child; the overlay is inflated
        // after it, so it draws on top.
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_pull_recycler_layout, this, true);
        mSmartRefreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);
        // The lambdas read the listener field only when a gesture fires, so setOnRefreshListener
        // may be called before or after inflation.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(refreshLayout);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onLoadMore(refreshLayout);
            }
        });
        // 状态页在列表之上，开始时隐藏
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_empty_layout, this, true);
        // The overlay must have the id empty_layout in its layout file, or this lookup returns
        // null and the next line throws.
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this);
        // Starts hidden so the list is visible until a show method is called.
        mEmptyLayout.hideStatus();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setLoadMoreEnabled(boolean canLoadMore) {
        mSmartRefreshLayout.setEnableLoadMore(canLoadMore);
    }

    public void setRefreshEnabled(boolean canRefresh) {
        mSmartRefreshLayout.setEnableRefresh(canRefresh);
    }

    public void finishRefreshAndLoadMore() {
        // Ends both indicators, for use when the caller does not track which gesture started the
        // request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        mSmartRefreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        // After this call, load-more stays in its no-more-data state until the SmartRefreshLayout
        // is reset, for example through getSmartRefreshLayout.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRetry() {
        if (mOnReTryListener != null) {
            mOnReTryListener.onRetry();
        }
    }

    public void showLoading() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * Calls the same hideAllView as hideStatusView, so either one removes whichever status is
     * showing, not only the loading state.
     */
    public void hideLoading() {
        mEmptyLayout.hideAllView();
    }

    public void showNoData() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    public void showDataFailed() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
    }

    public void hideStatusView() {
        mEmptyLayout.hideAllView();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    public void setOnReTryListener(OnReTryListener listener) {
        this.mOnReTryListener = listener;
    }

    /**
     * 下拉刷新、上拉加载
     */
    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    /**
     * 状态页点击重试
     */
    public interface OnReTryListener {
        void onRetry();
    }
}
