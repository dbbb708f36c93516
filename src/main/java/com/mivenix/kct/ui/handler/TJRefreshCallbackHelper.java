/*
 * Adapts an xUtils string callback to a paged, pull-to-refresh list. Subclasses turn the response
 * into items via parseResult. The base class then either replaces the caller's shared list (first
 * page) or appends to it (later pages), notifies the adapter, and ends the matching refresh or
 * load-more state on the view. The list, Page and adapter are owned by the caller and changed in
 * place.
 */
package com.mivenix.kct.ui.handler;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.common.Callback;

public abstract class TJRefreshCallbackHelper implements Callback.CommonCallback<String> {
    private final List allList;
    private final Page page;
    private final RecyclerView.Adapter adapter;
    /**
     * Held weakly so a pending request does not keep the view alive; each access re-reads get()
     * and skips the view call once it is gone.
     */
    private final WeakReference<SmartRefreshView> rfSmartRefreshView;

    protected TJRefreshCallbackHelper(SmartRefreshView recyclerView,
                                      List allList,
                                      Page page,
                                      RecyclerView.Adapter adapter) {
        this.rfSmartRefreshView = new WeakReference<>(recyclerView);
        this.allList = allList;
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String result) {
        // parseResult may return null, and null is handled the same as an empty list in both
        // branches below.
        List list = parseResult(result);
        // First page: the pull-to-refresh is always finished, and the list contents are replaced
        // rather than appended.
        if (page.isFirstPage()) {
            if (rfSmartRefreshView.get() != null) {
                rfSmartRefreshView.get().finishRefresh();
            }
            if (list != null && !list.isEmpty()) {
                if (rfSmartRefreshView.get() != null) {
                    rfSmartRefreshView.get().hideLoading();
                }
                allList.clear();
                allList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page still clears the list, so rows from an earlier refresh do
                // not stay under the no-data state.
                if (rfSmartRefreshView.get() != null) {
                    rfSmartRefreshView.get().showNoData();
                }
                allList.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            // Later pages append, e.g. 20 existing items plus a page of 20 gives 40.
            if (list != null && !list.isEmpty()) {
                allList.addAll(list);
                adapter.notifyDataSetChanged();
                if (rfSmartRefreshView.get() != null) {
                    rfSmartRefreshView.get().finishLoadMore();
                }
            } else {
                // An empty later page leaves the list untouched and switches the footer to its
                // no-more-data state.
                if (rfSmartRefreshView.get() != null) {
                    rfSmartRefreshView.get().finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Returns the items for one page in the type the adapter expects; null is allowed.
     */
    protected abstract List parseResult(String result);


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page.isFirstPage()) {
            if (rfSmartRefreshView.get() != null) {
                rfSmartRefreshView.get().finishRefresh();
                rfSmartRefreshView.get().showNetError();
            }
            allList.clear();
            adapter.notifyDataSetChanged();
        } else {
            // On a failed later page, already-loaded items stay visible and the page is handed
            // back through rollBackPage.
            page.rollBackPage();
            if (rfSmartRefreshView.get() != null) {
                rfSmartRefreshView.get().finishLoadMore();
            }
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
