/*
 * Shows the main circle feed: a refreshable list whose adapter holds a set of circles and a paged
 * list of posts, plus a two-level pull header that opens HomeFloorActivity. onViewCreated builds
 * the list, listeners and header and starts the first load. requestData fetches circles only on
 * page one and fetches posts for every page, both against the shared Page. The fragment is
 * registered with EventBus from onAttach to onDetach so PostTopEvent reaches the adapter. A host
 * can call refresh to jump to the top and reload, or set a scroll listener that is attached once
 * the view exists.
 */
package com.mivenix.kct.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.circle.adapter.CircleMainAdapter;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.event.PostTopEvent;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.home.HomeFloorActivity;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.circle_fragment_main)
public class CircleMainFragment extends BaseFragment {

    /**
     * Only attached in onViewCreated, so it has to be set before the view is created; setting it
     * later does not reach the current list.
     */
    private CompositeFragment.MyScrollListener myScrollListener;

    @ViewInject(R.id.smartRefreshView)
    private HomeFloorSmartRefreshView mSmartRefreshView;

    @ViewInject(R.id.fabAdd)
    FloatingActionButton fabAdd;

    private RecyclerView mRecyclerView;
    private TwoLevelHeader mTwoLevelHeader;
    private CircleMainAdapter adapter;

    private Page page = new Page();

    public void setMyScrollListener(CompositeFragment.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the circle detail screen, no circle id is passed to the publish screen here.
        fabAdd.setOnClickListener(v -> OpenHandler.openPostPublish(requireContext()));
        adapter = new CircleMainAdapter();
        mSmartRefreshView.hideLine();
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mSmartRefreshView.setAdapter(adapter);
        mSmartRefreshView.setOnRefreshListener(new HomeFloorSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new HomeFloorSmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        mRecyclerView = mSmartRefreshView.getRecyclerView();
        if (myScrollListener != null)
            mRecyclerView.addOnScrollListener(myScrollListener);

        mTwoLevelHeader = mSmartRefreshView.getTwoLevelHeader();
        mTwoLevelHeader.setFloorRate(1.7f);
        mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                // Request code 1212 is matched in onActivityResult, where the header is collapsed
                // once HomeFloorActivity returns, whatever its result code.
                startActivityForResult(new Intent(context, HomeFloorActivity.class), 1212);
                return true;
            }
        });
        mSmartRefreshView.showLoading();
        // Unlike the refresh and retry paths, the page is not reset before this first load.
        requestData();
    }

    private void requestData() {
        // Circles are fetched only with page one, so load-more requests posts alone and the circle
        // section keeps what the last refresh returned.
        if (page.isFirstPage()) {
            Api.listSocialCircle(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<Circle> circleList = JsonParser.listSocialCircle(result);
                    adapter.setCircleList(circleList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // This call stops only the refresh indicator; the posts callback also ends
                    // load-more, since only posts are paged.
                    mSmartRefreshView.finishRefresh();
                    mSmartRefreshView.hideLoading();
                }
            });
        }

        final boolean firstPage = page.isFirstPage();
        Api.listPostOfCircle(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A later-page response that arrives after the page was reset to one is dropped.
                if (!firstPage && page.isFirstPage()) {
                    return;
                }
                List<Post> postList = JsonParser.listMyPostOfCircle(result);
                // page is read when the request is sent. Page one replaces the posts and later
                // pages append.
                if (firstPage) {
                    adapter.setPostList(postList);
                } else {
                    adapter.addPostList(postList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page is stepped back so that the next load-more asks for it again.
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mSmartRefreshView.finishRefresh();
                mSmartRefreshView.hideLoading();
                mSmartRefreshView.finishLoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1212) {
            // 收起二楼
            if (mTwoLevelHeader != null) {
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }

    public void refresh() {
        if (mSmartRefreshView != null) {
            // Scrolling to the top first puts the list where the pull-down header is, then
            // autoRefresh starts the refresh from code.
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    @Subscribe
    public void onPostTopEvent(PostTopEvent event) {
        // The subscription starts in onAttach but the adapter is only built in onViewCreated, so
        // events that arrive before the view exists are dropped.
        if (adapter != null) {
            adapter.onPostTopEvent(event);
        }
    }

}
