/*
 * Shows a paged, pull-to-refresh list of Content items for one column, with a header picture taken
 * from the same response. setColumnId stores the column and starts the first request. The refresh
 * and load-more listeners move the shared Page before calling getData. Each successful response
 * goes to addDataHelper, which changes mContentList. That list is the same instance the
 * PoliticsAdapter holds, so changing it and calling notifyDataSetChanged is all a redraw needs.
 */
package com.mivenix.kct.ui.politics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.mivenix.kct.ui.politics.adapter.PoliticsAdapter;
import com.mivenix.kct.view.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Page state, the content list and the adapter all belong to this fragment. The refresh layout,
 * empty view and list are also handed to RefreshCallbackHellper on each request.
 */
public class PoliticsFragment extends BaseFragment implements View.OnClickListener {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    LinearLayout layout_no_data;
    /**
     * One Page object lives for the fragment's lifetime; listeners change it in place, so the
     * value a request sees depends on the last reset or advance.
     */
    private Page page = new Page();
    boolean isRefresh = false;
    private List<Content> mContentList = new ArrayList<Content>();

    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;//添加头或者尾
    private View headerView;
    private PoliticsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied.
        View inflate = inflater.inflate(R.layout.fragment_politicsl, null);
        initView(inflate);
        return inflate;
    }

    private int columnId;

    /**
     * Fetching starts here rather than in onCreateView, and getData passes the current view fields
     * to the callback, so those fields are still null if this runs before the view exists.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
        getData();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    private ImageView iv_img;
    private void initView(View inflate) {
        layout_no_data = inflate.findViewById(R.id.layout_no_data);
        mRefreshLayout = inflate.findViewById(R.id.refreshLayout);
        mRecyclerView = inflate.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);

        iv_img = inflate.findViewById(R.id.iv_img);
        iv_img.setOnClickListener(this);
        //初始化adapter
        adapter = new PoliticsAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        // A 1-pixel divider whose margins and visibility the adapter supplies through its provider
        // methods.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(context)
                .visibilityProvider(adapter)
                .size(1)
                .marginProvider(adapter)
                .build());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh always restarts from the first page, so addDataHelper takes
                // its replace-the-list branch.
                page.setFirstPage();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, so the next response is treated as an
                // appended page.
                page.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        // The page size is set to 20 before every request, whichever path triggered it.
        page.setPageSize(20);
        Api.getColumnHomePageData(columnId, page, new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String json) {
                List<Content> data = JsonParser.getColumnHomePageData(json, true);
                try {
                    // If channelPicUrl is missing, getString throws, the picture is skipped and
                    // the exception is logged, but the list data parsed above is still added
                    // below.
                    String channelPicUrl = JsonParser.filterData(json).getString("channelPicUrl");
                    Glide.with(context).load(channelPicUrl).into(iv_img);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addDataHelper(data);
            }

            @Override
            public void onEmptyViewClick(View emptyView) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                getData();
            }
        });
    }

    /**
     * On the first page the list is replaced only when data is non-empty, so an empty first
     * response keeps the old items on screen. On later pages an empty response marks the end. For
     * example, page 1 returns 20 items and page 2 returns none, which calls
     * finishLoadMoreWithNoMoreData. A later first-page load clears that flag again.
     */
    private void addDataHelper(List<Content> data) {
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (data != null && data.size() != 0) {
                mContentList.clear();
                mContentList.addAll(data);
            }
        } else {
            if (data != null && data.size() != 0) {
                mContentList.addAll(data);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // The null check makes this a no-op before onCreateView has run; autoRefresh ends in the
        // onRefresh listener, which resets to the first page.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
