/*
 * Shows a paged list of videos for one column, with pull-to-refresh, load-more, retry and autoplay
 * while scrolling, and records how long the column stays on screen for analytics. newInstance puts
 * the id and name into the arguments, and onViewCreated reads them back before init wires the
 * views and the first page loads. getVideoListData sends the shared Page object to
 * Api.getVideoList, and SmartRefreshHelp merges each result into mVideoList, which the adapter
 * also holds. The lifecycle callbacks pause or release GSYVideoManager playback and pass
 * visibility changes to the show-time recorder.
 */
package com.mivenix.kct.ui.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.VideoTopEvent;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.ScrollCalculatorHelper;
import com.mivenix.kct.ui.video.adapter.VideoListAdapter;
import com.mivenix.kct.utils.FragmentShowTimeRecorder;
import com.mivenix.kct.view.ItemDivider;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频列表fragment
 */
public class VideoListFragment extends BaseFragment {

    private final static String TAG = "VideoListFragment";

    private int column_id;

    private String columnName;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private boolean visibleToUser = false;
    /**
     * The refresh, load-more, retry and top-event paths all share this one Page object; init sets
     * its page size to 20.
     */
    private Page page;

    private VideoListAdapter adapter;

    /**
     * The adapter and SmartRefreshHelp.showListData are both given this same list object, so the
     * field should keep pointing at it.
     */
    private ArrayList<Content> mVideoList = new ArrayList<>();

    /**
     * Start time in milliseconds of the current on-screen period, reset to 0 when that period is
     * reported.
     */
    private long mLastShowTime;

    private Context context;

    public void setColumnId(int column_id) {
        this.column_id = column_id;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public static VideoListFragment newInstance(int column_id, String columnName) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setColumnId(column_id);
        fragment.setColumnName(columnName);
        Bundle args = new Bundle();
        args.putInt("column_id", column_id);
        args.putString("columnName", columnName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list_fragment, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            column_id = getArguments().getInt("column_id", column_id);
            columnName = getArguments().getString("columnName", columnName);
        }
        // Created before init because init hands this single instance to both the refresh view and
        // the autoplay scroll listener.
        linearLayoutManager = new LinearLayoutManager(getContext());
        init();
        getVideoListData(true);
    }


    private void init() {
        EventBusUtil.register(this);
        page = new Page();
        page.setPageSize(20);
        context = getLifecycleActivity();
        mRefreshLayout.setLayoutManager(linearLayoutManager);

        //---------------------扩大无数据布局的顶部间距----Start---------------------------
        EmptyLayout emptyLayout = mRefreshLayout.findViewById(R.id.empty_layout);
        ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
        // If the empty layout already has margin-capable params, only their top margin changes;
        // otherwise the params are wrapped in new MarginLayoutParams that copy the width and
        // height, and the 6 dp top margin is set there.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = Utils.dip2px(requireContext(), 6);
            emptyLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.topMargin = Utils.dip2px(requireContext(), 6);
            emptyLayout.setLayoutParams(marginLayoutParams);
        }
        //---------------------扩大无数据布局的顶部间距----End-----------------------------
        adapter = new VideoListAdapter(getLifecycleActivity(), mVideoList);
        mRefreshLayout.setAdapter(adapter);

        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(context, R.drawable.item_video_divider));

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after one second whatever the request does; onSuccess also
                // calls SmartRefreshHelp.finishRefresh.
                refreshLayout.finishRefresh(1000);
                // The page is reset before the reload so that a refresh starts again from the
                // first page.
                page.setFirstPage();
                getVideoListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The page number moves forward before the request, so the request reads the next
                // page.
                page.nextPage();
                getVideoListData(false);

            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry reloads with whatever page number is current, without resetting it.
                getVideoListData(true);
            }
        });

        /**
         * Recyclerview的滑动监听，用来增加自动播放滑动事件
         */
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);
    }


    /**
     * 获取视频数据
     */

    private void getVideoListData(boolean isRefresh) {

        // Only full reloads switch the view to its loading state; load-more keeps the current rows
        // visible.
        if (isRefresh) {
            mRefreshLayout.showLoading();
        }

        Api.getVideoList(column_id, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                SmartRefreshHelp.finishRefresh(mRefreshLayout);

                // A null result from the parser becomes an empty list, so showListData always
                // receives a non-null list.
                List<Content> videoList = JsonParser.getVideoList(result);


                ArrayList<Content> tmpListData = new ArrayList<>();
                if (videoList != null) {
                    tmpListData.addAll(videoList);
                }
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, tmpListData, mVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Any error, including one during load-more, switches the whole view to the
                // network error state.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Scrolls to the top first, then starts the refresh animation on the inner SmartRefreshLayout;
     * before the view exists it does nothing.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
            mRefreshLayout.getSmartRefreshLayout().autoRefresh();
        }
    }

    //----------视频播放逻辑-----------start------------------------------
    /**
     * 全屏
     */
    private boolean mFull;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        recorder.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment pauses playback; becoming visible again does not resume it.
        if (!isVisibleToUser) {
            this.visibleToUser = false;
            GSYVideoManager.onPause();
        }
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!visibleToUser) {
            GSYVideoManager.onPause();
        }
        recorder.onResume(getView());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        recorder.onHiddenChanged(hidden);
    }

    /**
     * Starts as null, so the very first show is counted as a change.
     */
    private Boolean mLastShowToUser = null;

    private FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        // Turns show and hide changes into one analytics record for each on-screen period. A show
        // after a hide, or the first show, records the start time; repeated shows keep it. A hide
        // after a show reports the column id, name, start and end when the name is not empty, then
        // clears the start. For example, shown at 10000 ms and hidden at 25000 ms gives one record
        // covering 15 seconds.
        @Override
        protected void onFragmentShowStateChange(boolean isShow) {
            //版块数据浏览(展示中)
            if (isShow) {
                if (mLastShowToUser == null || !mLastShowToUser) {
                    mLastShowToUser = isShow;
                    mLastShowTime = System.currentTimeMillis();
                }
            } else {
                if (mLastShowToUser != null && mLastShowToUser) {
                    mLastShowToUser = isShow;
                    if (!TextUtils.isEmpty(columnName)) {
                        //版块数据浏览(资讯行为)
                        BuryingPointHelper.appColumnBrowsing(column_id, columnName, mLastShowTime, System.currentTimeMillis());
                    }
                    mLastShowTime = 0;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is used through static calls, so this releases every video it manages,
        // not only this list's.
        GSYVideoManager.releaseAllVideos();
        // init registers through EventBusUtil, and this unregisters from the default EventBus.
        EventBus.getDefault().unregister(this);
    }

    //----------视频播放逻辑-----------end------------------------------

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            Content content = adapter.getItem(position);

            OpenHandler.openContent(getLifecycleActivity(), content);
        }
    };

    @Subscribe
    public void onTopEvent(VideoTopEvent videoTopEvent) {
        if (videoTopEvent != null) {
            // The page number is set to its own value, so the current page is fetched again
            // without the loading view.
            page.setCurrentPage(page.getCurrentPage());
            getVideoListData(false);
        }
    }
}
