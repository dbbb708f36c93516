/*
 * Shows a paged, pull-to-refresh list of contents for one classify id, with auto-playing video
 * rows. onViewCreated binds the adapter to the shared mContentList, loads the first page, and
 * wires refresh (back to the first page) and load-more (next page) to requestData. requestData
 * sends the shared page to the Api, parses the reply with countId and merges it into mContentList
 * before notifying the adapter. The page must be set before each requestData call, since the
 * callback reads it to choose between replacing and appending.
 */
package com.mivenix.kct.ui.special;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import android.util.Log;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.refresh_layout_loadmore_recyclerview)
public class SpecialListFragment extends BaseFragment {
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private NewsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private int contentClassifyId;
    private int countId;
    private Page page = new Page();

    public void setContentClassifyId(int contentClassifyId) {
        this.contentClassifyId = contentClassifyId;
    }

    /**
     * Both ids are kept in fields through the setters; countId is used only when parsing the
     * reply.
     */
    public static SpecialListFragment newInstance(int contentClassifyId, final int countId) {
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.setContentClassifyId(contentClassifyId);
        fragment.setCountId(countId);
        return fragment;
    }

    List<Content> mContentList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewsListAdapter(getLifecycleActivity(),mContentList);
        // RecyclerView throws if stable ids are changed once the adapter has observers, so this is
        // only set while the adapter is unattached.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        String TAG = "123";
        recyclerView.addOnScrollListener(new AutoPlayVideoScrollListener(linearLayoutManager, TAG));
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // The click position indexes straight into mContentList, the same list the adapter
                // draws from.
                Content content = mContentList.get(pos);
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        recyclerView.setAdapter(adapter);

        page.setFirstPage();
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
                page.nextPage();
                requestData();
            }
        });
    }

    private void requestData() {
        Log.i("contentClassifyId","SpecialListFragment==>requestData");
        // The helper is handed the views, list and page that this fragment also uses.
        Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new RefreshCallbackHellper(mRefreshLayout,recyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String result) {
                List<Content> list = JsonParser.listSpecialContentsByContentClassifyId(result,countId);
                // On the first page, a null or empty result leaves the current items in place.
                // Resetting the no-more-data flag lets load-more work again after an earlier page
                // ran out.
                if (page.isFirstPage()) {
                    mRefreshLayout.setNoMoreData(false);
                    if (list != null && list.size() != 0) {
                        mContentList.clear();
                        mContentList.addAll(list);
                    }
                } else {
                    // For example, if page 3 returns nothing, load-more is closed with
                    // no-more-data until the next first-page refresh.
                    if (list == null || list.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmptyViewClick(View view) {
                page.setPageNo(0);
                requestData();
            }

        });
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playback started by the auto-play scroll listener when the fragment goes away.
        GSYVideoManager.releaseAllVideos();
    }
}
