/*
 * Lists live topics in a SmartRefreshView that supports pull-to-refresh and load-more, and opens
 * the tapped item through OpenHandler. initEventAndData connects the back button, the adapter and
 * the refresh, load-more and retry listeners to one page object, then loads the first page behind
 * a loading view. Each load replaces the list when it is page one and adds to it otherwise, and
 * the callback decides whether more data remains. The lifecycle and comment interface methods have
 * empty bodies.
 */
package com.mivenix.kct.ui.liveroom;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.OnLifeCycleChangeListener;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.liveroom.interfaces.CommentListener;
import com.mivenix.kct.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class LiveTopicListActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener,DialogFragmentDataImp {

    @ViewInject(R.id.smart_refresh_view)
    private SmartRefreshView smartRefreshView;
    @ViewInject(R.id.toolbar_back)
    private JImageView toolbarBack;

    private NewsListAdapter adapter;
    /**
     * The adapter was given this list, so it is only changed in place. A tapped position therefore
     * indexes the same items the adapter shows.
     */
    private List<Content> mContentList = new ArrayList<>();
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        setOnLifeCycleChangeListener(this);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter=new NewsListAdapter(this,mContentList);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Content item=mContentList.get(position);
                OpenHandler.openContent(getContext(),item);
            }
        });
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                // Retry comes from the error view. It shows the loading state again and starts
                // over from the first page.
                smartRefreshView.showLoading();
                loadData();
            }
        });
        page.setFirstPage();
        smartRefreshView.showLoading();
        loadData();
    }

    private void loadData(){
        Api.getListTopicLiveListForJimu(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> listDate = JsonParser.getLiveTopicListForJimu(result);
                // A null result is treated the same as an empty one.
                int size=listDate==null?0:listDate.size();
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    // A new first page reopens load-more, even if an earlier load reached the end.
                    smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                    // An empty first page clears the old items and shows the no-data view instead
                    // of the stale list.
                    if (size==0) {
                        mContentList.clear();
                        if(smartRefreshView!=null){
                            smartRefreshView.showNoData();
                        }
                    } else {
                        smartRefreshView.hideLoading();
                        mContentList.clear();
                        mContentList.addAll(listDate);
                    }
                } else {
                    if(size==0) {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    }else{
                        // A short page means the end of the data. For example, if the page size is
                        // 20 and 12 items arrive, those 12 are added and load-more is turned off.
                        if (size<page.getPageSize()){
                            smartRefreshView.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefreshView.finishLoadMore();
                        }
                        mContentList.addAll(listDate);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    smartRefreshView.hideLoading();
                    smartRefreshView.showNetError();
                    smartRefreshView.finishRefresh();
                } else {
                    // Undoes the nextPage call from onLoadMore, so the next load-more asks for the
                    // same page again.
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }
            // Cancellation does nothing, so any refresh or load-more animation in progress is not
            // ended here.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_topic_list;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    @Override
    public void onLifeCycleCreate() {

    }

    @Override
    public void onLifeCycleStart() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCyclePause() {

    }

    @Override
    public void onLifeCycleStop() {

    }

    @Override
    public void onLifeCycleDestroy() {

    }

    @Override
    public void commentListener(int commentnum) {

    }

    @Override
    public void showMessage(String message) {

    }
}
