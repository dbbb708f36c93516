/*
 * Shows one column's news feed in a pull-to-refresh list with paging, an offline cache and
 * server-driven extra modules. onViewCreated reads the column from the arguments, wires the
 * adapter, scroll, refresh and event-bus listeners, shows the cached JSON, then requests the first
 * page. requestData fetches a page and caches the first one. It passes the JSON to
 * parserDataToShow, which builds that page's list and hands it with mContentList to
 * NewsListSmartRefreshHelp. The shared Page object is reset on refresh, retry and event-driven
 * reloads, advanced on load-more and rolled back on error. A show-time recorder reports how long
 * the column stayed visible.
 */
package com.mivenix.kct.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.ColumnTemplateStyleData;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.RecommendServiceData;
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.event.PlayAudioEvent;
import com.mivenix.kct.event.RefreshNewsListFragmentEvent;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.NewsListSmartRefreshHelp;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.modules.view_hodler.TopLiveViewHolder;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.home.HomeFloorActivity;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.news.adapter.ScrollRecommendListAdapter;
import com.mivenix.kct.ui.news.listeners.NewsRecyclerListener;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.mivenix.kct.ui.viewholder.TopViewHolder;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.utils.FragmentShowTimeRecorder;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.view.BCRefreshHeader;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页的 新闻列表
 */
