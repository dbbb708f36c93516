/*
 * Lists comments the current user has posted, with pull-to-refresh and load-more paging, and opens
 * the commented content when an item is tapped. initView sets up the user reference, a fresh Page,
 * the adapter over mContentList and all listeners before onCreateView calls loadData, so the
 * response handler finds the adapter ready. loadData sends the user id and the shared Page to
 * Api.listSelfReleasedComments; the handler reads the same Page to choose between replacing and
 * appending items in mContentList.
 */
package com.mivenix.kct.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SendCommentBean;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.user.adapter.SendCommentAdapter;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布评论
 */
public class SendCommentFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private SendCommentAdapter adapter;
    private Page page;
    private User user;
    boolean isRefresh = false;

    /**
     * The single list instance is shared by the adapter, the click listener and
     * RefreshCallbackHellper, so it is only cleared and appended to, never reassigned.
     */
    private List<SendCommentBean.DataBean.JsonArrayBean> mContentList = new ArrayList<>();
    LinearLayout layout_no_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_send_comment, container, false);

        initView(root);
        loadData();
        return root;
    }

    private void initView(View view) {
        user = User.getInstance();
        page = new Page();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layout_no_data = view.findViewById(R.id.layout_no_data);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SendCommentAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickItemListion(new SendCommentAdapter.OnClickListion() {
            @Override
            public void setOnClickListion(View view, int pos) {
                Content content = new Content();
                content.setId(mContentList.get(pos).getContentJson().getContentId());
                content.setContentId(mContentList.get(pos).getContentJson().getcId());
                content.setContentType(mContentList.get(pos).getContentJson().getContentType());
                content.setSpecialType(mContentList.get(pos).getContentJson().getIsSpecial());
                content.setAcrossVertical(mContentList.get(pos).getContentJson().getAcrossVertical());
                content.setDisplayType(mContentList.get(pos).getContentJson().getDisplayType());
                // Hands the assembled Content to OpenHandler together with the context field
                // inherited from BaseFragment.
                OpenHandler.openContent(context, content);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) schedules the refresh indicator to close after 1000 ms
                // whatever the request's outcome; the Page is then rewound so the handler takes
                // the first-page branch.
                refreshLayout.finishRefresh(1000);
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Likewise the load-more indicator is closed after 1000 ms, and the Page advances
                // before the request so the result is appended.
                refreshLayout.finishLoadMore(1000);
                page.nextPage();
                loadData();
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            page.setFirstPage();
            loadData();
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            page.nextPage();
            loadData();
        }
    };

    /*加载数据  */
    private void loadData() {
        Api.listSelfReleasedComments(user.getUserId(), page, new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page){
            @Override
            public void onRefreshSuccess(String data) {
                SendCommentBean sendCommentBean = new Gson().fromJson(data, SendCommentBean.class);
                // The list changes only when suc is 1 and the response carries a jsonArray;
                // otherwise the current items stay.
                if (sendCommentBean.getSuc() == 1) {
                    if (sendCommentBean.getData().getJsonArray() != null) {
                        List<SendCommentBean.DataBean.JsonArrayBean> jsonArray = sendCommentBean.getData().getJsonArray();
                        // A first page clears the no-more-data state and replaces the items only
                        // if it is non-empty, so an empty first page keeps what was shown.
                        if (page.isFirstPage()){
                            mRefreshLayout.setNoMoreData(false);
                            if (jsonArray != null && jsonArray.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(jsonArray);
                            }
                        }else {
                            // An empty later page marks the end of the list; for example, after
                            // the first two pages return items, an empty third page triggers
                            // finishLoadMoreWithNoMoreData and adds nothing.
                            if (jsonArray == null || jsonArray.size() == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mContentList.addAll(jsonArray);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Retry from the empty view sets the page number to 0 directly, not through
                // setFirstPage, then reloads.
                page.setPageNo(0);
                loadData();
            }
        });
    }
}
