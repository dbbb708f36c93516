/*
 * Shows a list of pushed news for the user's located city in a pull-to-refresh RecyclerView, with
 * a weather header above it. Every load goes through requestData. It asks WeatherHelper for the
 * weather and fetches news from Api.contentPushList only when onLocation delivers a city. The
 * refresh, load-more, retry and event-bus paths therefore all share page, mCity and mContentList.
 * Each result either replaces or extends mContentList, depending on whether page is on its first
 * page. Scrolling releases a list video once it leaves the screen, and a FragmentShowTimeRecorder
 * reports how long the list was visible, together with the city.
 */
package com.mivenix.kct.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.PlayAudioEvent;
import com.mivenix.kct.event.RefreshNewsListFragmentEvent;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.WeatherHelper;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.home.HomeFloorActivity;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.news.listeners.NewsRecyclerListener;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.mivenix.kct.ui.viewholder.WeatherViewHolder;
import com.mivenix.kct.utils.FragmentShowTimeRecorder;
import com.mivenix.kct.view.HomePageRefreshHeader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 同一推送
 */
@ContentView(R.layout.fragment_local_news_list)
public class LocalNewsListFragment extends BaseFragment {
    /**
     * Starts at -1. The audio event observer matches events against it, and the browsing report
     * sends it.
     */
    private int columnId = -1;
    private NewsListAdapter adapter;
    /**
     * Paging cursor shared by every load path. It is reset to the first page before a full reload,
     * advanced for load-more, and rolled back by onError when a request fails.
     */
    private Page page = new Page();
    @ViewInject(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @ViewInject(R.id.custom_smart_recycler_view)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.custom_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @ViewInject(R.id.two_header)
    private TwoLevelHeader mTwoLevelHeader;
    LinearLayoutManager linearLayoutManager;
    boolean mFull = false;

    /**
     * Handed to NewsListAdapter by reference and changed only in place, so the adapter sees each
     * clear or append once notifyDataSetChanged is called.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * Only attached in onViewCreated, so it must be set before the view is created or it is never
     * used.
     */
    private CompositeFragment.MyScrollListener myScrollListener;

    public void setMyScrollListener(CompositeFragment.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    /**
     * @return 获取实例
     */
    public static LocalNewsListFragment newInstance() {
        LocalNewsListFragment newsListFragment = new LocalNewsListFragment();
        return newsListFragment;
    }

    /**
     * When the fragment stops being visible to the user, all GSY videos are stopped; the hint is
     * also forwarded to the show-time recorder.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        recorder.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        recorder.onResume(getView());
    }

    /**
     * 顶部 weather
     */
    @ViewInject(R.id.weather_header_layout)
    private View weatherHeaderView;
    private WeatherViewHolder weatherViewHolder;
    /**
     * Created lazily by requestData and dropped in onDestroyView, so a recreated view gets a new
     * helper bound to its own header view.
     */
    private WeatherHelper weatherHelper;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 20 items per page, so the second page adds items 21 to 40.
        page.setPageSize(20);

        weatherViewHolder = new WeatherViewHolder(weatherHeaderView, requireContext());

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewsListAdapter(getContext(), mContentList);
        // setHasStableIds throws once the adapter has observers, which is why it is set before
        // setAdapter attaches the adapter.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).
                setSupportsChangeAnimations(false);
        // Together with the line above, this turns off change animations, so the full-list
        // notifyDataSetChanged calls redraw rows in place instead of fading them.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mContentList directly, which is the same list the adapter was
                // built on.
                Content content = mContentList.get(position);
                OpenHandler.openContent(getContext(), content);
            }
        });
        // Optional outer listener, added only if setMyScrollListener was called before this point.
        if (myScrollListener != null) mRecyclerView.addOnScrollListener(myScrollListener);
        //播放时判断滑动的状态
        AutoPlayVideoScrollListener mVideoListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRecyclerView.addOnScrollListener(mVideoListener);

        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after four seconds even if no news request is made, because
                // news is only requested from the location callback; onFinished closes it sooner
                // when a request ends.
                refreshlayout.finishRefresh(4000);
                page.setFirstPage();
                requestData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(4000);
                // The page is advanced before the request; onError rolls it back, so a failed
                // load-more asks for the same page next time.
                page.nextPage();
                requestData();
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry always restarts from page one.
                mEmptyLayout.setEmptyStatus(1);
                page.setFirstPage();
                requestData();
            }
        });
        // NewsRecyclerListener is told about views the RecyclerView recycles.
        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Computes the visible range used to decide whether the playing list video has
                // scrolled off. Example: rows 3 to 8 are visible and the VideoPlayerViewHolder.TAG
                // player is at position 10; since 10 > 8, all videos are released unless the
                // player is in full screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;

                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //滑出屏幕上方或下方
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // 释放资源之后还要刷新UI才能消失播放图标
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
        // Reloads the home audio list only when the event's column id equals this fragment's
        // columnId. Observing with getViewLifecycleOwner removes the observer together with the
        // view.
        LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
            @Override
            public void onChanged(PlayAudioEvent event) {
                int columnId = event.getColumnId();
                if (LocalNewsListFragment.this.columnId == columnId) {
                    AudioPlayerHelper.getHomeAudioList(context, LocalNewsListFragment.this.columnId, true);
                }
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        if (event != null) {
                            int subId = event.getSubId();
                            // A subId of 0 is ignored. Any other subId reloads from page one.
                            if (subId != 0) {
                                page.setFirstPage();
                                requestData();
                            }
                        }
                    }
                });

        mTwoLevelHeader.setRefreshHeader(new HomePageRefreshHeader(requireContext()));
        // Opening the second level starts HomeFloorActivity with request code 1212. Returning true
        // keeps the header in its two-level state until onActivityResult sees that code and calls
        // finishTwoLevel.
        mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                startActivityForResult(new Intent(context, HomeFloorActivity.class), 1212);
                return true;
            }
        });
        mTwoLevelHeader.setFloorRate(1.7f);


        // First load on view creation: status 1 on the empty layout, then page one.
        mEmptyLayout.setEmptyStatus(1);
        page.setFirstPage();
        requestData();


        // Action 1 reloads from page one; any other action is ignored.
        LiveEventBus.get(RefreshNewsListFragmentEvent.REFRESH_NEW_LIST, RefreshNewsListFragmentEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<RefreshNewsListFragmentEvent>() {
                    @Override
                    public void onChanged(RefreshNewsListFragmentEvent event) {
                        if (event != null) {
                            int action = event.getAction();
                            if (action == 1) {
                                page.setFirstPage();
                                requestData();
                            }
                        }
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mFull is true only in landscape.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    private String mCity;

    /**
     * Every reload goes through the weather helper. loadWeather runs on each call, and news is
     * fetched only from onLocation. mCity is stored before requestNews, so both the request and
     * the browsing report use the latest city.
     */
    private void requestData() {
        if (weatherHelper == null) {
            weatherHelper = new WeatherHelper(requireContext(), weatherHeaderView) {
                @Override
                public void onLocation(String city) {
                    super.onLocation(city);
                    mCity = city;

                    requestNews();
                }
            };
        }
        weatherHelper.loadWeather();
    }


    private void requestNews() {
        // The callback below reads page at the time the response arrives, not when the request was
        // made.
        Api.contentPushList(page, mCity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                final List<Content> contentsList = JsonParser.getColumnHomePageData2(result);
                // On page one the list is cleared before anything is appended, even if the result
                // is empty, so refresh replaces the rows and load-more extends them. Example: a
                // second page of 20 items grows the list from 20 rows to 40.
                if (page.isFirstPage()) mContentList.clear();
                if (contentsList != null && !contentsList.isEmpty()) {
                    mEmptyLayout.hideAllView();
                    mContentList.addAll(contentsList);
                    adapter.notifyDataSetChanged();
                    // The adapter is told at once, and again 300 ms later.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 300);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // An empty page one leaves the list already cleared, so the list is hidden and
                    // the empty layout shows status 3; the delayed notify lets the adapter drop
                    // the cleared rows. An empty later page instead marks the footer as having no
                    // more data.
                    if (page.isFirstPage()) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyLayout.setEmptyStatus(3);
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed page one with no news shown yet shows the network error with its retry;
                // a failed later page is rolled back, so the next load-more asks for it again.
                if (page.isFirstPage() && mContentList.isEmpty()) mEmptyLayout.setEmptyStatus(2);
                // onError runs on a failure of any page, so after a failed page one the cursor
                // moves back from the first page too.
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after either success or error. Both finish calls are made because the same
                // callback serves refresh and load-more.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weatherHelper != null) weatherHelper.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released and nulled here, so the next requestData after the view is
        // recreated builds a fresh one.
        if (weatherHelper != null) weatherHelper.onDestroy();
        weatherHelper = null;
    }

    /**
     * 刷新 list
     */
    public void refresh() {
        if (mSmartRefreshLayout != null) {
            // Scrolls to the top and starts the header's refresh animation, which runs the
            // onRefresh listener and so reloads page one.
            mRecyclerView.scrollToPosition(0);
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Reloads page one directly, without the pull-down animation.
     */
    public void refreshData() {
        page.setFirstPage();
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1212) {
            if (mTwoLevelHeader != null) {
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }

    /**
     * Only transitions count: a repeated show keeps the first start time, and a hide is reported
     * only after a show. The report sends the column, city, start and end millis to
     * BuryingPointHelper and is skipped while the city is still unknown. The start time is cleared
     * in either case.
     */
    private FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean showing) {
            if (showing) {
                if (mLastShowToUser == null || !mLastShowToUser) {
                    mLastShowToUser = showing;
                    // 记录埋点信息
                    mLastShowTime = System.currentTimeMillis();
                }
            } else if (mLastShowToUser != null && mLastShowToUser) {
                mLastShowToUser = showing;
                // 记录埋点信息
                if (!TextUtils.isEmpty(mCity)) {
                    BuryingPointHelper.appColumnBrowsing(columnId,
                            mCity, mLastShowTime, System.currentTimeMillis());
                }
                mLastShowTime = 0;
            }
        }
    };
    /**
     * null until the first change, so the first show always starts timing.
     */
    private Boolean mLastShowToUser = null;
    private long mLastShowTime;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player and tells the recorder the fragment has left the
        // foreground.
        GSYVideoManager.onPause();
        recorder.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager when the fragment itself is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