@ContentView(R.layout.common_home_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read in onViewCreated; Bundle.getInt yields 0 when
     * the key is missing, so a fragment built another way gets column id 0.
     */
    private static final String INTENT_KEY_COLUMNID = "columnId";
    private static final String INTENT_KEY_COLUMNNAME = "columnName";

    /**
     * Container for the live-room card above the list; it is filled only for the recommend column
     * and only while App reports that the home live card may be shown.
     */
    @ViewInject(R.id.fl_news_live)
    private FrameLayout flNewsLive;

    /**
     * Kept so that later live results reuse the inflated card; null means no card is currently
     * shown.
     */
    private TopLiveViewHolder liveTopViewHolder;

    private static final String TAG = "NewsListFragment";
    @ViewInject(R.id.smartRefreshView)
    private HomeFloorSmartRefreshView mSmartRefreshView;
    /**
     * Pulling past the refresh header into the second level opens HomeFloorActivity with request
     * code 1212, and onActivityResult closes the level again.
     */
    private TwoLevelHeader mTwoLevelHeader;

    private BCRefreshHeader mBCRefreshHeader;


    /**
     * Set from the arguments or by refresh(int); it is the cache key (as columnId + ""), part of
     * the last-request-time key, and the filter for audio events.
     */
    private int columnId;
    private String columnName;
    /**
     * Shared paging state for every request: setFirstPage before a reload, nextPage before
     * load-more, rollBackPage on error. Page size is set to 20 in onViewCreated.
     */
    private Page page = new Page();
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;//包装类

    private TopViewHolder holder;


    //根据类型不同决定不停布局
    private NewsListAdapter adapter;
    private CompositeFragment.MyScrollListener myScrollListener;

    LinearLayoutManager linearLayoutManager;
    boolean mFull = false;
    private View headerView2;

    /**
     * 记录当前播放视频的位置
     */
    private int currentPosition = -1;
    private List<Content> contentType;

    private ScrollRecommendListAdapter scrollRecommendadapter;
    List<MediaSubChannelBean> listRecommendMedia, listRelatedMedia;


    /**
     * Only takes effect if called before onViewCreated, because the listener is attached to the
     * RecyclerView there and nowhere else.
     */
    public void setMyScrollListener(CompositeFragment.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }


    private RecyclerView mRecyclerView;


    //刷新图片提示控件
    @ViewInject(R.id.rl_head_tips)
    private RelativeLayout mRlHeadTips;
    @ViewInject(R.id.tv_head_tips)
    private JTextView mTvHeadTips;
    @ViewInject(R.id.view_head_tips)
    private View mViewHeadTips;

    private View headerView = null;
    private int rateW = 16;
    private int rateH = 9;

    /**
     * The ratio defaults to 16:9. It is forwarded to the adapter only when one already exists;
     * otherwise only the two fields change.
     */
    public void setTopViewHodleRata(int rateW, int rateH) {
        this.rateW = rateW;
        this.rateH = rateH;
        if (adapter != null) {
            adapter.setTopViewHodleRata(rateW, rateH);
        }
    }

    private boolean isHompePage = false;


    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    private boolean needRefresh = false;

    /**
     * Values go through the arguments Bundle so the framework restores them when it recreates the
     * fragment.
     */
    public static NewsListFragment newInstance(int columnId, String columnName) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        bundle.putString(INTENT_KEY_COLUMNNAME, columnName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the tab stops every GSY video, so no video keeps playing in a column the user
        // has switched away from.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();//切换频道停止播放
        }
        // Visibility is forwarded to the recorder, which turns show and hide transitions into a
        // browsing-time report.
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recorder gets the root view on resume so it can work out whether the fragment is
        // actually on screen.
        recorder.onResume(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        Bundle args = getArguments();
        columnId = args.getInt(INTENT_KEY_COLUMNID);
        columnName = args.getString(INTENT_KEY_COLUMNNAME);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        L.i(TAG, "onViewCreated columnName:" + columnName);
        page.setPageSize(20);

        mRecyclerView = mSmartRefreshView.getRecyclerView();

        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));

        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);

        // The adapter shows mContentList itself, so any change to that list followed by a notify
        // call appears on screen. The third argument tells it whether this is the recommend
        // column.
        adapter = new NewsListAdapter(getContext(), mContentList, ColumnHelper.isRecommendColumn(columnId));
        // Stable ids may only be enabled while the adapter has no registered observers;
        // RecyclerView throws otherwise. The adapter here is brand new and not yet attached.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mSmartRefreshView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ignores stale click positions that fall outside the current list, for example
                // after the list has been replaced.
                if (mContentList == null || position >= mContentList.size()) {
                    return;
                }
                Content content = mContentList.get(position);
                // Only activity items whose from flag is 0 are tagged as coming from the home
                // list; every other item gets OTHER before it opens.
                if (content.getContentType() == Content.Type.ACTIVITY.value() && content.getFromFlag() == 0) {
                    content.setActivitySource(ActivitySource.HOME_LIST);
                } else {
                    content.setActivitySource(ActivitySource.OTHER);
                }
                OpenHandler.openContent(getContext(), content);
            }
        });

        if (myScrollListener != null) {
            mRecyclerView.addOnScrollListener(myScrollListener);
        }
        //注册视频自动播放  列表滚动监听
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(listener);

        mSmartRefreshView.setOnRefreshListener(new HomeFloorSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the header to close after 4000 ms even if the request never reports
                // back; onFinished closes it sooner when the request ends.
                refreshLayout.finishRefresh(4000);
                needRefresh = true;
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(4000);
                // The page is advanced before the request; if the request fails, onError rolls it
                // back.
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new HomeFloorSmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });

        // Cached JSON for this column is shown straight away, so the list has content while the
        // network request below is in flight.
        String listCache = CacheUtils.readList(context, columnId + "");
        parserDataToShow(listCache);
        // NewsRecyclerListener is called each time a row view is recycled.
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
                // When a video tagged with VideoPlayerViewHolder.TAG is playing outside the
                // visible range and the activity is not full screen, all videos are released and
                // rows rebound. Example: rows 3 to 7 visible and the video at position 2, so it is
                // released.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)) {
                        //当前播放的位置 如果不在 第一个显示与最后一个显示直接数据里面

                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                                //滑出可见范围且非全屏时释放播放
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not stack duplicate observers.
        LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
            @Override
            public void onChanged(PlayAudioEvent event) {
                // Every column fragment receives the event, but only the one whose column id
                // matches fetches the home audio list.
                int id = event.getColumnId();
                if (NewsListFragment.this.columnId == id) {
                    AudioPlayerHelper.getHomeAudioList(context, NewsListFragment.this.columnId, true);
                }
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent message) {
                        // A null message or a subId of 0 does not trigger a reload; any other
                        // reloads from the first page.
                        if (message != null && message.getSubId() != 0) {
                            page.setFirstPage();
                            requestData();
                        }
                    }
                });

        // The two-level header comes from the custom refresh view, and its listener is set here
        // once per view creation.
        mTwoLevelHeader = mSmartRefreshView.getTwoLevelHeader();
        mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                // Returning true lets the header open the second floor. Code 1212 is matched in
                // onActivityResult to close it again.
                startActivityForResult(new Intent(context, HomeFloorActivity.class), 1212);
                return true;
            }
        });
        mTwoLevelHeader.setFloorRate(1.7f);

        // The adapter is never null at this point. Loading is shown only when the cache above
        // produced no rows.
        if (adapter == null || adapter.getItemCount() <= 0) {
            mSmartRefreshView.showLoading();
        }

        // The first page is always requested after the cache is shown, so a successful reply
        // replaces cached content with fresh data.
        page.setFirstPage();
        requestData();
        LiveEventBus.get(RefreshNewsListFragmentEvent.REFRESH_NEW_LIST, RefreshNewsListFragmentEvent.class).observe(getViewLifecycleOwner(), new Observer<RefreshNewsListFragmentEvent>() {
            @Override
            public void onChanged(RefreshNewsListFragmentEvent message) {
                // Only action 1 reloads the first page; a null event or any other action is
                // ignored.
                if (message != null && message.getAction() == 1) {
                    page.setFirstPage();
                    requestData();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * 获取频道的一级列表
     */
    List<Content> mContentList = new ArrayList<>();

    private void requestData() {
        // Offline on a first-page request: cached JSON is shown if there is any, otherwise the
        // net-error view; the toast appears in both cases and no request is sent. Load-more is
        // still attempted when offline.
        if (page.isFirstPage() && !NetworkUtils.isConnected(context)) {

            String cache = CacheUtils.readList(context, columnId + "");
            if (!cache.isEmpty()) {
                parserDataToShow(cache);
            } else if (mSmartRefreshView != null) {
                mSmartRefreshView.showNetError();
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        try {
            Api.getHomeNewsList(columnId, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    LogUtil.i("AAA", json);
                    // Stores the success time in epoch milliseconds as a string, under a key that
                    // ends with this column's id.
                    ConfigKeep.putString("last_request_time_for_jimu_column_id_" + columnId, System.currentTimeMillis() + "");//记录戳
                    // First-page-only work: show the new-item tip, overwrite the cache and refresh
                    // the live-room card.
                    if (page.isFirstPage()) {//第一页要有刷新的效果
                        //记录刷新的数据的条数
                        try {
                            JSONObject object = JsonParser.filterData(json);
                            // Example: newCount 5 shows "已为您刷新5条内容". With 0 the tip is left
                            // untouched. A missing key throws JSONException, which is caught, so
                            // the cache is still written.
                            int refreshCount = object.getInt("newCount");
                            if (refreshCount != 0) {
                                mRlHeadTips.setVisibility(View.VISIBLE);
                                mTvHeadTips.setText("已为您刷新" + refreshCount + "条内容");
                                Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_scale);
                                Animation textAnim = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_text_alpha);

                                // Clearing first cancels an unfinished tip animation when
                                // refreshes come in quick succession.
                                mTvHeadTips.clearAnimation();
                                mTvHeadTips.startAnimation(textAnim);
                                mViewHeadTips.clearAnimation();
                                mViewHeadTips.startAnimation(scaleAnim);

                                // The listener is added after the start call but still fires,
                                // because the animation runs on later frames. Only the scale
                                // animation's end hides the tip.
                                scaleAnim.setAnimationListener(new AnimationListenerAdapter() {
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
                        // The raw reply is cached before parsing, so the next offline start or
                        // cold start shows exactly this page.
                        CacheUtils.writeList(context, columnId + "", json);
                        initProcessingLiveRoom();
                    }
                    // The parser also returns early on an empty string, so an empty reply leaves
                    // the list as it is.
                    if (json != null) {
                        parserDataToShow(json);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    //失败回滚
                    if (page != null) {
                        // Read before rollBackPage so the check reflects the page that was
                        // requested. A failed first page clears the shown list and refreshes the
                        // live card. A failed load-more keeps the existing rows.
                        boolean wasFirstPage = page.isFirstPage();
                        page.rollBackPage();
                        if (wasFirstPage) {
                            mContentList.clear();
                            adapter.notifyDataSetChanged();
                            initProcessingLiveRoom();
                        }
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // onFinished follows both success and error, closing whichever indicator is
                    // running before the 4000 ms fallback.
                    if (mSmartRefreshView != null) {
                        mSmartRefreshView.finishRefresh();
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            });
        } catch (Exception e) {
            // This catch only sees exceptions thrown while starting the request; failures after
            // that arrive in onError.
            e.printStackTrace();
        }
    }

    /**
     * 解析并显示数据
     *
     * @param json
     */
    private void parserDataToShow(String json) {
        // Builds one page's list. Server modules are inserted at their configured indexes, the
        // first-page top item is moved to the front, and the banner and scroll special are added
        // at index 0. The result then goes to the helper.
        if (StringUtil.isEmpty(json)) {
            return;
        }
        List<Content> homeBannerList = JsonParser.getColumnHomePageDataForTop(json);//Banner 数据提供
        //判断栏目是否存在
        try {
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            JsonObject jsonObject = parser.parse(json).getAsJsonObject();
            if (jsonObject != null) {
                // A reply without "message" makes get return null, and the resulting exception is
                // swallowed by the catch. A missing column only notifies the listener; parsing
                // continues.
                String message = jsonObject.get("message").getAsString();
                if (!TextUtils.isEmpty(message)) {
                    if ("该栏目不存在".equals(message)) {
                        if (mColumnNoExitListener != null) {
                            mColumnNoExitListener.noColumnException();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Content> list = JsonParser.getColumnHomePageData2(json);
        RecommendServiceData recommendServiceData = JsonParser.parseRecommendService(json);
        if (recommendServiceData != null) {
            // The server's page number is counted from 1 and compared after subtracting one.
            // Example: servicePageNo 2 with place 3 inserts the module at index 3 of the list when
            // getPageNo() returns 1. A place past the end appends it.
            int showPageNo = recommendServiceData.getServicePageNo() - 1;
            int instePlace = recommendServiceData.getServicePagePlace();
            if (recommendServiceData.getServiceShowDisplayed() == 1) {
                if (showPageNo == page.getPageNo().intValue()) {//在指定页
                    // The service card is added only when rows are already shown, so it never
                    // appears in an empty list.
                    if (mContentList != null && mContentList.size() > 0) {//已经存在数据
                        Content content = new Content();
                        // Id -49 and type 49 mark the synthetic recommend-service row, so the
                        // adapter picks its layout and it never clashes with real content ids.
                        content.setContentId(-49);//推荐服务模块
                        content.setContentType(49);//推荐服务模块
                        content.setRecommendServiceData(recommendServiceData);
                        if (list != null && list.size() > instePlace) {
                            list.add(instePlace, content);
                        } else if (list != null) {
                            list.add(content);
                        }
                        // This notify only rebinds the rows already shown; the new page reaches
                        // the screen through NewsListSmartRefreshHelp below.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
//------------------------------------------关注-------------------------------
        //关注
        Content selfMedia = JsonParser.getShowSelfMedia(json);
        // The follow request is made only when the list is longer than the configured show place.
        // Its reply comes after this page is copied into mContentList, so the shown list is passed.
        if (selfMedia != null && list.size() > selfMedia.getShowPagePlace()) {
            initFollow(mContentList, selfMedia);
        }

//------------------------------------------关联自媒体-------------------------------
        //关联自媒体
        Content relatdMedia = JsonParser.getRelatedMediaJson(json);
        if (relatdMedia != null) {
            // The related-media card is put into this page's list before the top-item reordering
            // and banner insertion below.
            initRelatedMedia(list, relatdMedia, json);
        }

        Content homeShortVideoData = JsonParser.getHomeShortVideoData(json);
        if (homeShortVideoData != null) {
            Content content = new Content();
            // Type 32 is the short-video row. shortStreamShowDisplayed is its insertion index.
            // Example: value 4 in a 20-item list puts it at index 4; in a 3-item list it is
            // appended. Nothing is added when short streaming is disabled.
            content.setContentType(32);
            content.setShortVideoBeans(homeShortVideoData.getShortVideoBeans());
            int shortStreamShowDisplayed = homeShortVideoData.getShortStreamShowDisplayed();
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            if (homeShortVideoData.isEnableShortStream()) {
                if (list != null && list.size() > shortStreamShowDisplayed) {
                    list.add(shortStreamShowDisplayed, content);
                } else if (list != null) {
                    list.add(content);
                }
            }
        }


        // On the first page, the first item of type 7 and style 6 moves to the front and later
        // ones are dropped. Example: [A, T1, B, T2] becomes [T1, A, B].
        if (page.isFirstPage() && list != null && list.size() > 0) {//第一页
            boolean isHaveTop = false;
            List<Content> destination = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Content content = list.get(i);
                int contentType = content.getContentType();
                int typeStyle = content.getStyleType();
                if (contentType == 7 && typeStyle == 6) {
                    if (!isHaveTop) {
                        destination.add(0, content);
                        isHaveTop = true;
                    }
                } else {
                    destination.add(content);
                }
            }
            list = destination;
        }
        // Both inserts go to index 0, the scroll special last, so a first page starts with the
        // scroll special, then the banner, then the top item.
        Content scrollSpecialJsonData = JsonParser.getHomeSrollSpecial(json);
        if (homeBannerList != null) {//banner
            Content bannerContent = new Content();
            bannerContent.setContentType(30);//头部banner列表栏目的栏目滚动
            bannerContent.setContentBanner(homeBannerList);
            list.add(0, bannerContent);
        }
        if (list != null && scrollSpecialJsonData != null && page.isFirstPage()) {
            list.add(0, scrollSpecialJsonData);
        }
        if (mSmartRefreshView != null) {
            try {
                JSONObject parentObject = JsonParser.filterData(json);
                // The server's "count" is used when present; otherwise the size of the built list,
                // including inserted modules. If filterData throws, nothing of this page is shown.
                int totalCount = list != null ? list.size() : 0;//没有count时使用列表长度
                if (parentObject.has("count")) {
                    totalCount = parentObject.getInt("count");
                }
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, list, mContentList, totalCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void initProcessingLiveRoom() {
        // Only the recommend column shows the live card. When home live is switched off, the
        // container is cleared and no request is made.
        if (!ColumnHelper.isRecommendColumn(columnId)) {
            return;
        }
        if (!App.getInstance().isShowHomeLive()) {
            flNewsLive.removeAllViews();
            return;
        }
        Api.getListProcessingLiveListForJimu(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                // Only the first processing live room is shown. An empty or unparsable list and a
                // failed request both pass null, which removes the card.
                List<Content> list = JsonParser.getLiveProcessingList(result);
                boolean hasNews = !(list == null || list.isEmpty());
                Content news = null;
                if (hasNews) {
                    news = list.get(0);
                }
                showProcessingLiveRoom(news);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex.getMessage());
                ex.printStackTrace();
                showProcessingLiveRoom(null);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showProcessingLiveRoom(Content newContent) {
        if (!App.getInstance().isShowHomeLive()) {
            return;
        }
        // Null drops the holder and clears the container, so a later result inflates a fresh card.
        if (newContent == null) {
            liveTopViewHolder = null;
            flNewsLive.removeAllViews();
            return;
        }
        if (liveTopViewHolder == null) {
            View topView = View.inflate(flNewsLive.getContext(), R.layout.base_news_item_live, null);
            // The holder's close action removes the card and calls closeHomeLive on the App.
            liveTopViewHolder = new TopLiveViewHolder(topView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flNewsLive.removeAllViews();
                    App.getInstance().closeHomeLive();
                }
            });
            flNewsLive.addView(liveTopViewHolder.itemView);
        }
        // The click listener is replaced on every call so it opens the latest content rather than
        // the one from the first inflation.
        liveTopViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(requireContext(), newContent);
            }
        });
        liveTopViewHolder.setData(newContent);
    }


    /**
     * 关联自媒体时调用
     *
     * @param content
     */
    public void initRelatedMedia(List<Content> list, Content content, String json) {

        //获取关注自媒体内容
        listRelatedMedia = new ArrayList<>();
        // Self-media parsed from the same page JSON are kept in the field; the card below is built
        // from the content's SelfMediaJsonBean.
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(json);

        SelfMediaJsonBean selfMediaJsonBean = content.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> MediaJsonArrayBeen = selfMediaJsonBean.getMediaJsonArray();
        if (MediaJsonArrayBeen != null && MediaJsonArrayBeen.size() > 0) {
            int showPage = selfMediaJsonBean.getShowPagePlace();
            // Exactly one related media gives the single card (type, style and id 40); more than
            // one gives the multiple card (id -39). An empty or null array adds nothing.
            if (MediaJsonArrayBeen.size() == 1) {
                Content MediaContent = new Content();
                MediaContent.setContentType(40);
                MediaContent.setSpecialType(40);
                MediaContent.setStyleType(40);
                MediaContent.setId(-40);
                MediaContent.setContentId(-40);
                MediaContent.setTitle("关联单个自媒体");
                MediaContent.setSelfMediaJsonBean(selfMediaJsonBean);

                boolean isAddContent = false;
                // The scan covers mContentList, the list on screen, so once a -40 card is shown,
                // later page parses do not add a second one.
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -40) {
                        isAddContent = true;
                    }
                }
                if (!isAddContent) {
                    // Same page convention as the service module: showPageNo counts from 1, so
                    // showPageNo 1 matches getPageNo() 0.
                    if (selfMediaJsonBean.getShowPageNo() - 1 == page.getPageNo()) {
                        if (list != null && list.size() > selfMediaJsonBean.getShowPagePlace()) {
                            // The card goes in at showPagePlace when the list is longer than that;
                            // otherwise it is appended.
                            list.add(showPage, MediaContent);
                        } else if (list != null) {
                            list.add(MediaContent);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (MediaJsonArrayBeen.size() > 1) {
                Content MediaContent = new Content();
                MediaContent.setContentType(39);
                MediaContent.setSpecialType(39);
                MediaContent.setStyleType(39);
                MediaContent.setId(-39);
                MediaContent.setContentId(-39);
                MediaContent.setTitle("关联多个自媒体");
                MediaContent.setSelfMediaJsonBean(selfMediaJsonBean);

                boolean isAddContent = false;
                // This branch builds an id -39 item, and its duplicate check looks for id -39.
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -39) {
                        isAddContent = true;
                    }
                }
                if (!isAddContent) {
                    // Same page and place rules as the single-media card, including the append
                    // when the list is too short.
                    if (selfMediaJsonBean.getShowPageNo() - 1 == page.getPageNo()) {
                        if (list != null && list.size() > showPage) {
                            list.add(showPage, MediaContent);
                        } else if (list != null) {
                            list.add(MediaContent);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }


    /**
     * 关注自媒体频道时调用
     *
     * @param list
     * @param selfMediaContent
     */
    public void initFollow(List<Content> list, Content selfMediaContent) {
        MediaSubApi.listAllSelfMediaRecommend(6, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                //获取推荐自媒体内容
                listRecommendMedia = new ArrayList<>();
                // The response is parsed into the recommended self-media list that fills the
                // follow card; a null result adds no card.
                listRecommendMedia = MediaSubJsonParser.listSelfMediaFreChannel(result);

                if (selfMediaContent != null) {
                    int showPage = selfMediaContent.getShowPagePlace();
                    if (listRecommendMedia != null) {
                        Content MediaContent = new Content();
                        // Type and style 38 with id -35 mark the synthetic follow card; the
                        // duplicate check below looks for that same id.
                        MediaContent.setContentType(38);
                        MediaContent.setSpecialType(38);
                        MediaContent.setStyleType(38);
                        MediaContent.setId(-35);
                        MediaContent.setContentId(-35);
                        MediaContent.setTitle("关注");
                        MediaContent.setMediaSubChannelBeanList(listRecommendMedia);

                        boolean isAddContent = false;
                        // Looks for the id -35 follow card. It runs when the response arrives,
                        // against whatever mContentList holds at that moment.
                        for (int i = 0; i < mContentList.size(); i++) {
                            if (mContentList.get(i).getId() == -35) {
                                isAddContent = true;
                            }
                        }
                        if (!isAddContent) {
                            // Inserted only when the current page matches showPageNo minus one;
                            // because list is mContentList, the card lands directly in the shown
                            // list.
                            if (selfMediaContent.getShowPageNo() - 1 == page.getPageNo()) {
                                if (list != null && list.size() > showPage) {
                                    list.add(showPage, MediaContent);
                                } else {
                                    list.add(MediaContent);
                                }
                            }
                            // Without this notify the card added straight into the shown list
                            // would not appear until the next rebind.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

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


    private void SetType_Style(ColumnTemplateStyleData styleTypes) {
        styleTypes.setLive("1_4_3");//直播
        styleTypes.setGallery("1_6_5");//图集
        styleTypes.setActivity("1_1_4");//活动
        styleTypes.setVideo("1_9_4");//视频

    }

    public void setContentType(List<Content> datas) {
        for (int i = 0; i < datas.size(); i++) {
            Content content = datas.get(i);
            if (i == 1) {
                content.setContentType(0);
            }
            if (i == 2) {
                content.setContentType(7);
            }
            if (i == 3) {
                content.setContentType(6);
            }
            if (i == 4) {
                content.setContentType(11);
            }
            if (i == 5) {
                content.setContentType(4);
            }
            if (i == 6) {
                content.setContentType(1);
            }
        }
    }

    /**
     * Scrolls to the top and calls autoRefresh, which plays the header animation and runs the
     * onRefresh listener, so the first page is reloaded.
     */
    public void refresh() {
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }


    /**
     * Switches the column and reloads its first page without scrolling or animation; later cache
     * reads and writes use the new id.
     */
    public void refresh(int columnId) {
        this.columnId = columnId;
        page.setFirstPage();
        requestData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the second floor once HomeFloorActivity returns, whatever its result code.
        if (requestCode == 1212) {
            if (mTwoLevelHeader != null) {
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Pauses the current video while the host is paused; the recorder is also told so it can
        // end the visible interval.
        GSYVideoManager.onPause();
        recorder.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        recorder.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY video so no player outlives the fragment.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Notified when the server reports that the column does not exist; may stay null, in which
     * case nothing happens.
     */
    ColumnNoExitListener mColumnNoExitListener;

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    public interface ColumnNoExitListener {
        void noColumnException();
    }

    private long mLastShowTime;
    private Boolean mLastShowToUser = null;
    /**
     * Reports one browsing interval per visible period. A null mLastShowToUser counts as hidden,
     * so repeated show or hide calls are ignored. Example: shown at 1000 ms and hidden at 6000 ms
     * reports appColumnBrowsing(columnId, name, 1000, 6000).
     */
    private FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean show) {
            if (show) {
                if ((mLastShowToUser == null || !mLastShowToUser)) {
                    mLastShowToUser = show;
                    // 把fragment显示到用户界面的时间记录下来
                    mLastShowTime = System.currentTimeMillis();
                }
            } else {
                if (mLastShowToUser != null && mLastShowToUser) {
                    mLastShowToUser = show;
                    // With an empty column name the state still resets, but no interval is
                    // reported.
                    if (!TextUtils.isEmpty(columnName)) {

                        // fragment显示到用户界面 -- fragment隐藏或离开的时间内 显示时长
                        BuryingPointHelper.appColumnBrowsing(columnId, columnName, mLastShowTime, System.currentTimeMillis());
                    }
                    mLastShowTime = 0L;
                }
            }
        }
    };

}
