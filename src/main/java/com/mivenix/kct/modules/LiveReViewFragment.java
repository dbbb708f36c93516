/*
 * Shows a pull-to-refresh, two-column grid of live items loaded page by page, with an optional
 * header of top items above it. onViewCreated wires the grid, wraps the list adapter in a
 * HeaderAndFooterWrapper, registers the refresh, load-more and retry listeners, and requests the
 * first load. Each request goes through requestData, whose callback fills mContentList, shows or
 * drops the header and stops the refresh animation. The Page object is shared by all paths:
 * refresh and retry reset it, and load-more advances it.
 */
package com.mivenix.kct.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.modules.adapter.SubordinateReViewAdapter;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.mivenix.kct.ui.viewholder.LiveTopViewHolder;
import com.mivenix.kct.view.tools.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_review)
public class LiveReViewFragment extends BaseFragment {

    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.srv)
    private SmartRefreshView mRefreshLayout;
    private SubordinateReViewAdapter adapter;
    /**
     * Paging cursor; its page size is set to 20 in onViewCreated before the first request.
     */
    private Page page = new Page();
    private int columnId = 22;
    private LiveTopViewHolder holder;
    public List<Column> columns;
    /**
     * Built once and reused; requestData removes it before each add, so the wrapper never holds it
     * twice.
     */
    private View headerView = null;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;

    public void refresh() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page.setPageSize(20);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        mRefreshLayout.getRecyclerView().addItemDecoration(new SpaceItemDecoration(20));
        adapter = new SubordinateReViewAdapter(getActivity(), mContentList);
        headerView = LayoutInflater.from(context).inflate(R.layout.live_top_recommend_layout,null);
        headerAndFooterWrapper=new HeaderAndFooterWrapper<>(adapter,context);
        holder = new LiveTopViewHolder(headerView, context);
        // The list gets the wrapper rather than the grid adapter, so the header row sits above the
        // items.
        mRefreshLayout.setAdapter(headerAndFooterWrapper);


        // Retry and pull-to-refresh both go back to the first page before reloading.
        mRefreshLayout.setOnReTryListener(() -> {
            page.setFirstPage();
            requestData();
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                requestData();
            }
        });
        requestData();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }
    /**
     * Declared below its first use, but as a field initializer it is already set when
     * onViewCreated hands it to the adapter.
     */
    List<Content> mContentList = new ArrayList<>();
    private void requestData() {
        // Hides any earlier failure prompt before each attempt.
        reload.setVisibility(View.GONE);
        Api.getLiveList(1, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // One response is parsed twice: once for the header's top items and once for the
                // grid items.
                List<Content> contentListTop = JsonParser.getColumnHomePageDataForTop(s);
                List<Content> contentList = JsonParser.getColumnHomePageData(s, true);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contentList, mContentList);
                // Top items put the header back and fill it; an empty result removes it only on
                // the first page, so later pages keep a header that is already shown.
                if (contentListTop != null && contentListTop.size() > 0) {
                    headerAndFooterWrapper.removeHeaderView(headerView);
                    headerAndFooterWrapper.addHeaderView(headerView);
                    holder.setup(contentListTop);
                } else if (page.isFirstPage()) {
                    headerAndFooterWrapper.removeHeaderView(headerView);
                }
                // Notified through the wrapper so that positions account for the header row.
                headerAndFooterWrapper.notifyDataSetChanged();
            }

            // A failed first page shows the reload button, which retries it. A failed load-more
            // undoes its page advance, so the next load-more asks for that page again.
            // onFinished still stops the refresh animation.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                onFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onFailed();
            }

            private void onFailed() {
                if (page.isFirstPage()) {
                    reload.setVisibility(View.VISIBLE);
                } else {
                    page.rollBackPage();
                }
            }

            @Override
            public void onFinished() {
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
            }
        });
    }


}
