/*
 * Serves as an xUtils string callback for paged list requests. On error it rolls back the page and
 * tells the list that the load failed. When the request finishes it stops the pull-to-refresh
 * spinner. Any constructor argument may be null, because each step checks its own reference.
 */
package com.mivenix.kct.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;

public class CallbackHandle implements Callback.CommonCallback<String> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if(page!=null){
            page.rollBackPage();
        }
        if(recyclerView!=null) {
            recyclerView.notifyLoadFaild();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // The spinner is cleared here rather than in onError or onSuccess, so it stops whatever
        // the outcome of the request.
        if(swipeRefreshLayout==null)return;
        swipeRefreshLayout.setRefreshing(false);
    }
}
