/*
 * Shows a paged news list for one column in a pull-to-refresh RecyclerView that has a two-level
 * header. On view creation it first shows the cached JSON for the column and then asks the server
 * for the first page. Every response, cached or fresh, goes through parserDataToShow, which builds
 * the Content rows (scroll special, banner, service card, short-video row, pinned live item) and
 * hands them with the shared Page to NewsListSmartRefreshHelp to fill mContentList. Refresh, retry
 * and list events reset the Page, load-more advances it and a failed request rolls it back. A
 * first-page request also loads a horizontal self-media row, which is added as a header through
 * the wrapper.
 */
package com.mivenix.kct.ui.circle;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.app.hubert.guide.listener.AnimationListenerAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.RecommendServiceData;
import com.mivenix.kct.event.PlayAudioEvent;
import com.mivenix.kct.event.RefreshNewsListFragmentEvent;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.NewsListSmartRefreshHelp;
import com.mivenix.kct.modules.view_hodler.TopLiveViewHolder;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.home.HomeFloorActivity;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.news.listeners.NewsRecyclerListener;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaRecommendFollowListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_home_loadmore_recyclerview)
public class SquareNewsListFragment extends BaseFragment {

    /**
     * Tag passed to L.i when the view is created.
     */
    private static final String TAG = "NewsListFragment";
    /**
     * Argument key under which newInstance stores the column id and onViewCreated reads it back.
     */
    private static final String INTENT_KEY_COLUMNID = "columnId";

    /**
     * Paging state shared by every request and by the parser; onViewCreated sets its size to 20,
     * and each caller of requestData except the subscription event sets or moves it first.
     */
    private Page page = new Page();

    /**
     * onViewCreated reads the column id from getArguments(), so the fragment must get its argument
     * bundle, as it does here, before its view is created.
     */
    public static SquareNewsListFragment newInstance(int columnId) {
        SquareNewsListFragment f = new SquareNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        f.setArguments(bundle);
        return f;
    }

    @ViewInject(R.id.fl_news_live)
    private FrameLayout flNewsLive;
    private TopLiveViewHolder liveTopViewHolder;

    /**
     * 刷新控件
     */
    @ViewInject(R.id.smartRefreshView)
    private HomeFloorSmartRefreshView mSmartRefreshView;

    /**
     * 刷新数量的提示信息
     */
    @ViewInject(R.id.rl_head_tips)
    private RelativeLayout mRlHeadTips;
    /**
     * Label inside the tip bar that shows how many new items a first-page refresh brought.
     */
    @ViewInject(R.id.tv_head_tips)
    private JTextView mTvHeadTips;
    /**
     * View that runs the scale animation; the tip bar is hidden when that animation ends.
     */
    @ViewInject(R.id.view_head_tips)
    private View mViewHeadTips;
    /**
     * 首页的全局控制标志:  false  在List 里面 ， true 全屏展示。
     */
    boolean mFull = false;
    public static final int CATEGORY_ID_REPORTER = 114;
    /**
     * Media category id used both to load the self-media row and to open the subscription screen
     * from its "more" item.
     */
    public static final int CATEGORY_ID_CIRCLE = 117;
    /**
     * 列表布局管理器
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * 头部总控件
     */
    private TwoLevelHeader mTwoLevelHeader;

    /**
     * Inner RecyclerView taken from the refresh view; the scroll listeners and the recycler
     * listener are attached to it.
     */
    private RecyclerView mRecyclerView;
    private NewsListAdapter adapter;
    /**
     * Rows the adapter shows; NewsListSmartRefreshHelp fills it from each parsed page, and the
     * click handler and the error path read or clear it.
     */
    List<Content> mContentList = new ArrayList<>();
    private int columnId;

