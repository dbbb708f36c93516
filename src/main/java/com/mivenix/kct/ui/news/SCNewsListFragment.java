/*
 * Shows one news column as a paged list, first from the cached first-page response and then from
 * the network request made through BuryingPointHelper.listContentForKJSC. Each response string
 * goes through parserDataToShow, which builds a page of Content rows, splices in special rows
 * (recommended service, related self-media, short-video stream, top banner, red packet) and hands
 * the result to NewsListSmartRefreshHelp.showListData along with mContentList, the list the
 * adapter displays. The page cursor, mContentList and the adapter are shared by the refresh
 * gestures, the retry button, LiveEventBus observers and asynchronous callbacks, and each fresh
 * load resets page to the first page before calling requestData. Inline videos are released when
 * the fragment is hidden, paused, destroyed or scrolled past, and the recorder reports how long
 * the column was visible.
 */
package com.mivenix.kct.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mivenix.kct.api.JsonParser;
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
import com.mivenix.kct.utils.LogUtil;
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

@ContentView(R.layout.common_home_loadmore_recyclerview)
public class SCNewsListFragment extends BaseFragment {

    private static final String TAG = "SCNewsListFragment";
    private static final String INTENT_KEY_COLUMNID = "columnId";
    private static final String INTENT_KEY_COLUMNNAME = "columnName";

    /**
     * Read from the arguments in onViewCreated and used as the cache key (columnId + ""), in the
     * last-request-time preference key and to filter audio events; refresh(int) can replace it
     * later.
     */
    private int columnId;
    private String columnName;

    private RecyclerView mRecyclerView;
    /**
     * Pagination cursor shared by every load path: reset by setFirstPage before fresh loads,
     * advanced by onLoadMore, rolled back in onError, and compared with the server-configured page
     * numbers of inserted rows.
     */
    private Page page = new Page();
    private NewsListAdapter adapter;
    /**
     * Set to true while the configuration is landscape and to false otherwise.
     */
    boolean mFull = false;

    @ViewInject(R.id.smartRefreshView)
    private HomeFloorSmartRefreshView mSmartRefreshView;
    /**
     * The list the adapter was built with; cleared when a first-page request fails, scanned for
     * the negative marker ids that prevent duplicate special rows, and written to directly by
     * initFollow.
     */
    List<Content> mContentList = new ArrayList<>();

    @ViewInject(R.id.rl_head_tips)
    private RelativeLayout mRlHeadTips;

    @ViewInject(R.id.view_head_tips)
    private View mViewHeadTips;

    @ViewInject(R.id.tv_head_tips)
    private JTextView mTvHeadTips;

    private TwoLevelHeader mTwoLevelHeader;

    @ViewInject(R.id.fl_news_live)
    private FrameLayout flNewsLive;

    LinearLayoutManager linearLayoutManager;

    private CompositeFragment.MyScrollListener myScrollListener;
    private TopViewHolder holder;
    private TopLiveViewHolder liveTopViewHolder;
    /**
     * Replaced on each successful follow-recommendation response in initFollow.
     */
    List<MediaSubChannelBean> listRecommendMedia;
    List<MediaSubChannelBean> listRelatedMedia;

