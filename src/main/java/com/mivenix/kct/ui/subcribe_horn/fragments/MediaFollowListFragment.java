/*
 * Shows a subscriptions screen that changes with login state. A signed-in user sees a paged list
 * of content from followed media, made of several bean types that each have their own binder. A
 * signed-out user sees a three-column grid of recommended media with buttons to subscribe to the
 * selected ones and to fetch another batch. Pull-to-refresh, retry, login and logout events and
 * subscription-change events all reset page to the first page and call getMySubscribeSelfMedia,
 * which picks the mode, switches the visible container and starts the matching request. Loaded
 * pages build up in mediaFollowNewsListBeans and are copied into the adapter after every request
 * ends. A scroll listener drives video autoplay for rows in a band around the middle of the
 * screen.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mivenix.kct.R;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanGallery;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNews;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsListFollowBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaSubRecomGridBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaMoreLoginListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.ui.video.ScrollCalculatorHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class MediaFollowListFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreLoginListener, OnClickMediaNewsDetailListener {


    private MediaNewsListFollowBinder mediaFollowNewsListBinder;
    /**
     * Paging state for the followed-content request: every reload resets it to the first page,
     * load-more advances it, and a failed request steps it back.
     */
    private Page page = new Page();
    private BaseBinderAdapter mAdapter;
    /**
     * Rebuilt as a new copy of mediaFollowNewsListBeans each time a content request finishes, then
     * handed to the adapter, so clearing the accumulated list does not change the rows on screen
     * until the next finish.
     */
    private List<Object> mData;
    private SmartRefreshView mRefreshLayout;
    private List<Object>mDataRecommed;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    int firstVisibleItem, lastVisibleItem;
    private ConstraintLayout clRecomed;
    private RecyclerView refresh;
    private TextView tvAllSub;
    private TextView tvAllChange;
    private BaseBinderAdapter gridAdapter;
    private User user;
    private LinearLayoutManager linearLayoutManager;
    private List<MediaSubChannelBean>mySubList = new ArrayList<>();
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * Followed-content items gathered across pages: a non-empty first page replaces them, later
     * pages append to them, and each signed-in reload clears them before it requests.
     */
    private List<Object> mediaFollowNewsListBeans = new ArrayList<>();
    /**
     * 1 while signed out, when the recommendation grid is shown; 2 while signed in, when the
     * followed-content list is shown. Set on every reload in getMySubscribeSelfMedia.
     */
    private int mRecommendOrSubscribe =1;

    private Page pageRecommed = new Page(10);
    private Page pageMysub = new Page(10);
    /**
     * True while the device is in landscape; the scroll listener skips autoplay calculations while
     * it is set.
     */
    private boolean mFull = false;

    public static MediaFollowListFragment newInstance() {
        MediaFollowListFragment fragment = new MediaFollowListFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_mysub_list;
    }

    @Override
    protected void initEventAndData() {
        user = User.getInstance();
        // Views are looked up and adapters attached before initEnvent registers listeners on them,
        // and the loading state is shown before the first request so the list has a placeholder
        // until the request answers.
        initview();
        initEnvent();
        mRefreshLayout.showLoading();
        getMySubscribeSelfMedia();
        eventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        clRecomed = findViewById(R.id.cl_recomed);
        refresh = findViewById(R.id.refresh);
        tvAllSub = findViewById(R.id.tv_all_sub);
        tvAllChange = findViewById(R.id.tv_all_change);


        mAdapter = new BaseBinderAdapter();
        mediaFollowNewsListBinder = new MediaNewsListFollowBinder();
        // The adapter picks a row binder from the runtime class of each object the parser returns,
        // so an object whose class is not registered here has no binder to draw it.
        mAdapter.addItemBinder(ContentBean.class, mediaFollowNewsListBinder)
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder())
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder())
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder())
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder())
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder());
        // The same manager is read by the scroll listener to find the visible positions for
        // autoplay.
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setAdapter(mAdapter);

        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        gridAdapter = new BaseBinderAdapter();
        // The grid holds only MediaSubChannelBean items, and both the item click handler and the
        // batch subscribe loop cast to that class without checking.
        gridAdapter.addItemBinder(MediaSubChannelBean.class, new MediaSubRecomGridBinder());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        refresh.setLayoutManager(gridLayoutManager);
        refresh.setAdapter(gridAdapter);

    }

    private void initEnvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page; getMySubscribeSelfMedia then
                // decides whether that means the content list or the recommendation grid.
                page.setFirstPage();
                getMySubscribeSelfMedia();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page and calls the request directly without clearing, so
                // its results are appended; if the request fails, onError steps page back again.
                page.nextPage();
                listContentList();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });

        tvAllSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by Utils.isFastClick are dropped, and a signed-out user is sent to
                // login, so the subscribe request only runs for a signed-in user.
                if (!Utils.isFastClick()) return;
                if (!User.isAlreadyLogined()){
                    OpenHandler.openUserLoginActivity(mContext);
                    return;
                }
                batchSubscribeSelfMedia();
            }
        });
        tvAllChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) return;
                // Requests a new recommendation batch and replaces the grid with it; no login is
                // needed for this.
                getSubscribeRecommendMedia();
            }
        });
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (gridAdapter != null) {
                    // The tapped item's id is what opens the media detail screen; a null item does
                    // nothing.
                    MediaSubChannelBean mediaSubChannelBean = (MediaSubChannelBean) gridAdapter.getItem(position);
                    if (mediaSubChannelBean == null) return;
                    OpenHandler.openMediaDetail(mContext, mediaSubChannelBean.getId());
                }
            }
        });
        findViewById(R.id.tv_more_recomed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openMyTabSubMediaActivity(mContext, 1);
            }
        });
        initScrollAutoPlay();
    }




    private void loadDataView() {
        // A new list is made on every call, so the adapter never holds mediaFollowNewsListBeans
        // itself.
        mData = new ArrayList();
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        mData.addAll(mediaFollowNewsListBeans);
    }

    public void getMySubscribeSelfMedia() {
        // Login is checked on every reload, so the mode follows login and logout without any other
        // saved state.
        mRecommendOrSubscribe = User.isAlreadyLogined() ? 2: 1;
        setViewShowUi();
        // Signed-out reloads end here and never request the content list.
        if (mRecommendOrSubscribe==1){
            getSubscribeRecommendMedia();
            return;
        }


        // Cleared before the request so that a failed first page finds the list empty and shows
        // the failure view, and onFinished rebuilds the adapter without stale rows.
        if(mediaFollowNewsListBeans != null){
            mediaFollowNewsListBeans.clear();
        }
        listContentList();

    }

    private void setViewShowUi() {
        // Only one container is visible at a time: the list in mode 2, the recommendation block in
        // mode 1.
        mRefreshLayout.setVisibility(mRecommendOrSubscribe==1? View.GONE:View.VISIBLE);
        clRecomed.setVisibility(mRecommendOrSubscribe==1? View.VISIBLE:View.GONE);
    }

    /**
     * 获取我的关注订阅号内容
     */
    private void listContentList() {
        MediaSubApi.findMySelfMedioAndSelfMedioContent(page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                List<Object> list = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(result, "");

                // A non-empty first page replaces all gathered items. An empty first page shows
                // the no-data view and leaves the list as it was, which reloads have already
                // cleared.
                if (page.isFirstPage()) {
                    if (list.size() == 0) {
                        mRefreshLayout.showNoData();
                    }else{
                        mediaFollowNewsListBeans.clear();
                        mediaFollowNewsListBeans.addAll(list);
                        mRefreshLayout.hideLoading();
                    }
                } else {
                    // On a later page, an empty result marks the end so load-more stops; otherwise
                    // the items are appended after the earlier pages.
                    if (list == null || list.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mediaFollowNewsListBeans.addAll(list);
                    }
                    mRefreshLayout.hideLoading();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failure view is shown only when no content has been loaded yet. The refresh and
                // load-more indicators are stopped in every case, and the page is stepped back so
                // that the next load-more asks for the page that failed again.
                page.rollBackPage();
                if ( mediaFollowNewsListBeans == null || mediaFollowNewsListBeans.isEmpty()) {
                    mRefreshLayout.showDataFailed();
                    mRefreshLayout.hideLoading();
                }
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the adapter is rebuilt from the gathered
                // items whatever the outcome; after an error it keeps showing whatever earlier
                // pages had loaded.
                loadDataView();
                com.tj.tjbase.helper.SmartRefreshHelp.finishRefresh(mRefreshLayout, mData);
            }
        });
    }

    private void getSubscribeRecommendMedia() {
        // The list is hidden in this mode, so its loading and refresh indicators are stopped
        // before the grid request starts; otherwise a pull-to-refresh that switched to this mode
        // would keep spinning.
        mRefreshLayout.hideLoading();
        mRefreshLayout.finishRefreshAndLoadMore();
        // Asks for 6 recommended media, which fill two rows of the three-column grid.
        MediaSubApi.listAllSelfMediaRecommend(6, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaSubChannelBean> list = MediaSubJsonParser.listSelfMediaFreChannel(result);
                // A fresh list each time, so the grid shows only the latest batch and never
                // appends to the previous one.
                mDataRecommed = new ArrayList<>();
                if (!list.isEmpty())mDataRecommed.addAll(list);
                gridAdapter.setList(mDataRecommed);
                gridAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }

        });
    }

    @Override
    public void onItemClickMediaMore() {
        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
    }

    @Override
    public void onItemClickLogin() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    @Override
    public void onItemClickMediaDetail(int contentId) {
        OpenHandler.openMediaDetail(mContext,contentId);
    }

    @Override
    public void onItemClickMediaNewsDetail(ContentBean item) {

    }

    @Override
    public void onItemClickMediaMySubMore() {


    }

    private void eventBus(){
        // Observers are bound to this fragment's lifecycle, so events are only delivered while it
        // is active.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new androidx.lifecycle.Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent==null)return;
                // Only a successful login or a logout reloads, because either one flips the mode;
                // other login states are ignored.
                if (userMessageEvent.getLoginState()==UserMessageEvent.REFRESH_USER_LOGIN_SUC||userMessageEvent.getLoginState()==UserMessageEvent.REFRESH_USER_OUT_LOGIN){
                    page.setFirstPage();
                    getMySubscribeSelfMedia();
                }
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new androidx.lifecycle.Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // Any change in subscription state reloads from the first page, whatever the event holds.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });
    }

    /**
     * 批量订阅
     */
    private void batchSubscribeSelfMedia() {
        // Nothing happens when the grid is empty, for example before the recommendation request
        // has answered.
        if (gridAdapter == null || gridAdapter.getData().isEmpty()) return;
        // Builds a comma-separated id string from the grid items marked as selected. For example,
        // selected ids 3 and 7 give "3,7," and the trailing comma is then cut to leave "3,7". With
        // nothing selected the string stays empty, a toast asks for at least one choice, and no
        // request is sent.
        String ids = "";
        for (int i = 0; i < gridAdapter.getData().size(); i++) {
            MediaSubChannelBean item = (MediaSubChannelBean) gridAdapter.getItem(i);
            if (item.isSubSelectApp()) {
                ids += item.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        LogUtil.d("==========ids=============" + ids);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.showToast("最少选一个订阅号哦~");
            return;
        }
        MediaSubApi.batchSubscribeSelfMedia(ids, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The only caller checks login first, so the reload that follows switches to the
                // followed-content list and replaces the grid.
                if (MediaSubJsonParser.isSuccess(s)) {
                    mRefreshLayout.showLoading();
                    getMySubscribeSelfMedia();
                } else {
                    // When the server refuses, its own message is shown and the grid stays as it
                    // is.
                    ToastUtils.showToast(MediaSubJsonParser.getResult(s).getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {}
        });
    }


    private void initScrollAutoPlay() {
        // The autoplay band is centred on the screen and runs 180 dp above and below the centre.
        // For example, on a 1920 px tall screen at density 3, 180 dp is 540 px, so the band runs
        // from 420 to 1500 px.
        int screenTop = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int screenBottom = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);

        // The helper receives the id of the player view inside video rows together with the band
        // bounds.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, screenTop, screenBottom);

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int visibleItemCount, firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll state changes are passed to the helper unchanged, including in landscape.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions come from the list's LinearLayoutManager on every scroll step.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // In landscape the per-scroll calculation is skipped, leaving the current playback
                // alone.
                if (!mFull) {
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including portrait, square or undefined, clears
        // mFull and resumes scroll-driven autoplay checks.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {

            mFull = false;


        } else {
            mFull = true;
        }
    }

}
