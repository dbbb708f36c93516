/*
 * Shows a recommended self-media feed in one RecyclerView: a top follow block, then paged content
 * items in several layouts, with video autoplay driven by scrolling. Each load first asks for the
 * recommended channel list and puts it in the shared MediaTopFollowBean. That request's onFinished
 * then fetches the current content page, so content loads after the channel request ends whether
 * it succeeded or not. Each content response updates mContentList, and loadDataView rebuilds the
 * adapter list as the top bean followed by all content. Refresh, retry, login and follow events
 * reset page before requesting, load-more advances it, and video players are released when the
 * fragment is hidden, paused or destroyed.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanGallery;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNews;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaTopFollowBean;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommendTopBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaMoreLoginListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.ScrollCalculatorHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Serves as the click listener for the top block, because initview passes it twice to
 * MediaRecommendTopBinder.
 */
public class MediaRecommendFragment extends JBaseFragment
        implements OnClickMediaDetailListener,
        OnClickMediaNewsDetailListener, OnClickMediaMoreLoginListener {

    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;

    /**
     * The adapter's backing list, replaced with a new list on every loadDataView instead of being
     * changed in place.
     */
    private List<Object> mData;

    /**
     * One instance is reused for the fragment's whole life and is always the first row; it keeps
     * its last non-empty subscription list when later replies are empty.
     */
    private MediaTopFollowBean mediaTopFollowBean=new MediaTopFollowBean();
    private List<MediaSubChannelBean> mySubList=new ArrayList<>();
    /**
     * Holds the content of every page loaded so far; it is cleared only when a non-empty first
     * page arrives.
     */
    private List<Object> mContentList = new ArrayList<>();
    /**
     * Shared page cursor: refresh, retry and event handlers call setFirstPage, and load-more calls
     * nextPage, before the request that reads it.
     */
    private Page page = new Page(20);



    private LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    int firstVisibleItem, lastVisibleItem;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * True while the device is in landscape, set in onConfigurationChanged.
     */
    private boolean mFull = false;



    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_newslist;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first, because initEnvent and initScrollAutoPlay use mRefreshLayout
        // and linearLayoutManager, which it creates.
        initview();
        initEnvent();
        mRefreshLayout.showLoading();
        // Both requests start at once, and the channel request's onFinished issues one more
        // content request, so loadDataView runs once for each content response that arrives.
        listRecommendMediaChannel();
        listNewGroupBySmfcId();
        eventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initview() {
        mRefreshLayout=(SmartRefreshView)  findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        // Rows are bound by the item's class, so every object put in mData must be one of these
        // seven classes.
        mAdapter
                .addItemBinder(MediaTopFollowBean.class, new MediaRecommendTopBinder(this,this))//自媒体列表我的订阅
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder())//图文
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder())
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder())//三图
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder())//视频
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())//图集
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder())//大图
                ;
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }
    private void initEnvent() {
        // Refresh and load-more both go through listRecommendMediaChannel, so the channel list is
        // fetched again for every page and content loads in its onFinished.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                listRecommendMediaChannel();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nextPage is applied before the request so the content call that follows reads
                // the next page number.
                page.nextPage();
                listRecommendMediaChannel();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                listRecommendMediaChannel();
            }
        });

        initScrollAutoPlay();
    }


    /**
     * Requests recommended channels with a fixed argument of 6 and hands the parsed list to the
     * top bean.
     */
    private void listRecommendMediaChannel(){
        MediaSubApi.listAllSelfMediaRecommend(6, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String content) {
               // mySubList is replaced by the parsed list, but the bean receives it only when it
               // is non-empty, so an empty reply leaves the bean's previous list on screen.
               mySubList= MediaSubJsonParser.listSelfMediaFreChannel(content);
               if (!mySubList.isEmpty()){
                   mediaTopFollowBean.setMySubList(mySubList);
               }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            // xUtils calls onFinished after success, error or cancel, so the content request
            // follows in every case.
            @Override
            public void onFinished() {
                listNewGroupBySmfcId();
            }
        });
    }

    /**
     * Loads the page that page currently points to, then either replaces mContentList (first page)
     * or extends it (later pages).
     */
    private void listNewGroupBySmfcId() {
        MediaSubApi.findSelfMediaContentRecommend(page,  new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String content) {
                List<Object> selfContentListObject = MediaSubJsonParser.getSelfContentListObject(content);
                if (page.isFirstPage()){
                    // An empty first page shows the no-data state and returns before clearing, so
                    // mContentList stays as it was; onFinished still rebuilds the list.
                    if (selfContentListObject == null || selfContentListObject.size() == 0) {
                        mRefreshLayout.showNoData();
                        return;
                    }
                    mContentList.clear();
                    mContentList.addAll(selfContentListObject);
                    mRefreshLayout.hideLoading();
                }else {
                    // An empty later page ends load-more with no more data; a non-empty one is
                    // appended, for example page 3's items go after those of pages 1 and 2.
                    if (selfContentListObject == null || selfContentListObject.size() == 0){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        mContentList.addAll(selfContentListObject);
                    }
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            // Runs after every outcome, so the adapter is rebuilt from mContentList even after an
            // error or an empty page.
            @Override
            public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
                loadDataView();
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mContentList);
            }
        });
    }


    @Override
    public void onItemClickMediaDetail(int newsListPosition) {
        // Passes the value reported by the binder unchanged to OpenHandler.openMediaDetail.
        OpenHandler.openMediaDetail(mContext,newsListPosition);
    }

    @Override
    public void onItemClickMediaMore() {
        OpenHandler.openMyTabSubMediaActivity(mContext,1);
    }

    @Override
    public void onItemClickMediaMySubMore() {

    }

    @Override
    public void onItemClickMediaNewsDetail(ContentBean newsBean) {

    }

    @Override
    public void onItemClickLogin() {

    }

    /**
     * Builds a fresh list each time: row 0 is always mediaTopFollowBean, then every item of
     * mContentList in order, so one page of 20 items gives 21 rows.
     */
    private void loadDataView() {
        mData = new ArrayList<>();
        initTopData();
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void  initTopData(){
        mData.add(mediaTopFollowBean);
    }
    private void initListData() {
        mData.addAll(mContentList);
    }

    /**
     * Both observers are tied to this fragment's lifecycle. A login change or a follow change
     * resets the page and reloads content from the first page.
     */
    private void eventBus(){
        //注册刷新是否登录
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent messageEvent) {
                        if (messageEvent==null) {
                            return;
                        }
                        // Only login success and logout trigger a reload; other login states are
                        // ignored.
                        if (messageEvent!=null && (messageEvent.getLoginState()== UserMessageEvent.REFRESH_USER_LOGIN_SUC
                                || messageEvent.getLoginState()== UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                            page.setFirstPage();
                            // Only content is reloaded here, not the channel list, so the top
                            // block keeps its current subscriptions.
                            listNewGroupBySmfcId();
                        }
                    }
                });
        //注册关注变化刷新列表
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String subMap) {
                        // The payload is not read, so any follow change triggers the reload.
                        page.setFirstPage();
                        listNewGroupBySmfcId();
                    }
                });

    }

    private void initScrollAutoPlay(){
        // The listener receives linearLayoutManager, which must already exist, so this runs only
        // after initview.
        AutoPlayVideoScrollListener autoPlayVideoScrollListener=new AutoPlayVideoScrollListener(linearLayoutManager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, every player is stopped and freed through GSYVideoManager;
        // becoming visible again does nothing here.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
            //在当前fragment隐藏的时候，关闭视频释放资源
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players are also released on pause and destroy, whatever the visibility hint says.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
