/*
 * Shows a paged list of push messages in a RecyclerView wrapped in a SmartRefreshLayout. initView
 * builds the views, a fresh Page and the adapter, and wires pull-to-refresh to reset the page to
 * the first and load-more to advance it; both then call loadData. loadData fetches the current
 * page through Api.pushMessageList and parses the reply with Gson into HotBean. mContentList is
 * the one list shared by the adapter and RefreshCallbackHellper, so changes to it show after
 * notifyDataSetChanged. initView must run before loadData, which reads page, mRefreshLayout and
 * adapter.
 */
package com.mivenix.kct.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.HotBean;
import com.mivenix.kct.hepler.RefreshCallbackHellper;
import com.mivenix.kct.ui.user.adapter.HotAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

public class PushMessageFragment extends JBaseFragment {
    boolean isRefresh = false;
    List<HotBean.ListBean> mList = new ArrayList<>();
    private User user;
    private RecyclerView mRecyclerView;
    private LinearLayout layout_no_data;
    private SmartRefreshLayout mRefreshLayout;
    private Page page;
    private List<HotBean.ListBean> mContentList = new ArrayList<>();
    private HotAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_push_message;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }


    private void loadData() {
        // The shared page, list and views are handed to RefreshCallbackHellper; this subclass adds
        // only the parsing in onRefreshSuccess and the retry from the empty view.
        Api.pushMessageList(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String response) {
                HotBean bean = new Gson().fromJson(response, HotBean.class);
                if (bean.getSuc() == 1 && bean.getList() != null) {
                    List<HotBean.ListBean> list = bean.getList();
                    // On the first page, the result replaces the list, even when it is empty.
                    if (page.isFirstPage()) {
                        mRefreshLayout.setNoMoreData(false);
                        mContentList.clear();
                        mContentList.addAll(list);
                    } else {
                        // A later page that comes back empty ends paging: the footer switches to
                        // its no-more-data state and the items already shown stay as they are.
                        if (list == null || list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mContentList.addAll(list);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A reply with suc other than 1, or with no list, also ends paging, even on
                    // the first page, and leaves the shown items unchanged.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Retry from the empty view sets the page number to 0 directly, not through
                // setFirstPage, then fetches again.
                page.setPageNo(0);
                loadData();
            }
        });
    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        layout_no_data = (LinearLayout) findViewById(R.id.layout_no_data);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more starts switched off, so the listener below only fires once it is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before fetching, so the reply is appended after the items
                // already shown.
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HotAdapter(mContext, mContentList);
        mRecyclerView.setAdapter(adapter);
    }
}
