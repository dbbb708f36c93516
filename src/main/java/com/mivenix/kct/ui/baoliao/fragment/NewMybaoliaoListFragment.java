/*
 * Shows the current member's submitted items in a refreshable list with load-more, backed by one
 * list that the adapter and the callback helper share. Pull-to-refresh, the status broadcast and
 * the first load reset or keep the Page cursor and call requestData. The response callback then
 * replaces or extends mContentList and notifies the adapter. The end of data is detected when a
 * later page returns empty, not by comparing counts. The receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.mivenix.kct.ui.baoliao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.baoliao.adapter.NewMybaoliaoListAdapter;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoContent;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_mybaoliao_list)
public class NewMybaoliaoListFragment extends BaseFragment {
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private NewMybaoliaoListAdapter adapter;
    /**
     * One list instance is handed to both the adapter and the callback helper and is only changed
     * in place, so all three always see the same items.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    private int total;
    private User user;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        // Registered on each resume and removed in onPause, so broadcasts are handled only while
        // the fragment is resumed.
        super.onResume();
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

    private void init() {
        user = User.getInstance();
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewMybaoliaoListAdapter(context, mContentList);
        mRecyclerView.setAdapter(adapter);
        // Adapts the shared item-click listener to the adapter's own click callback through a
        // method reference.
        adapter.setOnItemClickListener(onItemClickListener::onItemClick);
        // The first load starts before the refresh and load-more listeners are attached.
        requestData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page unconditionally. Whether more data exists is decided by the
                // response in requestData.
                page.nextPage();
                requestData();
            }
        });
    }

    private void requestData() {
        // The helper receives the no-data layout and the shared list along with the refresh layout
        // and page.
        RefreshCallbackHellper refreshCallbackHellper = new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                try {
                    NewBaoLiaoContent.DataBean dataBean = JsonParser.parseListDiscloseMaterialByMemberId(result).getData();
                    List<NewBaoLiaoContent.DataBean.ListBean> listBeanList = dataBean.getList();
                    total = dataBean.getTotal();
                    // A first page clears the no-more-data flag so load-more works again after a
                    // refresh. Items are replaced only when the page is non-empty, so an empty
                    // first page keeps the earlier items shown.
                    if (page.isFirstPage()) {
                        mRefreshLayout.setNoMoreData(false);
                        if (listBeanList != null && listBeanList.size() != 0) {
                            mContentList.clear();
                            mContentList.addAll(listBeanList);
                        }
                    } else {
                        // Later pages append. An empty later page marks the end, which stops
                        // further load-more until the next refresh.
                        if (listBeanList != null && listBeanList.size() != 0) {
                            mContentList.addAll(listBeanList);
                        } else {
                            //没有更多数据了
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Runs after both branches, so the view reflects any change to the shared
                    // list.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmptyViewClick(View view) {

            }
        };
        // Only the page and callback are passed; no user field is sent from here.
        Api.listDiscloseMaterialByMemberId(page, refreshCallbackHellper);
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Reads the item from the adapter. A null item means the click is ignored.
            NewBaoLiaoContent.DataBean.ListBean listBean = (NewBaoLiaoContent.DataBean.ListBean) adapter.getItem(position);
            if (listBean != null) {
                // The id is turned into a string by concatenating it with an empty string before
                // being passed on.
                OpenHandler.openBaoliaoNewDetailActivity(context, listBean.getId() + "");
            }
        }
    };


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.torvevo.baoliao.action.REFRESH_PROGRESS".equals(action)) {
                int status = intent.getIntExtra("status", 0);
                // As in the other list, only status 4 reloads from the first page; a missing extra
                // defaults to 0.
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
