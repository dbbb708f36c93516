/*
 * Lists replies to the current user's comments with pull-to-refresh and load-more paging. initView
 * captures the user, creates a fresh Page and wires the refresh listeners, then loadData sends the
 * user id and that Page to Api.respondToMyComments. The listeners move the shared Page before each
 * request, and the response handler reads it again to decide whether to replace or append to
 * mContentList, which the adapter displays.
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

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.ReplyCommentBean;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.user.adapter.UserReplyAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论
 */
public class ReplyCommentFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private UserReplyAdapter adapter;
    private Page page;
    private User user;

    /**
     * Mutated in place and never reassigned, because the same list instance is handed to the
     * adapter and to RefreshCallbackHellper.
     */
    private List<ReplyCommentBean.DataBean.CommentArrayBean> mContentList = new ArrayList<>();
    LinearLayout layout_no_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reply_comment, container, false);
        initView(root);
        loadData();

        // The adapter is created after the first loadData call; onRefreshSuccess calls
        // adapter.notifyDataSetChanged, so it depends on the response arriving after this
        // assignment.
        adapter = new UserReplyAdapter(getContext(), mContentList);
        recyclerView.setAdapter(adapter);
        return root;
    }

    private void initView(View view){
        user = User.getInstance();
        page = new Page();

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        layout_no_data = view.findViewById(R.id.layout_no_data);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh rewinds the shared Page before loading, so the handler takes the
                // first-page branch.
                page.setFirstPage();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the Page before the request; the handler then treats the result as an
                // append.
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {
        Api.respondToMyComments(user.getUserId(), page, new RefreshCallbackHellper(refreshLayout,recyclerView,layout_no_data,mContentList,page){
            @Override
            public void onRefreshSuccess(String data) {
                ReplyCommentBean replyCommentBean = new Gson().fromJson(data, ReplyCommentBean.class);
                // Only a response with suc equal to 1 and non-null data changes the list; anything
                // else leaves the current items as they are.
                if (replyCommentBean.getSuc() == 1) {
                    if (replyCommentBean.getData() != null){
                        List<ReplyCommentBean.DataBean.CommentArrayBean> commentArrayBeans = replyCommentBean.getData().getCommentArray();
                        // On the first page the no-more-data state is cleared, and the list is
                        // replaced only when the page has items, so an empty first page keeps the
                        // previous items.
                        if (page.isFirstPage()){
                            refreshLayout.setNoMoreData(false);
                            if (commentArrayBeans != null && commentArrayBeans.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(commentArrayBeans);
                            }
                        }else {
                            // An empty later page marks the end so no further load-more is
                            // offered; a non-empty one is appended after the existing items.
                            if (commentArrayBeans == null || commentArrayBeans.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                mContentList.addAll(commentArrayBeans);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Retry from the empty view resets the page number to 0 directly rather than
                // through setFirstPage.
                page.setPageNo(0);
                loadData();
            }
        });
    }
}
