/*
 * Shows the current user's submitted items in a paged list with pull-to-refresh and load-more.
 * Page state lives in the shared Page object. Refresh and the broadcast receiver reset it to the
 * first page, load-more advances it, and every path ends in requestData, which fetches by the
 * user's phone and fills the adapter. total comes from the response's pageInfo and decides whether
 * load-more fetches again. The receiver is registered in onResume and unregistered in onPause, so
 * reloads triggered by broadcasts happen only while the fragment is resumed.
 */
package com.mivenix.kct.ui.baoliao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.MMSApi;
import com.mivenix.kct.ui.baoliao.adapter.MybaoliaoListAdapter;
import com.mivenix.kct.ui.baoliao.bean.BaoliaoContent;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.CallbackHandle;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_mybaoliao_list)
public class MybaoliaoListFragment extends BaseFragment {
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private MybaoliaoListAdapter adapter;
    private List<BaoliaoContent> contentList;
    private List<BaoliaoContent> baoliaoContents;
    /**
     * Shared cursor read by the callback (first-page check) and changed by the refresh, load-more
     * and broadcast paths.
     */
    private Page page = new Page();
    /**
     * Total item count reported by the server. It stays at its last value when a response lacks
     * pageInfo.
     */
    private int total;
    private User user;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new registration is made on every resume. It is balanced by the unregister in onPause.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torvevo.baoliao.action.REFRESH_PROGRESS");
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onPause() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        super.onPause();
    }

    /**
     * Listeners and the adapter are set before the first request, so the response always has an
     * adapter to fill.
     */
    private void init() {
        user = User.getInstance();
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MybaoliaoListAdapter(context);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        // The handle gets the refresh layout, list view and page so its base onSuccess can run
        // before the parsing below.
        CallbackHandle callbackHandle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    baoliaoContents = JsonParser.listApprovedProgramByCategoryId(result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A first-page response replaces the list instead of appending to it.
                    if (page.isFirstPage()) {
                        adapter.removeAllList();
                    }
                    
                    String page_info = jsonObject.getString("pageInfo");
                    // pageInfo is a nested JSON string. It is parsed separately, and only when it
                    // is non-empty.
                    if(!TextUtils.isEmpty(page_info)) {
                    	JSONObject pageInfoJsonObject = new JSONObject(page_info);            	
                    	total = pageInfoJsonObject.getInt("total");
                    }
                    
                    adapter.setContentList(baoliaoContents);
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Passes the just-parsed page to the list view so it can end its load-more
                        // state.
                        recyclerView.notifyMoreFinish(baoliaoContents);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The request is keyed by the logged-in user's phone plus the current page.
        MMSApi.listProgramByUser(user.getPhone(), page, callbackHandle);
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            BaoliaoContent content = (BaoliaoContent) adapter.getItem(position);
            if (content != null) {
                OpenHandler.openBaoliaoDetailActivity(context, content);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // Fetches again only while the items up to the next page stay below total. With page
            // size 10 and total 25: getCurrentPage 1 gives 20 < 25 and loads more; getCurrentPage
            // 2 gives 30, which is not below 25, so the next branch ends loading with an empty
            // list.
            if ((page.getCurrentPage() + 1) * page.getPageSize() < total) {
                page.nextPage();
                requestData();
            } else {
                if (recyclerView != null) {
                    recyclerView.notifyMoreFinish(new ArrayList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resets to the first page so the callback clears old items.
            page.setFirstPage();
            requestData();
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.torvevo.baoliao.action.REFRESH_PROGRESS".equals(action)) {
                // Only status 4 triggers a reload from page one. A missing extra reads as 0 and is
                // ignored.
                int status = intent.getIntExtra("status", 0);
                if (status == 4) {
                    page.setFirstPage();
                    requestData();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
