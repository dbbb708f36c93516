/*
 * Lists the media channels returned by the my-subscribe request in a single list, with load-more
 * turned off. initEventAndData builds the list, sends the first request at once, then wires
 * refresh and retry and subscribes to the follow-refresh event, each of which calls
 * getMySubscribeSelfMedia again. That method goes through BaseAuthTokenApi with an
 * AuthTokenObserver, replaces the list on a non-empty reply and otherwise shows the no-data or
 * failed view.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaTabMySubListBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;

import java.util.ArrayList;
import java.util.List;

public class MediaMoreMyFollowListFragment extends JBaseFragment {
    protected SmartRefreshView mRefreshLayout;
    private RelativeLayout loading_layout;
    private BaseBinderAdapter mAdapter;
    private Page page = new Page(20);
    private List<Object> mList = new ArrayList<>();
    private Page mPageMySub = new Page();

    /**
     * Takes no arguments, so nothing has to be set before the fragment is shown.
     */
    public static MediaMoreMyFollowListFragment newInstance() {
        MediaMoreMyFollowListFragment fragment = new MediaMoreMyFollowListFragment();
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        initview();
        // The first request goes out during setup, before the listeners are attached; later
        // reloads come from refresh, retry and the follow event.
        getMySubscribeSelfMedia();
        initclick();
        event();
    }


    private void initview() {
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        // With load-more off, reloads come only from refresh, retry and the event, and each one
        // replaces the whole list.
        mRefreshLayout.setLoadMoreEnabled(false);

        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(MediaSubChannelBean.class, new MediaTabMySubListBinder());

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        // The full-screen loading layout covers the list until the first response.
        loading_layout.setVisibility(View.VISIBLE);

    }

    public void getMySubscribeSelfMedia() {
        BaseAuthTokenApi.getMySubscribeSelfMedia(mPageMySub, new AuthTokenObserver() {

            @Override
            public void onSuccess(String result) {
                // A non-empty reply replaces mList wholesale; a null or empty one shows the
                // no-data view and leaves the old rows in mList.
                List<MediaSubChannelBean> listBeans = MediaSubJsonParser.listSelfMediaFreChannel(result);
                if (null != listBeans && !listBeans.isEmpty()) {
                    mRefreshLayout.hideLoading();
                    if (null != mList) {
                        mList.clear();
                    }
                    mList.addAll(listBeans);
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.showNoData();
                }
                // Hidden after every successful reply, empty or not.
                loading_layout.setVisibility(View.GONE);
            }

            /**
             * token 失效时不显示加载失败
             */
            @Override
            public void onFailure(Throwable e) {
                if (e instanceof TokenExpirationException) {
                    return;
                }
                // Other failures show the error view, whose retry listener sends the request
                // again, and close any open refresh or load-more.
                mRefreshLayout.showDataFailed();
                loading_layout.setVisibility(View.GONE);
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            // Ends the refresh header once the request completes.
            @Override
            public void onComplete() {
                mRefreshLayout.finishRefreshAndLoadMore();

            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_media_more_my_follow_list;
    }

    private void initclick() {

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                getMySubscribeSelfMedia();
            }
        });
    }

    /**
     * Listens for the same REFRESH_MEDIA_SUB_FOLLOW event as the category list, so one posted
     * event refreshes both lists.
     */
    private void event() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        page.setFirstPage();
                        getMySubscribeSelfMedia();
                    }
                });

    }
}
