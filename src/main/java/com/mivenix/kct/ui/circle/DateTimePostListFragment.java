/*
 * Lists posts for a given member id, either within one circle or across all circles, in a
 * refreshable paged list. newInstance stores the circle and member ids in the arguments, onCreate
 * reads them back, and requestData picks the request by whether the circle id is -1. Both requests
 * share one callback field, which checks the shared Page to decide whether a response replaces the
 * list, appends to it, or ends loading.
 */
package com.mivenix.kct.ui.circle;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.circle.adapter.PostHomePageAdapter;
import com.mivenix.kct.ui.circle.bean.Post;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.post_fragment_date_time_post)
public class DateTimePostListFragment extends BaseFragment {
    private static final String KEY_CIRCLE_ID = "circle_id";
    private static final String KEY_MEMBER_ID = "member_id";

    private int circleId;
    private int memberId;

    @ViewInject(R.id.smartRefreshView)
    SmartRefreshView mSmartRefreshView;
    PostHomePageAdapter adapter;

    private Page page = new Page();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments neither field is set, so circleId stays 0 rather than -1 and the
        // per-circle request is used.
        if (bundle != null) {
            // A missing circle id reads as -1, the value that selects the all-circles request; a
            // missing member id reads as 0.
            circleId = bundle.getInt(KEY_CIRCLE_ID, -1);
            memberId = bundle.getInt(KEY_MEMBER_ID, 0);
        }
    }

    /**
     * Passing -1 as circleId asks for posts from every circle; any other value is sent with the
     * per-circle request.
     */
    public static DateTimePostListFragment newInstance(int circleId, int memberId) {
        DateTimePostListFragment fragment = new DateTimePostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CIRCLE_ID, circleId);
        bundle.putInt(KEY_MEMBER_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PostHomePageAdapter();
        mSmartRefreshView.setAdapter(adapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        if (circleId == -1) {
            requestDataAll();
        } else {
            requestDataByCircle();
        }
    }

    /**
     * One instance serves every request, so it cannot tell which page a response belongs to and
     * reads the page at arrival time instead.
     */
    private final Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            List<Post> postList = JsonParser.listMyPostOfCircle(result);
            if (page.isFirstPage()) {
                mSmartRefreshView.finishRefresh();
                if (postList == null || postList.isEmpty()) {
                    mSmartRefreshView.showNoData();
                } else mSmartRefreshView.hideLoading();
                // Page one's result goes to the adapter even when it is null or empty, after the
                // no-data view has been shown.
                adapter.setPostList(postList);
            } else {
                if (postList == null || postList.isEmpty()) {
                    // An empty later page is not passed to the adapter; the layout is told there
                    // is nothing more to load.
                    mSmartRefreshView.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshView.finishLoadMore();
                    adapter.addPostList(postList);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (page.isFirstPage()) {
                mSmartRefreshView.showNetError();
                mSmartRefreshView.finishRefresh();
            } else {
                // Stepping back after a failed later page makes the next load-more request that
                // page again.
                page.rollBackPage();
                mSmartRefreshView.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    private void requestDataAll() {
        Api.listTAPostOfCircle(memberId, page, callback);
    }

    private void requestDataByCircle() {
        Api.listTAPostOfCircle(circleId, memberId, page, callback);
    }

}
