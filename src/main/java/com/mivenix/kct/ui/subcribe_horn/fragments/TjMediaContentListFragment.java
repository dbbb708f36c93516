/*
 * Shows a pull-to-refresh, paged list of mixed content items for one media id and content
 * category. initView builds the list, the typed adapter and a scroll listener. initEvent wires
 * refresh, load-more and retry to requestData, which advances or resets the shared Page and merges
 * each parsed response into mContentList. Scroll listeners pass visible positions to a
 * ScrollCalculatorHelper for video auto-play, but skip it while mFull marks landscape. All videos
 * are released when the fragment becomes invisible or is destroyed.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.graphics.Point;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanGallery;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNews;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.ScrollCalculatorHelper;
import com.mivenix.kct.view.BCRefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;

public class TjMediaContentListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;

    /**
     * This is the only list the adapter shows. A first-page response replaces it and later pages
     * are appended to it.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    /**
     * Paging cursor shared by refresh, load-more and retry. Each of them moves it before calling
     * requestData, and onError rolls it back.
     */
    private Page page = new Page();
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private LinearLayoutManager linearLayoutManager;

    private int mediaId;
    private TjMediaDetailActivity.MyScrollListener myScrollListener;

    /**
     * Last visible range written by the small-video scroll listener and read by onQuitSmallWidget
     * to decide whether the playing row is off screen.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }
    /**
     * Stays -1 unless newInstance or setContentCate sets it, and is sent as is with every request.
     */
    private int contentCate = -1;

    public void setContentCate(int contentCate) {
        this.contentCate = contentCate;
    }

    /**
     * Stores both ids in fields through the setters. They must be set before initEventAndData
     * runs, because requestData reads them.
     */
    public static TjMediaContentListFragment newInstance(int mediaId, int contentCate) {

        TjMediaContentListFragment tjNewsListFragment = new TjMediaContentListFragment();
        tjNewsListFragment.setMediaId(mediaId);
        tjNewsListFragment.setContentCate(contentCate);
        return tjNewsListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // Shows the loading view before the first request. Success, error or cancel later hides
        // it.
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {

        mRefreshLayout = findViewById(R.id.srv_refresh);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.getSmartRefreshLayout().setRefreshHeader(new BCRefreshHeader(mContext));

        mAdapter = new BaseBinderAdapter();
        // setHasStableIds throws IllegalStateException once observers are registered, so it is
        // only set while the adapter is not yet attached.
        if (!mAdapter.hasObservers()) {
            mAdapter.setHasStableIds(true);
        }

        //设置没有动画执行
        ((SimpleItemAnimator) Objects.requireNonNull(mRefreshLayout.getRecyclerView().getItemAnimator())).setSupportsChangeAnimations(false);
        mRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);

        // Chooses each row's binder by the runtime class of the ContentBean subclass. A new
        // content type needs its own binder registered here.
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder())
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder())
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder())
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder())
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder());
        mRefreshLayout.setAdapter(mAdapter);

        // Added before the listeners from initScrollAutoPlay, so it runs first on every scroll
        // event.
        AutoPlayVideoScrollListener scrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(scrollListener);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the pull indicator after a 1000 ms delay, whether or not the response has
                // arrived. The list is replaced later, in onSuccess.
                refreshLayout.finishRefresh(1000);
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Advances the page before requesting. If the request fails, onError rolls it back
                // so the next load-more asks for the same page again.
                page.nextPage();
                requestData();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry always restarts from the first page, which takes the replace branch in
                // onSuccess.
                page.setFirstPage();
                requestData();
            }
        });

        initScrollAutoPlay();
    }


    private void requestData(){
        // Read before the asynchronous call, so each response is handled as a first or later page
        // according to the page it was sent for, even if page changes meanwhile.
        final boolean firstPage = page.isFirstPage();
        MediaSubApi.findContentPageByFreChannelId(mediaId, contentCate, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                List<ContentBean> contentBeanList = MediaSubJsonParser.findContentPageByFreChannelIdObject(result);
                if (firstPage) {
                    // An empty or unparsable first page shows the no-data view and leaves
                    // mContentList holding whatever it held before.
                    if (contentBeanList == null || contentBeanList.isEmpty()) {
                        mRefreshLayout.showNoData();
                    } else {
                        mContentList.clear();
                        mContentList.addAll(contentBeanList);
                        mRefreshLayout.hideLoading();
                    }
                } else {
                    // An empty later page switches the footer to its no-more-data state. A page
                    // with items is appended after the existing rows.
                    if (contentBeanList == null || contentBeanList.isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(contentBeanList);
                    }
                    mRefreshLayout.hideLoading();
                }
                // Runs in every success branch, including the empty ones, so the adapter always
                // shows the current contents of mContentList.
                mAdapter.setList(mContentList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage from onLoadMore. After a failed load of page 3, for example,
                // the next load-more requests page 3 again.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so both refresh and
                // load-more indicators are stopped in every case.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    /**
     * Plays list videos in one shared player that can float as a small window. It is created only
     * by initListSmallVideo.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private void initListSmallVideo(){
        BaseVideoPlayer nextPlayer = new BaseVideoPlayer(getLifecycleActivity());

        smallVideoHelper = new GSYVideoHelper(getLifecycleActivity(), nextPlayer);

        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

        // Options for the shared player: full screen hides the action bar and status bar and locks
        // to landscape, no caching while playing, and a prompt when not on Wi-Fi.
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // When the small window is closed, the player is released only if the row
                        // it belongs to lies outside the last visible range. For example, position
                        // 12 with rows 3 to 7 visible is released, and position 5 is not.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //大于0说明有播放,//对应的播放列表TAG
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                                int position = smallVideoHelper.getPlayPosition();
                                if (position < firstVisibleItem || position > lastVisibleItem) {

                                    smallVideoHelper.releaseVideoPlayer();
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Removes every scroll listener already on the list, including the auto-play ones from
        // initView and initScrollAutoPlay, before adding this one.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //大于0说明有播放,//对应的播放列表TAG
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        int position = smallVideoHelper.getPlayPosition();
                        // If the playing row has scrolled out of view and the player is neither
                        // small nor full screen, it floats as a small window. Once the row is
                        // visible again, a small window returns to normal.
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //如果滑出去了
                            //是否全屏
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {

                                //小屏宽高
                                int size = CommonUtil.getScreenWidth(mContext) / 2;
                                int gabViewHoldre = size * 9 / 16;

                                smallVideoHelper.showSmallVideo(new Point(size, gabViewHoldre), true, true);
                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }
            }
        });

    }

    private void initScrollAutoPlay(){

        //创建一个列表位置计算类
        int itemHeight = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int itemHeightBot = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, itemHeight, itemHeightBot);

        //自动播放滑动监听
        if(myScrollListener != null){
            mRefreshLayout.getRecyclerView().addOnScrollListener(myScrollListener);
        }

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // While mFull is true (landscape), visible positions are not passed on, so
                // auto-play does not react to scrolling behind a full-screen player.
                if (!mFull) {
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops and releases every GSY video when the fragment is hidden, for example when paged
        // away from. onDestroy does the same.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private boolean mFull = false;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets mFull and any other orientation clears it. The flag is read only by the
        // auto-play onScrolled.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }


    public void setMyScrollListener(TjMediaDetailActivity.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }
}