    /**
     * Pager-style visibility callback; when the fragment stops being visible, every video is
     * released so playback doesn't go on behind another page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the id stored by newInstance; every request, cache key and event filter in this
        // class uses it.
        columnId = getArguments().getInt(INTENT_KEY_COLUMNID);


        L.i(TAG,"onViewCreated columnId:" + columnId);
        // Set before the first request so every page asks for 20 items.
        page.setPageSize(20);

        mSmartRefreshView.hideLine();
        mRecyclerView = mSmartRefreshView.getRecyclerView();
        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);

        // The third argument tells the adapter whether this column counts as a recommend column,
        // as decided by ColumnHelper.
        adapter = new NewsListAdapter(getContext(), mContentList,ColumnHelper.isRecommendColumn(columnId));
        // The wrapper, not the bare adapter, is set on the list, so header views such as the
        // self-media row can sit above the news rows.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, requireContext());
        // RecyclerView throws an IllegalStateException if stable ids are changed once observers
        // are registered, so they are only turned on while the adapter has none.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        // Turning off change animations and their duration lets notifyDataSetChanged rebind rows
        // without a cross-fade; requireNonNull makes a missing animator fail here.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        mSmartRefreshView.setAdapter(headerAndFooterWrapper);

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Checked because a click can arrive for a position the list no longer holds after
                // it was cleared or shrunk.
                if (mContentList != null && position < mContentList.size()) {
                    final Content content = mContentList.get(position);
                    OpenHandler.openContent(getContext(), content);
                }
            }
        });


        //创建视频管理器 addonScrollListener
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        // Scroll listener that drives video auto-play from the positions reported by the shared
        // layout manager.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);

        //刷新控件回调函数
        mSmartRefreshView.setOnRefreshListener(new HomeFloorSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 4000 ms at the latest; the request's onFinished usually
                // closes it sooner.
                refreshLayout.finishRefresh(4000);
                page.setFirstPage();
                requestData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so it asks for the next page; onError
                // rolls it back if the request fails.
                refreshLayout.finishLoadMore(4000);
                page.nextPage();
                requestData();
            }
        });

        // Retry from the error view always starts again at the first page.
        mSmartRefreshView.setOnReTryListener(new HomeFloorSmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });

        // The cached copy of the last first page is shown at once, before any network reply, keyed
        // by the column id as a string.
        String cacheData = CacheUtils.readList(context, columnId + "");
        parserDataToShow(cacheData);
        //创建viewholder回收站
        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        //监听videoholder消失
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Range of visible adapter positions, refreshed on every scroll event.
            int firstVisibleItem;
            int lastVisibleItem;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A playing video row that has scrolled out of view is stopped here.
                super.onScrolled(recyclerView, dx, dy);
                //动态设置播放控件位置 1、暂停 2、释放资源
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                //是否播放这个holder
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的position
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only players tagged as VideoPlayerViewHolder count. For example, with
                    // positions 3 to 7 visible and play position 9, the video is released and
                    // every row is rebound.
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // In full screen the row may be off-screen while the video is still
                        // watched, so nothing is released.
                        if (GSYVideoManager.isFullState(getLifecycleActivity()) ) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


        //--------------------------------------------------------------------
        //播放音频事件处理
        //--------------------------------------------------------------------
        LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).observe(this, new Observer<PlayAudioEvent>() {
            @Override
            public void onChanged(PlayAudioEvent playAudioEvent) {
                // Audio events carry a column id; only events for this fragment's column load the
                // home audio list.
                int columnIdLive = playAudioEvent.getColumnId();
                if (SquareNewsListFragment.this.columnId == columnIdLive) {
                    AudioPlayerHelper.getHomeAudioList(context, SquareNewsListFragment.this.columnId, true);
                }
            }
        });

        //刷新订阅的状态
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // Events with a zero or absent subscription id are ignored; the request reuses the
                // current page instead of resetting it.
                if (mediaSubMessageEvent != null && mediaSubMessageEvent.getSubId() != 0) {
                    requestData();
                }
            }
        });

        /**
         * 刷新控件 homefloor 设置
         */
        mTwoLevelHeader = mSmartRefreshView.getTwoLevelHeader();
        // Reaching the second level opens the floor screen with request code 1212;
        // onActivityResult closes the second level when that screen returns.
        mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                Intent intent = new Intent(context, HomeFloorActivity.class);
                startActivityForResult(intent, 1212);
                return true;
            }
        });
        // Pull distance ratio, relative to the header height, at which the header switches to the
        // second level.
        mTwoLevelHeader.setFloorRate(1.7f);
        // The first network request starts after the cached data is on screen, so the reply
        // replaces what the cache showed.
        page.setFirstPage();
        requestData();

        //列表刷新事件
        LiveEventBus.get(RefreshNewsListFragmentEvent.REFRESH_NEW_LIST, RefreshNewsListFragmentEvent.class).observe(this, new Observer<RefreshNewsListFragmentEvent>() {
            @Override
            public void onChanged(RefreshNewsListFragmentEvent refreshNewsListFragmentEvent) {
                // Only action 1 reloads from the first page; other actions are ignored.
                if (refreshNewsListFragmentEvent != null && refreshNewsListFragmentEvent.getAction() == 1) {
                    page.setFirstPage();
                    requestData();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //如果旋转了就全屏
        super.onConfigurationChanged(newConfig);
        // mFull is true only in landscape.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }

    }

    /**
     * Wraps the news adapter and holds the header views; it is the adapter set on the list.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;

    private void requestData() {
        // Without a network, only a first-page request falls back to the cache, or to the error
        // view if the cache is empty; the toast is shown either way and no request is sent. Later
        // pages go to the network regardless.
        if (page.isFirstPage() && !NetworkUtils.isConnected(context)) {
            String list = CacheUtils.readList(context, columnId + "");
            if (!list.isEmpty()) {
                parserDataToShow(list);
            } else {
                if (mSmartRefreshView != null) {
                    mSmartRefreshView.showNetError();
                }
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        try {
            // Async request; the callbacks below update the list and the indicators when the reply
            // comes back.
            Api.getHomeNewsList(columnId, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.i("AAA", result);
                    // Records when this column last loaded, as milliseconds in a string, under a
                    // key that includes the column id.
                    ConfigKeep.putString("last_request_time_for_jimu_column_id_" + columnId, System.currentTimeMillis() + "");
                    // Tips and caching run only for the first page, so the cache always holds the
                    // newest first page and never a later one.
                    if (page.isFirstPage()) {
                        try {
                            JSONObject jsonObject = JsonParser.filterData(result);
                            int newCount = jsonObject.getInt("newCount");
                            // For example, newCount 5 shows "已为您刷新5条内容"; zero shows no tip.
                            if (0 != newCount) {
                                mRlHeadTips.setVisibility(View.VISIBLE);
                                mTvHeadTips.setText("已为您刷新" + newCount + "条内容");

                                Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_scale);
                                Animation animationTextAlpha = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_text_alpha);

                                mTvHeadTips.clearAnimation();
                                mTvHeadTips.startAnimation(animationTextAlpha);

                                mViewHeadTips.clearAnimation();
                                mViewHeadTips.startAnimation(scaleAnimation);

                                scaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        super.onAnimationEnd(animation);
                                        mRlHeadTips.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The raw reply is cached even if reading newCount failed, because the
                        // JSONException is caught above.
                        CacheUtils.writeList(context, columnId + "", result);
                    }
                    if (result != null) {
                        parserDataToShow(result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The list is cleared only when the failed page is the first one; a later
                    // page is rolled back, so the next load asks for it again.
                    if (page != null) {
                        if (page.isFirstPage()) {
                            mContentList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success or error, so both indicators close here whatever the
                    // outcome.
                    if (mSmartRefreshView != null) {
                        mSmartRefreshView.finishRefresh();
                        mSmartRefreshView.finishLoadMore();
                    }

                }
            });

            //同时加载自媒体
            if (page.isFirstPage()) {
                loadSelfMedia();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rows for one reply, used for both cached and fresh JSON; empty input leaves the
     * list as it is.
     */
    private void parserDataToShow(String result) {
        if (StringUtil.isEmpty(result)) {
            return;
        }
        // Banner items are parsed here but inserted near the end, so they land above the news
        // rows.
        List<Content> contentListBanner = JsonParser.getColumnHomePageDataForTop(result);
        try {
            // A missing "message" field makes get return null and the next call throw, which the
            // catch absorbs; only the exact text "该栏目不存在" reaches the listener.
            JsonObject jsonObject = new com.google.gson.JsonParser().parse(result).getAsJsonObject();
            if (jsonObject != null) {
                JsonElement jsonObjectMsg = jsonObject.get("message");
                String errorStr = jsonObjectMsg.getAsString();
                if (!TextUtils.isEmpty(errorStr) && "该栏目不存在".equals(errorStr) && mColumnNoExitListener != null) {
                    mColumnNoExitListener.noColumnException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Main news rows for this page; the inserts below add to this list before it is merged.
        List<Content> contentList = JsonParser.getColumnHomePageData2(result);

        /**
         * 服务 解析
         */
        RecommendServiceData data = JsonParser.parseRecommendService(result);
        if (null != data) {
            // servicePageNo counts from 1 and is compared with the current page number; for
            // example, servicePageNo 2 matches pageNo 1.
            int servicePageIndex = data.getServicePageNo() - 1;
            int servicePagePlace = data.getServicePagePlace();//服务展示  ListView位置
            if (data.getServiceShowDisplayed() == 1 && servicePageIndex == page.getPageNo()) {//服务展示
                // The card is skipped while the shown list is still empty, so it never appears on
                // the very first fill.
                if (mContentList != null && mContentList.size() > 0) {
                    Content service = new Content();
                    service.setContentId(-49);
                    service.setContentType(49);
                    service.setRecommendServiceData(data);
                    // For example, a place of 3 with 20 rows inserts the card at index 3; with 2
                    // rows it is appended.
                    if (contentList != null && contentList.size() > servicePagePlace) {//数据大于 展示的位置
                        contentList.add(servicePagePlace, service);
                    } else if (contentList != null) {
                        contentList.add(service);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
        /**
         * 解析 短视频
         */
        Content content2 = JsonParser.getHomeShortVideoData(result);
        if (content2 != null) {
            Content content3 = new Content();
            // Wraps the short videos in one row of type 32 whose index is
            // shortStreamShowDisplayed; it is added only when the short stream is enabled.
            content3.setContentType(32);//短视频展示
            content3.setShortVideoBeans(content2.getShortVideoBeans());
            int displayed = content2.getShortStreamShowDisplayed();
            content3.setShortStreamShowDisplayed(displayed);
            if (content2.isEnableShortStream()) {
                if (null != contentList && contentList.size() > displayed) {
                    // For example, displayed 4 with 10 rows puts the row at index 4; with fewer
                    // rows it is appended.
                    contentList.add(displayed, content3);
                } else if (null != contentList) {
                    contentList.add(content3);
                }
            }
        }

        /**
         * 置顶逻辑
         */
        if (page.isFirstPage() && contentList != null && contentList.size() > 0) {
            List<Content> contentListTmp = new ArrayList<>();
            boolean isFirstTopIntoList = false;//找到第一个置顶的直播了 其它的都丢弃不添加了
            for (int m = 0; m < contentList.size(); m++) {
                Content content = contentList.get(m);
                int type = content.getContentType();
                int styleType = content.getStyleType();
                if (type == 7 && styleType == 6) {
                    // 是置顶的直播
                    if (!isFirstTopIntoList) {//没有加入置顶的直播
                        contentListTmp.add(0, content);//添加到第一条的位置
                        isFirstTopIntoList = true;//标记已经加入
                    }
                } else {
                    // 不是置顶的直播
                    contentListTmp.add(content);
                }
            }
            contentList = contentListTmp;
        }

        /**
         * 解析滚动专题
         */
        Content scroll = JsonParser.getHomeSrollSpecial(result);
        /**
         * 添加banner数据
         */
        if (contentListBanner != null) {
            Content banner = new Content();
            banner.setContentType(30);
            banner.setContentBanner(contentListBanner);
            // Banner row of type 30 goes to index 0 on every page that has banner data.
            contentList.add(0, banner);
        }
        /**
         * 第0页 加入滚动专题
         */
        if (contentList != null && scroll != null && page.isFirstPage()) {
            // Inserted after the banner at index 0, so on the first page the order is scroll
            // special, banner, then the news rows.
            contentList.add(0, scroll);
        }

        // The total comes from the reply's "count" field when present, otherwise from the number
        // of rows just built; the helper uses it with the page to merge into mContentList.
        if (mSmartRefreshView != null) {
            try {
                int count = -1;
                JSONObject jsonObject = JsonParser.filterData(result);
                if (jsonObject.has("count")) {
                    count = jsonObject.getInt("count");
                } else {
                    count = contentList.size();
                }
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, contentList, mContentList, count);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Overwrites the content types of the items at indices 1 through 5 with fixed values; index 0
     * and items past 5 keep their own types.
     */
    public void setContentType(List<Content> list) {
        for (int i = 0; i < list.size(); i++) {
            Content c = list.get(i);
            if (i == 1) {
                c.setContentType(0);
            }
            if (i == 2) {
                c.setContentType(7);
            }
            if (i == 3) {
                c.setContentType(6);
            }
            if (i == 4) {
                c.setContentType(11);
            }
            if (i == 5) {
                c.setContentType(4);
            }
            if (i == 5) {
                c.setContentType(1);
            }
        }
    }

    //栏目不存在时的回调
    public interface ColumnNoExitListener {
        /**
         * Called from parserDataToShow when the server says the column does not exist.
         */
        void noColumnException();
    }

    /**
     * Stays null until setmColumnNoExitListener is called; the parser checks for null before using
     * it.
     */
    ColumnNoExitListener mColumnNoExitListener;

    /**
     * 刷新操作
     */
    public void refresh() {
        // Scrolls to the top and starts the layout's auto refresh, which calls onRefresh and so
        // reloads the first page.
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * 刷新操作
     */
    public void refresh(int columnId) {
        // Switches the column and reloads its first page; the cache key and event filters then use
        // the new id.
        this.columnId = columnId;
        page.setFirstPage();
        requestData();
    }


    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1212 is the request code used when the second level opened the floor screen.
        if (requestCode == 1212) {
            if (mTwoLevelHeader != null) {
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Horizontal self-media row, made once and reused as a header of the wrapper.
     */
    private RecyclerView mRecyclerViewSelfMedia;

    private void loadSelfMedia() {
        // Uses its own Page built from 6, separate from the news paging state.
        MediaSubApi.getMediaListFormCategoryId(CATEGORY_ID_CIRCLE, null, new Page(6), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaSubChannelBean> mediaSubChannelBeans = MediaSubJsonParser.listSelfMediaFreChannel(result);
                // An empty or unparsable reply removes a row added earlier, so a stale row doesn't
                // stay on screen.
                if (mediaSubChannelBeans == null || mediaSubChannelBeans.isEmpty()) {
                    if (mRecyclerViewSelfMedia != null) {
                        headerAndFooterWrapper.removeHeaderView(mRecyclerViewSelfMedia);
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                    return;
                }
                // An extra entry with id -1 and the name "更多" is put at the end of the list.
                MediaSubChannelBean mediaSubChannelBean = new MediaSubChannelBean();
                mediaSubChannelBean.setId(-1);
                mediaSubChannelBean.setName("更多");
                mediaSubChannelBeans.add(mediaSubChannelBean);//添加更多

                setSelfMedia(mediaSubChannelBeans);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setSelfMedia(List<MediaSubChannelBean> mediaSubChannelBeans) {
        if (mRecyclerViewSelfMedia == null) {
            // Made on the first call only, with full width and a horizontal layout manager.
            mRecyclerViewSelfMedia = new RecyclerView(requireContext());
            mRecyclerViewSelfMedia.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRecyclerViewSelfMedia.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // A new adapter is built for every reply, so the click positions always index the latest
        // list.
        MediaRecommendFollowListAdapter adapter = new MediaRecommendFollowListAdapter(getContext(), mediaSubChannelBeans);
        mRecyclerViewSelfMedia.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaRecommendFollowListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position indexes the list passed to this call and opens that media's detail
                // screen.
                OpenHandler.openMediaDetail(requireContext(), mediaSubChannelBeans.get(position).getId());
            }

            @Override
            public void onClickMore(View v) {
                // The subscription screen needs a logged-in user; otherwise the login screen
                // opens.
                if (User.getInstance().isLogined()) {
                    OpenHandler.openMyTabSubMediaActivityById(requireContext(), SquareNewsListFragment.CATEGORY_ID_CIRCLE);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(getContext());
                }
            }
        });
        // The row is added as a header and the wrapper is notified so the header shows at once.
        headerAndFooterWrapper.addHeaderView(mRecyclerViewSelfMedia);
        headerAndFooterWrapper.notifyDataSetChanged();
    }
}
