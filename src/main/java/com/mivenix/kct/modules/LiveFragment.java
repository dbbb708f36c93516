/*
 * Shows a vertical list for column 22 with an optional header of top-recommended items.
 * onViewCreated builds the adapter over mContentList, wraps it in HeaderAndFooterWrapper and
 * issues the first request. Refresh resets the Page and load-more advances it before each
 * requestData call. onRefreshSuccess then either replaces or appends to mContentList, rebuilds the
 * header from the top list and switches between the list and the no-data layout. onFinished always
 * ends both refresh states, and it hides the loading view only when that request had shown it.
 */
package com.mivenix.kct.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.liveroom.adapter.LiveListAdapterTwo;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.mivenix.kct.ui.viewholder.LiveTopViewHolder;
import com.mivenix.kct.view.ItemDivider;
import com.mivenix.kct.view.LoadingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {


    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;


    //empty view
    @ViewInject(R.id.empty_loading)
    private LoadingView emptyLoading;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        requestData(true);
    }

    private LiveListAdapterTwo adapter;
    private LiveTopViewHolder holder;
    private List<Content> contentType;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    /**
     * Every request goes to this one column id; nothing in this class changes it.
     */
    private int columnId = 22;
    private Page page = new Page();
    private View headerView = null;
    LinearLayoutManager linearLayoutManager;
    boolean mFull = false;
    /**
     * mContentList is handed to the adapter and then changed in place by onRefreshSuccess. The
     * changes reach the screen through the notifyDataSetChanged calls that follow.
     */
    List<Content> mTopContentList = new ArrayList<>();
    List<Content> mContentList = new ArrayList<>();
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page.setPageSize(20);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);



        adapter = new LiveListAdapterTwo(getLifecycleActivity(), mContentList);
        mRecyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        // The header view is inflated once and reused: each response removes it and adds it again
        // only when there are top items.
        headerView = LayoutInflater.from(context).inflate(R.layout.live_top_recommend_layout, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        holder = new LiveTopViewHolder(headerView, context);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                requestData(false);
            }
        });

        // The first load does not reset the Page, so it uses the Page's starting state, with page
        // size 20 set above.
        requestData(true);
    }

    /**
     * isShowLoading controls the full-screen loading view: true for the first load, refresh and
     * reload, false for load-more, where the refresh layout shows its own footer.
     */
    private void requestData(boolean isShowLoading) {
        emptyLoading.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        reload.setVisibility(View.GONE);
        // The helper is given the refresh layout, list, no-data layout, list data and Page; this
        // class overrides its success, empty-click, error and finish callbacks.
        Api.getColumnHomePageData(columnId, page, new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String result) {
                List<Content> contentList_top = JsonParser.getColumnHomePageDataForTop(result);
                List<Content> contentList = JsonParser.getColumnHomePageData(result, true);
                if (page.isFirstPage()) {
                    //无更多数据，设置为false
                    mRefreshLayout.setNoMoreData(false);
                    // A first page with no items leaves the earlier items in mContentList. The top
                    // list, by contrast, is always cleared and refilled.
                    if (contentList.size()!= 0){
                        mContentList.clear();
                        mContentList.addAll(contentList);
                    }

                    mTopContentList.clear();

                    if (contentList_top.size()!= 0) {
                        mTopContentList.addAll(contentList_top);
                    }
                }else {
                    // On later pages an empty or null list ends paging, while a non-empty list is
                    // appended below the current items.
                    if (contentList == null || contentList.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        mContentList.addAll(contentList);
                    }
                }

                adapter.notifyDataSetChanged();
                if (null != contentList_top && contentList_top.size() > 0 ){
                    // Removing the header before adding it keeps a single copy however many times
                    // this runs; holder.setup then binds the new top items into it.
                    headerAndFooterWrapper.removeHeaderView(headerView);
                    headerAndFooterWrapper.addHeaderView(headerView);
                    holder.setup(contentList_top);
                }else {
                    headerAndFooterWrapper.removeHeaderView(headerView);
                }

                headerAndFooterWrapper.notifyDataSetChanged();
                // The no-data layout depends only on mContentList. Top items alone do not count,
                // so with no list items the whole RecyclerView, header included, is hidden.
                if(layout_no_data!=null &&mRecyclerView!=null) {
                    if (mContentList != null && mContentList.size() == 0) {
                        layout_no_data.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        layout_no_data.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onEmptyViewClick(View view) {
                page.setFirstPage();
                requestData(true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolling the Page back after a failed load-more lets the next load-more ask for
                // the same page again; the reload button is shown in every error case.
                if (page != null) {
                    page.rollBackPage();
                }
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                if (isShowLoading) {
                    emptyLoading.setVisibility(View.GONE);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }




    /**
     * Scrolls to the top and starts a refresh, which runs the onRefresh listener above. This only
     * happens once the refresh layout has been injected.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

}
