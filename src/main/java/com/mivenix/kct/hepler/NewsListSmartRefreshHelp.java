/*
 * Applies one page of loaded news to a RecyclerView adapter and settles the refresh view's
 * loading, empty, no-more-data and network-error states. showListData replaces the list on the
 * first page and appends on later pages. The finishRefresh overloads end the refresh and load-more
 * animations, and show the network-error view when the network is down.
 */
package com.mivenix.kct.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class NewsListSmartRefreshHelp {

    public static void showListData(HomeFloorSmartRefreshView smart_refresh_view, Page page, RecyclerView.Adapter adapter, List<Content> sourceList, List<Content> destList, int sizeLoad) {
        if (page.isFirstPage()) {
            smart_refresh_view.hideLoading();
            // A first page resets the no-more-data flag, so load-more works again after a
            // pull-to-refresh.
            smart_refresh_view.getSmartRefreshLayout().setNoMoreData(false);
            // sizeLoad, not sourceList's size, decides emptiness; zero clears the list and shows
            // the empty view.
            if (sizeLoad == 0) {
                destList.clear();
                if (smart_refresh_view != null) {
                    smart_refresh_view.showNoData();
                }
            } else {
                smart_refresh_view.hideLoading();
                destList.clear();
                destList.addAll(sourceList);
            }
        } else {
            int size = destList.size();
            if (sizeLoad == 0) {
                smart_refresh_view.finishLoadMoreWithNoMoreData();
            } else {
                // A short page marks the end. With a page size of 20, a load of 15 appends the 15
                // items and turns off further load-more.
                if (sizeLoad < page.getPageSize()) {
                    smart_refresh_view.finishLoadMoreWithNoMoreData();
                }
                destList.addAll(sourceList);
            }
        }
        // Reports a full data change on every path, including the empty and end-of-data paths.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新完成
     *
     * @param refreshView
     */
    public static void finishRefresh(SmartRefreshView refreshView) {
        if (refreshView != null) {
            refreshView.hideLoading();
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
            refreshView.hideLoading();
            if (!NetworkUtils.isAvailable(refreshView.getContext())) {
                refreshView.showNetError();
            }
        }
    }

    /**
     * 刷新完成
     *
     * @param refreshView
     */
    public static void finishRefresh(SmartRefreshView refreshView, List systemCenterBeans) {
        if (refreshView != null) {
            refreshView.hideLoading();
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
            refreshView.hideLoading();
            // With network, an empty list shows the empty view. Without network, the error view is
            // shown whatever the list holds. The list must be non-null whenever the network is
            // available.
            if (NetworkUtils.isAvailable(refreshView.getContext())) {
                if (systemCenterBeans.size() == 0) {
                    refreshView.showNoData();
                }
            } else {
                refreshView.showNetError();
            }
        }
    }

}
