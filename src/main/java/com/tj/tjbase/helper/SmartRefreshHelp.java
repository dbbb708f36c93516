/*
 * Merges one page of results into the list that backs an adapter, and sets the refresh view's
 * state from the outcome. The first page clears and refills the list, later pages append to it,
 * and every path ends by refreshing the adapter.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/**
 * 把一页数据并入列表，并设置 SmartRefreshView 的刷新、没有更多、无数据状态
 */
public class SmartRefreshHelp {

    /**
     * 第一页替换列表，后面的页追加；空的后续页表示没有更多；合并后列表为空时显示无数据
     */
    public static void showListData(SmartRefreshView refreshView, Page page, RecyclerView.Adapter adapter, List list, List bsilist) {
        // bsilist must be the adapter's own list; list is only the new page, and its elements are
        // copied in.
        if (page.isFirstPage()) {
            refreshView.finishRefresh();
            // Clears an earlier no-more-data mark so that loading more works again after a
            // refresh.
            refreshView.getSmartRefreshLayout().setNoMoreData(false);
            bsilist.clear();
            if (list == null || list.isEmpty()) {
                refreshView.showNoData();
            } else {
                refreshView.hideLoading();
                bsilist.addAll(list);
            }
        } else {
            if (list == null || list.isEmpty()) {
                // An empty later page ends paging; for example, page 3 returning nothing keeps
                // pages 1 and 2 and marks no more data.
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
                bsilist.addAll(list);
            }
        }
        if (bsilist.isEmpty()) {
            refreshView.showNoData();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 结束加载中、刷新和加载更多
     */
    public static void finishRefresh(SmartRefreshView refreshView) {
        if (refreshView != null) {
            refreshView.hideLoading();
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
    }

    /**
     * 结束刷新；列表为空时显示无数据
     */
    public static void finishRefresh(SmartRefreshView refreshView, List list) {
        finishRefresh(refreshView);
        if (refreshView != null && (list == null || list.isEmpty())) {
            refreshView.showNoData();
        }
    }
}
