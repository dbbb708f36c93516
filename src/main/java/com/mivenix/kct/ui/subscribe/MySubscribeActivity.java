/*
 * Screen that lists the user's subscribed self-media channels in a pull-to-refresh list.
 * requestData fetches them through the auth-token API and parses them into MediaSubChannelBean
 * items. Those items are rendered by the binder registered for that class. A refresh or a retry
 * runs requestData again. The time of each onResume is stored, and onStop reports a page view that
 * includes it.
 */
package com.mivenix.kct.ui.subscribe;

import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaTabMySubListBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class MySubscribeActivity extends BaseActivityByDust {

    @ViewInject(R.id.ay_my_subscribe_iv)
    ImageView ay_my_subscribe_iv;
    private BaseBinderAdapter mAdapter;
    protected SmartRefreshView mRefreshLayout;
    private Page page = new Page();
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each non-empty response.
     */
    private List<Object> mList = new ArrayList<>();
    private String TAG = "MySubscribeActivity";
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void initEventAndData() {
        page.setPageSize(20);
        initview();
        requestData();
        initclick();
    }

    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLoadMoreEnabled(false);
        mAdapter = new BaseBinderAdapter();
        // The adapter renders only items whose class has a registered binder, so mList must hold
        // MediaSubChannelBean objects.
        mAdapter.addItemBinder(MediaSubChannelBean.class, new MediaTabMySubListBinder());
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void requestData() {
        BaseAuthTokenApi.getMySubscribeSelfMedia(new AuthTokenObserver() {

            @Override
            public void onSuccess(String t) {
                Log.e(TAG,"我的关注"+t);
                List<MediaSubChannelBean> list = MediaSubJsonParser.listSelfMediaFreChannel(t);
                // A null or empty result shows the no-data view, and mList is not touched here.
                if (list == null || list.isEmpty()) {
                    mRefreshLayout.showNoData();
                } else {
                    mRefreshLayout.hideLoading();
                    if (mList!=null){
                        mList.clear();
                    }
                    mList.addAll(list);
                    // The same list object is set again and then redrawn in full.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A TokenExpirationException skips the failure view and the refresh stop in this
                // method.
                if (e instanceof TokenExpirationException)
                    return;
                mRefreshLayout.showDataFailed();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                // Stops any refresh or load-more indicator once the request has completed.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });


    }

    private void initclick() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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
        // The retry action repeats the same request.
        mRefreshLayout.setOnReTryListener(() -> requestData());
        ay_my_subscribe_iv.setOnClickListener(view -> finish());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the reported visit starts at the most recent time the screen
        // came to the foreground.
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the screen stops, so one visit can produce several reports if the user
        // leaves and returns.
        TJAppProviderImplWrap.getInstance().myPageView("订阅", "我的关注", inTime);
    }
}
