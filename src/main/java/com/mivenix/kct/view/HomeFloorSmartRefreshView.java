/*
 * Wraps a pull-to-refresh list in a FrameLayout and lays a status overlay on top of it. The
 * refresh layout's pull-down and load-more gestures are forwarded to one RefreshListener, and taps
 * on the overlay's retry control go to one OnReTryListener. Callers set the adapter and layout
 * manager, answer the gestures, then call the finish methods to end the running animation. The
 * show and hide methods switch the overlay between its status codes and hidden.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.customview.EmptyLayout;

/**
 * Implements the status layout's retry callback itself, so the view can pass retries on to its own
 * listener.
 */
public class HomeFloorSmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {

    RecyclerView mRecyclerView;

    OnReTryListener mOnReTryListener;
    /**
     * Receives both the refresh and load-more gestures; it stays null until setOnRefreshListener
     * is called.
     */
    RefreshListener mOnRefreshListener;

    SmartRefreshLayout mSmartRefreshLayout;
    EmptyLayout mEmptyLayout;

    private TwoLevelHeader mTwoLevelHeader;

    private View line;


    public HomeFloorSmartRefreshView(Context context) {
        super(context);
        initView();
    }

    public HomeFloorSmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeFloorSmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The line is looked up in initView, so this only has an effect after construction.
     */
    public void hideLine(){
        if (line!=null){
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Every constructor calls this, so the child views exist before any public method runs.
     */
    private void initView() {

        LayoutInflater.from(getContext())
                .inflate(R.layout.home_floor_smart_refresh_pull_recycler_layout, this, true);

        mSmartRefreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        line = findViewById(R.id.line);

        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);

        // The listener field is read when the gesture fires, not when this callback is registered,
        // so a listener set after construction still receives events.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mOnRefreshListener!=null){
                    mOnRefreshListener.onRefresh(refreshLayout);
                }
            }
        });


        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mOnRefreshListener!=null){
                    mOnRefreshListener.onLoadMore(refreshLayout);
                }
            }
        });

        // The inner header is set on the two-level header before that header is installed on the
        // refresh layout.
        mTwoLevelHeader = findViewById(R.id.two_header);

        mTwoLevelHeader.setRefreshHeader(new HomePageRefreshHeader(getContext()));

        mSmartRefreshLayout.setRefreshHeader(mTwoLevelHeader);

        // This second inflation attaches the status layout after the refresh layout, so as a later
        // child it draws above the list.
        LayoutInflater.from(getContext())
                .inflate(R.layout.tjcore_smart_refresh_empty_layout, this, true);
        mEmptyLayout = findViewById(R.id.empty_layout);

        mEmptyLayout.setRetryListener(this);

        // The overlay starts hidden, so the list shows until a show method is called.
        mEmptyLayout.hideStatus();

    }



    /**
     * Set up LayoutManager
     *
     * @param mLayoutManager mLayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }
    public TwoLevelHeader getTwoLevelHeader(){
        return mTwoLevelHeader;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * Each toggle is passed straight to the refresh layout's matching gesture.
     */
    public void setLoadMoreEnabled(boolean canLoadMore) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(canLoadMore);
        }
    }

    public void setRefreshEnabled(boolean canRefresh) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(canRefresh);
        }
    }

    /**
     * Ends both animations at once, for callers that do not track which gesture started the
     * reload.
     */
    public void finishRefreshAndLoadMore() {
        if (mSmartRefreshLayout != null) { //Stop refresh state
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    public void finishRefresh() {
        if (mSmartRefreshLayout != null) { //Stop refresh state
            mSmartRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) { //Stop refresh state
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends load-more and marks that no more data follows, unlike finishLoadMore.
     */
    public void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * Retry taps with no listener set are ignored.
     */
    @Override
    public void onRetry() {
        if (null != mOnReTryListener) {
            mOnReTryListener.onRetry();
        }
    }


    /**
     * Each show method passes a different status code to the overlay; this one passes 1.
     */
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(3);
        }
    }

    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // Registers this view for retry again whenever the error state is shown, the same way
            // initView does.
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void showDataFailed() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(6);
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void hideStatusView() {

        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    public void setOnRefreshListener(RefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    /**
     * Needs an adapter already set, because getAdapter is used without a check; with 5 items it
     * scrolls to position 4.
     */
    public void scrollToEnd() {
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }

    /**
     * Both gestures use one interface, so an implementer must handle load-more even when it is
     * disabled.
     */
    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);

    }

    public interface OnReTryListener {
        /**
         * Called when retry is requested from the status layout
         */
        void onRetry();
    }

    public void setOnReTryListener(OnReTryListener listener) {
        this.mOnReTryListener = listener;
    }


}