    /**
     * Must be called before onViewCreated, because the listener is attached to the RecyclerView
     * only there.
     */
    public void setMyScrollListener(CompositeFragment.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    /**
     * The arguments bundle is read back in onViewCreated, so a fragment created without this
     * factory has no column id or name.
     */
    public static SCNewsListFragment newInstance(int columnId, String columnName) {
        SCNewsListFragment fragment = new SCNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        bundle.putString(INTENT_KEY_COLUMNNAME, columnName);
        fragment.setArguments(bundle);
        return fragment;
    }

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
     * Called from parserDataToShow when the response message is 该栏目不存在; stays null unless
     * setmColumnNoExitListener was called.
     */
    ColumnNoExitListener mColumnNoExitListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        columnId = bundle.getInt(INTENT_KEY_COLUMNID);
        columnName = bundle.getString(INTENT_KEY_COLUMNNAME);

        page.setPageSize(20);
        mRecyclerView = mSmartRefreshView.getRecyclerView();
        // Load-more starts disabled, so at first only pull-to-refresh and retry drive requests.
        mSmartRefreshView.setLoadMoreEnabled(false);
        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));

        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);

        // The third argument tells the adapter whether ColumnHelper treats this column as a
        // recommend column.
        adapter = new NewsListAdapter(getContext(), mContentList, ColumnHelper.isRecommendColumn(columnId));

        // RecyclerView throws IllegalStateException if stable ids are changed while observers are
        // registered, so this runs before setAdapter and only when no observers exist.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        //取消item更新动画
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // Together with disabling change animations, this lets the many notifyDataSetChanged calls
        // in this class rebind rows without cross-fading.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        mSmartRefreshView.setAdapter(adapter);

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The bounds check drops clicks whose position is no longer inside mContentList,
                // for example after the list was cleared by a failed load.
                if(mContentList != null&&position<mContentList.size()) {
                    Content content = mContentList.get(position);
                    OpenHandler.openContent(getContext(), content);
                }
            }
        });
        // Attached only if setMyScrollListener was called earlier; a listener set later is never
        // added.
        if (myScrollListener != null) {
            mRecyclerView.addOnScrollListener(myScrollListener);
        }
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(listener);
        // The 4000 ms passed to finishRefresh and finishLoadMore caps the animations; onFinished
        // in requestData ends them sooner once the request completes.
        mSmartRefreshView.setOnRefreshListener(new HomeFloorSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //开始刷新
                refreshLayout.finishRefresh(4000);
                // Resetting page before requestData makes the callbacks treat the response as the
                // first page (new-count tip, cache write, list clearing on error).
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(4000);
                // If the request for the next page fails, onError rolls page back so the same page
                // is requested again on the next attempt.
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new HomeFloorSmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                //重试
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // Uses the same key that the first-page success path writes, so a previous session's first
        // page is shown at once; with no cache parserDataToShow shows the no-data view, which
        // showLoading below then replaces.
        String cacheContent = CacheUtils.readList(context, columnId + "");
        parserDataToShow(cacheContent);

        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        // Releases an inline video once its row scrolls out of view. For example, with rows 3 to 8
        // visible and a video playing at position 10, all videos are released and rows rebound; a
        // video at position 5 keeps playing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;

                // Acts only when the manager reports a non-negative play position and the play tag
                // is VideoPlayerViewHolder.TAG, so players with other tags are left alone.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)) {
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //全屏播放时不释放
                            if (GSYVideoManager.isFullState(getLifecycleActivity())) {
                                return;
                            }
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        //接收首页音频的消息
        LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
                    @Override
                    public void onChanged(PlayAudioEvent event) {
                        // The audio list is reloaded only for events addressed to this fragment's
                        // column id.
                        int mColumnId = event.getColumnId();
                        if(columnId == mColumnId) {
                            AudioPlayerHelper.getHomeAudioList(context, columnId, true);
                        }
                    }
                });
        //接收关注消息
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        if(event != null) {
                            // A subscription change with sub id 0 is ignored. Otherwise the
                            // list is reloaded from the first page.
                            if(event.getSubId() != 0) {
                                // A subscription change can move follow rows, so the whole list
                                // restarts at the first page.
                                page.setFirstPage();
                                requestData();
                            }
                        }
                    }
                });

        mTwoLevelHeader = mSmartRefreshView.getTwoLevelHeader();
        mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                // Request code 1212 is the one onActivityResult checks to close the two-level
                // header after HomeFloorActivity returns.
                startActivityForResult(new Intent(context, HomeFloorActivity.class), 1212);
                return true;
            }
        });
        mTwoLevelHeader.setFloorRate(1.7f);

        // The initial network load always starts from the first page, even when cached data is
        // already on screen.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();

        LiveEventBus.get(RefreshNewsListFragmentEvent.REFRESH_NEW_LIST, RefreshNewsListFragmentEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<RefreshNewsListFragmentEvent>() {
                    @Override
                    public void onChanged(RefreshNewsListFragmentEvent event) {
                        if (event != null) {
                            // Only action 1 reloads the list; other actions and null events are
                            // ignored.
                            if (event.getAction() == 1) {
                                mSmartRefreshView.showLoading();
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
        //横屏时标记为全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * When offline on the first page, the cached response is shown if present, otherwise the
     * network-error view; either way a toast appears and no request is made. Offline on a later
     * page the request still goes out and its failure is handled in onError.
     */
    private void requestData() {
        if (page.isFirstPage() && !NetworkUtils.isConnected(context)) {
            String cacheContent = CacheUtils.readList(context, columnId + "");
            if (!StringUtil.isEmpty(cacheContent)) {
                mSmartRefreshView.hideLoading();
                parserDataToShow(cacheContent);
            } else {
                if (mSmartRefreshView != null) {
                    mSmartRefreshView.showNetError();
                }
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        //获取数据
        try {
            BuryingPointHelper.listContentForKJSC(context, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.i("AAA", result);
                    // Stores the time of this successful response under a key built from the
                    // column id.
                    ConfigKeep.putString("last_request_time_for_jimu_column_id_" + columnId, "" + System.currentTimeMillis());
                    // Only first-page responses show the new-content tip and overwrite the cache;
                    // later pages are only parsed and shown.
                    if (page.isFirstPage()) {
                        //第一页时读取新内容条数并提示
                        try {
                            JSONObject obj = JsonParser.filterData(result);
                            // A newCount of 5, for example, shows 已为您刷新5条内容; the tip hides itself
                            // when the scale animation ends, and a count of 0 leaves it hidden.
                            int newCount = obj.getInt("newCount");
                            if (newCount != 0) {
                                mRlHeadTips.setVisibility(View.VISIBLE);
                                mTvHeadTips.setText("已为您刷新" + newCount + "条内容");
                                Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_scale);
                                Animation textAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_text_alpha);
                                mTvHeadTips.clearAnimation();
                                mTvHeadTips.startAnimation(textAnimation);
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
                        //首页数据存入缓存
                        CacheUtils.writeList(context, columnId + "", result);

                    }
                    if (result != null) {
                        parserDataToShow(result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure rolls page back, so a failed page 3 leaves the cursor at page 2
                    // with the shown rows kept; a failed first page clears mContentList and shows
                    // the network-error view.
                    if (page != null) {
                        boolean wasFirstPage = page.isFirstPage();
                        page.rollBackPage();
                        if (wasFirstPage) {
                            mSmartRefreshView.showNetError();
                            mContentList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    if (mSmartRefreshView != null) {
                        mSmartRefreshView.finishRefresh();
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Turns one response string, from the cache or the network, into the rows for the current
     * page. Each special row is placed only when its configured page and position fit the current
     * page; the result goes to NewsListSmartRefreshHelp, and the no-data view appears for an empty
     * string.
     */
    private void parserDataToShow(String s) {
        if (StringUtil.isEmpty(s)) {//数据为空则显示无数据界面
            mSmartRefreshView.showNoData();
            return;
        }
        /**
         * 加入头部滚动窗格
         */
        List<Content> list_top = JsonParser.getColumnHomePageDataForTop(s);
        //判断是否存在该栏目的回调
        try {
            // Gson returns null for a missing message, so getAsString then throws; that and any
            // parse error are caught here so the list is still built.
            JsonObject element = new com.google.gson.JsonParser().parse(s).getAsJsonObject();
            if (element != null) {
                String message = element.get("message").getAsString();
                if (!TextUtils.isEmpty(message) && "该栏目不存在".equals(message)) {
                    if (mColumnNoExitListener != null) {
                        mColumnNoExitListener.noColumnException();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rows are copied into a new ArrayList owned here, so the insertions below modify this
        // copy; a null or empty result becomes null, and each later insertion into list is then
        // skipped.
        List<Content> list = JsonParser.listContentForSensors(s);
        if (list != null && !list.isEmpty()) {
            list = new ArrayList<>(list);
        } else {
            list = null;
        }
        RecommendServiceData data = JsonParser.parseRecommendService(s);
        if (data != null) {
            //推荐服务所在索引
            int index = data.getServicePageNo() - 1;
            //推荐服务在页面中位置
            int Position = data.getServicePagePlace();
            //推荐服务是否展示，为1时展示
            int isDisPlay = data.getServiceShowDisplayed();
            if (isDisPlay == 1) {
                //推荐服务展示
                if (index == page.getPageNo().intValue()) {
                    // The service row is added only while something is already displayed, so it is
                    // skipped when mContentList is still empty.
                    if (mContentList != null && mContentList.size() > 0) {
                        Content mContent = new Content();
                        mContent.setContentId(-49);
                        mContent.setContentType(49);
                        mContent.setRecommendServiceData(data);
                        // With 20 rows and place 3 the row goes to index 3; with only 2 rows it is
                        // appended at the end.
                        if (list != null && list.size() > Position) {
                            list.add(Position, mContent);
                        } else if (list != null) {
                            list.add(mContent);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        //获取自媒体关联自媒体的总对象
        Content mContent = JsonParser.getShowSelfMedia(s);
        if (mContent != null) {
            int place = mContent.getShowPagePlace();
            // Follow recommendations are requested only when the list is longer than the
            // configured place. They are inserted later, when that request returns, into the
            // shown list, mContentList, to which this page has been copied by then.
            if (list != null && list.size() > place) {
                // Follow recommendations are requested only when the parsed page has more rows
                // than the configured place.
                initFollow(mContentList, mContent);
            }
        }
        //自媒体订阅
        Content mediaContent = JsonParser.getRelatedMediaJson(s);
        if (mediaContent != null) {
            // Related self-media rows are inserted into this page's list synchronously, before it
            // is shown.
            initRelatedMedia(list, mediaContent, s);
        }
        //获取视频抖音流
        Content shortContent = JsonParser.getHomeShortVideoData(s);
        if (shortContent != null) {
            Content mContent2 = new Content();
            mContent2.setContentType(32);//视频抖音流的类型
            mContent2.setShortVideoBeans(shortContent.getShortVideoBeans());
            int place = shortContent.getShortStreamShowDisplayed();
            mContent2.setShortStreamShowDisplayed(place);
            // The stream row goes in only when the response enables it; the value from
            // getShortStreamShowDisplayed serves as the insertion index, appended when the list is
            // not longer than it.
            if (shortContent.isEnableShortStream()) {
                if (list != null && list.size() > place) {
                    list.add(place, mContent2);
                } else if (list != null) {
                    list.add(mContent2);
                }
            }
        }
        //这里在第一页的时候将头条看直播的消息列表转移到第一位
        List<Content> liveList = new ArrayList<Content>();
        // On the first page only the first row with contentType 7 and styleType 6 is kept and
        // moved to the front; for example A, L1, B, L2 becomes L1, A, B. Later pages pass through
        // as the same list.
        if (page.isFirstPage() && list != null && list.size() > 0) {
            boolean firstlivecontain = false;
            //遍历，将所有的头条看直播的消息删除，只保留第一个
            for (int i = 0; i < list.size(); i++) {
                Content content = list.get(i);
                //如果是直播则判断是不是第一个直播
                int styleType = content.getStyleType();
                int contentType = content.getContentType();
                //如果是第一个直播则保留并加入到初始位置，否则忽略这些首头直播
                if (contentType == 7 && styleType == 6) {
                    if (!firstlivecontain) {
                        liveList.add(0, content);
                        firstlivecontain = true;
                    }
                } else {//如果不是直播则直接加进去
                    liveList.add(content);
                }
            }
        } else {
            liveList = list;
        }

        Content mRedpackView = JsonParser.getHomeSrollSpecial(s);
        //置顶轮播
        if (list_top != null && liveList != null) {
            Content con = new Content();
            con.setContentType(30);
            con.setContentBanner(list_top);
            liveList.add(0, con);
        }
        //加入红包，第一个
        if (liveList != null && mRedpackView != null && page.isFirstPage()) {
            liveList.add(0, mRedpackView);
        }
        if (mSmartRefreshView != null) {

            try {
                // The server's count is used when present, otherwise the number of built rows; a
                // JSONException here means this page is not shown at all.
                JSONObject obj = JsonParser.filterData(s);
                int news_count = 0;
                if (obj.has("count")) {
                    news_count = obj.getInt("count");
                } else {
                    news_count = liveList != null ? liveList.size() : 0;
                }
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, liveList, mContentList, news_count);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds one marker row for related self-media: a single media gives a row with id -40,
     * several give a row with id -39. Nothing is added when the media array is null or empty or
     * when mContentList already holds that marker id, and the row is placed only when its
     * configured page matches the current page.
     */
    public void initRelatedMedia(List<Content> list, Content mediaContent, String s) {

        //获取自媒体关联自媒体的集合
        listRelatedMedia = new ArrayList<>();
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(s);
        SelfMediaJsonBean bean = mediaContent.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> listMedia = bean.getMediaJsonArray();
        int place = 0;
        if (listMedia != null && listMedia.size() > 0) {
            place = bean.getShowPagePlace();
            int size = listMedia.size();
            if (size == 1) {
                Content mediaSubContent = new Content();
                mediaSubContent.setContentType(40);
                mediaSubContent.setSpecialType(40);
                mediaSubContent.setStyleType(40);
                mediaSubContent.setId(-40);
                mediaSubContent.setContentId(-40);
                mediaSubContent.setTitle("关联单个自媒体");
                mediaSubContent.setSelfMediaJsonBean(bean);
                boolean isContain = false;
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -40) {
                        isContain = true;
                    }
                }
                if (!isContain) {
                    if (bean.getShowPageNo() - 1 == page.getPageNo().intValue()) {
                        if (list != null && list.size() > bean.getShowPagePlace()) {
                            list.add(place, mediaSubContent);
                        } else if (list != null) {
                            list.add(mediaSubContent);
                        }
                    }
                    // The adapter is refreshed whenever the marker was absent, even when the
                    // configured page did not match and nothing was inserted.
                    adapter.notifyDataSetChanged();
                }

            } else if (listMedia.size() > 1) {
                Content mediaSubContent = new Content();
                mediaSubContent.setContentType(39);
                mediaSubContent.setSpecialType(39);
                mediaSubContent.setStyleType(39);
                mediaSubContent.setId(-39);
                mediaSubContent.setContentId(-39);
                mediaSubContent.setTitle("关联多个自媒体");
                mediaSubContent.setSelfMediaJsonBean(bean);
                boolean isContain1 = false;
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -39) {
                        isContain1 = true;
                    }
                }
                if (!isContain1) {
                    if (bean.getShowPageNo() - 1 == page.getPageNo().intValue()) {
                        if (list != null && list.size() > place) {
                            list.add(place, mediaSubContent);
                        } else if (list != null) {
                            list.add(mediaSubContent);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }


            }
        }
    }


    /**
     * Asks for 6 recommended self-media and, on success, inserts a follow row with id -35 into the
     * given list, which is mContentList when called from parserDataToShow. page is read when the
     * response arrives, not when the request was sent; errors and cancellations are ignored.
     */
    public void initFollow(List<Content> list, Content mContent) {
        MediaSubApi.listAllSelfMediaRecommend(6, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listRecommendMedia = new ArrayList<>();
                listRecommendMedia = MediaSubJsonParser.listSelfMediaFreChannel(result);
                //插入关注数据
                if (mContent != null) {
                    //关注数据总对象
                    int place = mContent.getShowPagePlace();
                    if (listRecommendMedia != null) {
                        Content mediaSubContent = new Content();
                        mediaSubContent.setContentType(38);
                        mediaSubContent.setSpecialType(38);
                        mediaSubContent.setStyleType(38);
                        mediaSubContent.setId(-35);
                        mediaSubContent.setContentId(-35);
                        mediaSubContent.setTitle("关注");
                        mediaSubContent.setMediaSubChannelBeanList(listRecommendMedia);
                        boolean isContain1 = false;
                        for (int i = 0; i < mContentList.size(); i++) {
                            if (mContentList.get(i).getId() == -35) {
                                isContain1 = true;
                            }
                        }
                        // The -35 marker check keeps repeated responses from adding a second
                        // follow row.
                        if (!isContain1) {
                            if (mContent.getShowPageNo() - 1 == page.getPageNo().intValue()) {
                                if (list != null && list.size() > place) {
                                    list.add(place, mediaSubContent);
                                } else {
                                    list.add(mediaSubContent);
                                }
                            }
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

    private void SetType_Style(ColumnTemplateStyleData mColumnTemplateStyleData) {
        mColumnTemplateStyleData.setLive("1_4_3");
        mColumnTemplateStyleData.setGallery("1_6_5");
        mColumnTemplateStyleData.setActivity("1_1_4");
        mColumnTemplateStyleData.setVideo("1_9_4");
    }

    public void setContentType(List<Content> contents) {
        for (int i = 0; i < contents.size(); i++) {
            Content mContent = contents.get(i);
            if (i == 1)
                mContent.setContentType(0);
            if (i == 2)
                mContent.setContentType(7);
            if (i == 3)
                mContent.setContentType(6);
            if (i == 4)
                mContent.setContentType(11);
            if (i == 5)
                mContent.setContentType(4);
            if (i == 5)
                mContent.setContentType(1);
        }
    }

    /**
     * 滚动到顶部并自动刷新
     */
    public void refresh() {
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * Switches the fragment to another column id and reloads its first page without showing the
     * loading view; later cache keys and event filters use the new id.
     */
    public void refresh(int columnId) {
        this.columnId = columnId;
        page.setFirstPage();
        requestData();
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Implemented by the host to react when the server reports that the column does not exist.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the two-level header once HomeFloorActivity, opened with request code 1212,
        // returns.
        if (requestCode == 1212) {
            if (mTwoLevelHeader != null) {
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }


    private long mLastShowTime;
    /**
     * Null until the first show-state change, so the first hide before any show is not reported.
     */
    private Boolean mLastShowToUser = null;

    /**
     * Reacts only to transitions: a show records the start time, and the next hide reports the
     * interval. For example, shown at 1000 and hidden at 6000 reports appColumnBrowsing(columnId,
     * columnName, 1000, 6000); repeated shows keep the first start time.
     */
    private FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean isShow) {
            if (isShow) {
                if (mLastShowToUser == null || !mLastShowToUser) {
                    mLastShowToUser = true;
                    //切换为显示，记录时间
                    mLastShowTime = System.currentTimeMillis();
                }

            } else {
                if (mLastShowToUser != null && mLastShowToUser) {
                    mLastShowToUser = false;
                    //切换为隐藏，提交埋点
                    if (!TextUtils.isEmpty(columnName)) {
                        BuryingPointHelper.appColumnBrowsing(columnId, columnName, mLastShowTime, System.currentTimeMillis());
                    }
                    mLastShowTime = 0;
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current GSY player and tells the recorder the fragment is no longer shown.
        GSYVideoManager.onPause();
        recorder.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every GSY player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }


}
