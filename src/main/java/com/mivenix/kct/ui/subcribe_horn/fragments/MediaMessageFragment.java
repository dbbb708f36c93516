/*
 * Shows a paged list of messages for one media channel, with a button that opens the leave-message
 * screen when the user is logged in and the login screen otherwise. onCreateView builds the views
 * and the page cursor, registers with EventBus and wires the list, then onViewCreated sends the
 * first request. Pull-to-refresh, load-more, retry and a LeaveMessageEvent of type 1 all call
 * getMediaMessageData, sharing the page cursor and the showLoading flag. Each response is parsed
 * with Gson and merged into mMessageList by showListData, and an unusable or failed response steps
 * the page back. The channel id and scroll listener must be set before the view is created.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.event.LeaveMessageEvent;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaLeaveMessageActivity;
import com.mivenix.kct.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaMessageListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.SelfMediaMessageBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class MediaMessageFragment extends BaseFragment {

    private TjMediaDetailActivity.MyScrollListener myScrollListener;
    private SmartRefreshView mRefreshLayout;
    private MediaMessageListAdapter adapter;
    private JImageView btnWriteMessage;

    /**
     * True for the first load, retry and the leave-message event, which cover the list with the
     * loading view; pull-to-refresh and load-more set it false so only the refresh header or
     * footer shows progress. The success and error callbacks read it again to decide whether to
     * hide that view.
     */
    private boolean showLoading = true;


    /**
     * Backing list handed to the adapter by reference, so showListData edits it in place and then
     * notifies the adapter instead of swapping lists.
     */
    List<SelfMediaMessageBean.DataBean.ListBean> mMessageList = new ArrayList<>();

    private Page page;

    /**
     * Channel whose messages are fetched and passed on to the leave-message screen; it stays 0
     * unless setFreChannelId runs before the first request.
     */
    private int mFreChannelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_message, container, false);
        initView(view);
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing; the matching unregister is in onDestroy, not when the view goes away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter, listeners and page already exist when the first
        // request goes out.
        loadData();
    }


    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        btnWriteMessage = view.findViewById(R.id.btn_write_message);
        btnWriteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(context, MediaLeaveMessageActivity.class).putExtra("freChannelId", mFreChannelId));
                } else {
                    startActivity(new Intent(context, UserLoginActivity.class));
                }
            }
        });
        // Created here, before initData wires the listeners, because the refresh, retry and event
        // handlers all read and move this one cursor.
        page = new Page();
    }

    public void loadData() {
        getMediaMessageData();
    }

    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(manager);
        adapter = new MediaMessageListAdapter(getContext(), mMessageList);

        mRefreshLayout.setAdapter(adapter);

        // Only a listener set before onCreateView is attached; one set later is stored but never
        // added to the recycler.
        if (null != myScrollListener) {
            mRefreshLayout.getRecyclerView().addOnScrollListener(myScrollListener);
        }

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading = false;
                page.setFirstPage();
                getMediaMessageData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading = false;
                page.nextPage();
                getMediaMessageData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                showLoading = true;
                page.setFirstPage();
                getMediaMessageData();
            }
        });
    }

    /**
     * Sends one request for the current page; callers move page first, to the first page for
     * refresh, retry and events and to the next page for load-more. An exception while starting
     * the request is only printed.
     */
    private void getMediaMessageData() {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }

        try {
            MediaSubApi.listSelfMediaMessages(mFreChannelId, page, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String jsonObject) {

                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    // The refresh header is finished whether or not the body parses; onFinished
                    // also ends refresh and load-more for every outcome.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);

                    boolean loaded = false;
                    try {
                        SelfMediaMessageBean myselfSubBean = new Gson().fromJson(jsonObject, SelfMediaMessageBean.class);
                        // Only suc == 1 with a data object counts as loaded; a null bean, another
                        // suc value, null data or a parse exception leaves loaded false.
                        if (null != myselfSubBean && myselfSubBean.getSuc() == 1) {
                            SelfMediaMessageBean.DataBean dataBean = myselfSubBean.getData();
                            if (null != dataBean) {

                                List<SelfMediaMessageBean.DataBean.ListBean> newList = dataBean.getList();
                                loaded = true;

                                // A null list still counts as loaded, because showListData treats
                                // it like an empty page.
                                showListData(mRefreshLayout, page, adapter, newList, mMessageList, dataBean.getCount());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!loaded && null != page) {
                        // Steps the page back so that the next load-more asks for this page again.
                        page.rollBackPage();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure also undoes the page step, then switches to the net-error
                    // view, whose retry listener reloads from the first page.
                    if (null != page) {
                        page.rollBackPage();
                    }
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    mRefreshLayout.showNetError();

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Merges one page into mList: the first page replaces the contents, later pages append. For
     * example, with a page size of 20, a later page whose response total is 15 is appended and
     * load-more is closed; an empty later page only closes load-more and leaves the list as it
     * was.
     */
    public void showListData(SmartRefreshView mRefreshLayout, Page page,
                             RecyclerView.Adapter adapter, List<SelfMediaMessageBean.DataBean.ListBean> newList, List<SelfMediaMessageBean.DataBean.ListBean> mList, int total) {
        if (page.isFirstPage()) {
            // Clearing the no-more-data flag lets load-more work again after an earlier page
            // closed it.
            mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
            // An empty first page clears the old rows before showing the empty view, so stale
            // messages do not reappear.
            if (null == newList || newList.size() == 0) {
                mList.clear();
                mRefreshLayout.showNoData();
            } else {
                mRefreshLayout.hideLoading();
                mList.clear();
                mList.addAll(newList);
                mRefreshLayout.finishRefresh();
            }

        } else {
            int count = mList.size();
            if (null == newList || newList.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();

            } else {
                // total is the count field from the response, compared with the page size rather
                // than with the number of rows received.
                if (total < page.getPageSize()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mList.addAll(newList);
            }
        }
        // Called on every path, the empty ones included, because mList may have been cleared.
        adapter.notifyDataSetChanged();
    }


    /**
     * Must be called before onCreateView to take effect, since initData attaches the listener only
     * once.
     */
    public void setMyScrollListener(TjMediaDetailActivity.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    public void setFreChannelId(int mFreChannelId) {
        this.mFreChannelId = mFreChannelId;
    }

    /**
     * Only events of type 1 reload; the list goes back to the first page behind the full loading
     * view, as on retry.
     */
    @Subscribe
    public void refreshMessage(LeaveMessageEvent leaveMessageEvent) {
        if (leaveMessageEvent.type == 1) {
            showLoading = true;
            page.setFirstPage();
            getMediaMessageData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
