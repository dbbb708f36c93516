/*
 * Shows keyword search results as a paged pull-to-refresh list drawn by NewsListAdapter, and
 * tapping a row opens that content. The adapter is built over mContentList, and each response is
 * parsed into Content items and handed to SmartRefreshHelp.showListData together with page and
 * that list. Pull-to-refresh and retry restart from the first page, load-more advances it, and a
 * failed later page is rolled back. First-page result counts and item clicks are reported through
 * QianChuanBPHelper with a fixed label and the keyword.
 */
package com.mivenix.kct.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class SearchSpecialFrament extends BaseFragment {
    private SmartRefreshView mRefreshLayout;
    /**
     * Created in initView, which must run before loadData sends the first request.
     */
    private Page page;//用于分页
    private NewsListAdapter adapter;

    /**
     * The same list object is handed to the adapter constructor, and the item click handler reads
     * it by position.
     */
    List<Content> mContentList = new ArrayList<>();

    private boolean showLoading = true;
    /**
     * Search keyword from setTitle; it must be set before onCreateView starts the first request.
     */
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search_info, container, false);
        initView(rootView);
        // The request goes out before initData builds the adapter, and the success handler passes
        // adapter on, so it relies on initData having run by the time the response is delivered.
        loadData();
        initData();
        return rootView;
    }

    public void initView(View rootView) {
        this.mRefreshLayout = (SmartRefreshView) rootView.findViewById(R.id.smart_refresh_layout);
        this.page = new Page();
    }

    public void loadData(){
        getSearchResultData();
    }

    public void initData(){
        //初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(layoutManager);

        // 设置播放view
        AutoPlayVideoScrollListener autoPlayScrollListener = new AutoPlayVideoScrollListener(layoutManager, "123");
        this.mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayScrollListener);

        this.adapter = new NewsListAdapter(getContext(), this.mContentList);
        mRefreshLayout.setAdapter(this.adapter);//数据设置

        //上下拉刷新视图
        this.mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading = false;
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; onError rolls it back if that page fails.
                page.nextPage();
                showLoading = false;
                getSearchResultData();
            }
        });

        this.mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });

        //配置相关的点击事件
        this.adapter.setmOnItemClickListener((view, position) -> {
                //查询当前的内容物
                Content content = mContentList.get(position);
                // Position indexes mContentList, the list the adapter was built over.
                OpenHandler.openContent(getContext(), content);
        });
        this.adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> map) {
                // Values are taken from the click map by fixed keys and cast; title is read at
                // click time.
                QianChuanBPHelper.searchKeywordResultClick("专题", (Integer)map.get("newsId"), (String)map.get("newsName"),
                        (Integer)map.get("contentId"), (Integer)map.get("contentType"), (Integer)map.get("authorId"), (String)map.get("authorName"),
                        title);
            }
        });
    }
    /**
     * Holds the most recent parsed page and is replaced on every successful response.
     */
    private List<Content> contents = new ArrayList<>();
    private void getSearchResultData() {
        if(showLoading) {mRefreshLayout.showLoading();}
        Api.searchContentFM(title, page, 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(showLoading)mRefreshLayout.hideLoading();
                contents = JsonParser.searchContent(result, title);
                if (page.isFirstPage()){
                    // A null parse result is reported as 0 items; onError reports -1 for a failed
                    // first page.
                    qianchuanBP(contents == null ? 0:contents.size());
                }
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()){
                    qianchuanBP(-1);
                }
                if(showLoading)mRefreshLayout.hideLoading();
                // A failed first page ends the refresh and shows the network error view, whose
                // retry restarts from page one; a failed later page is stepped back so the next
                // load-more repeats it.
                if (page != null) {
                    if (page.isFirstPage()) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.showNetError();
                    } else {
                        page.rollBackPage();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Losing visibility releases every GSY player, not only those in this list.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Reports the result count with a fixed label and the current title; -1 marks a failed first
     * page.
     */
    private void qianchuanBP(int count){
        QianChuanBPHelper.searchKeywordResultShow("专题", title, count);
    }

}
