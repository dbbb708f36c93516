/*
 * Shows keyword search results in a pull-to-refresh list, with a header row for matching media
 * accounts above the content items. Two independent requests feed the shared mContentList: the
 * paged content search, merged by showListData, and the one-shot account search, whose parsed bean
 * is kept in mSearchSelfMediaPersonBean. showSelfMediaPerson keeps that header at index 0
 * whichever request answers last. Refresh and retry rerun both requests from the first page, while
 * load-more runs only the content search. Scroll and lifecycle hooks stop inline video playback
 * when a playing row leaves the screen or the fragment is paused, hidden or destroyed.
 */
package com.mivenix.kct.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.player.VideoPlayManager;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanGallery;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNews;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaRecommedListSmallVideoBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.SelfMediaTopListBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class SearchMediaFrament extends BaseFragment {
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * Current page of the content search; setFirstPage, nextPage and rollBackPage move it, and
     * isFirstPage decides whether a response replaces or extends the list.
     */
    private Page page = new Page();//用于分页

    /**
     * Backing list for the adapter, written by both request callbacks; when an account header is
     * present it sits at index 0 ahead of the content items.
     */
    private List<Object> mContentList = new ArrayList<>();

    /**
     * True only for the initial load and for a retry, so only those show and hide the full loading
     * view; pull-to-refresh and load-more clear it.
     */
    private boolean showLoading = true;
    /**
     * Set through setTitle; it must be set before onCreateView, because both requests and the
     * header binder read it there.
     */
    private String keyword;

    /**
     * Last parsed account search response; it stays across a refresh until a new response replaces
     * it, and a failed account search leaves the old one in place.
     */
    private SearchSelfMediaPersonBean mSearchSelfMediaPersonBean;

    /**
     * Manager that is attached to the list; the scroll listeners read visible positions from it.
     */
    private LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search_media, container, false);
        initView(rootView);
        // Both requests start here, before initData creates mAdapter; their success handlers use
        // mAdapter, which exists only once initData below has run.
        loadData();
        initData();
        return rootView;
    }

    public void initView(View rootView) {
        this.mRefreshLayout = (SmartRefreshView) rootView.findViewById(R.id.srf_view);
    }

    /**
     * Fires the content search and the account search side by side; neither waits for the other,
     * and their results meet in mContentList.
     */
    public void loadData(){
        getSearchResultData();
        searchSelfMediaPerson();
    }

    public void initData(){
        //RecyclerView相关初始化
        mAdapter = new BaseBinderAdapter();
        // Each item class is drawn by its own binder. The header binder receives keyword now, so a
        // later setTitle does not reach it, and all content binders share onBPItemClickListener
        // for click reporting.
        mAdapter.addItemBinder(SearchSelfMediaPersonBean.class, new SelfMediaTopListBinder(keyword))
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder().setOnBPItemClickListener(onBPItemClickListener))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder().setOnBPItemClickListener(onBPItemClickListener))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder().setOnBPItemClickListener(onBPItemClickListener))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListSmallVideoBinder().setOnBPItemClickListener(onBPItemClickListener))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder().setOnBPItemClickListener(onBPItemClickListener))
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder().setOnBPItemClickListener(onBPItemClickListener))
        ;


        this.mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));

        // Replaces the manager set just above; the field keeps this one so the auto-play listener
        // and the visibility check work on the manager that is attached.
        linearLayoutManager =new LinearLayoutManager(getContext());
        this.mRefreshLayout.setLayoutManager(linearLayoutManager);

        // 设置播放view
        AutoPlayVideoScrollListener autoPlayScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        this.mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayScrollListener);

        // Change animations are switched off on the next line, so the notifyDataSetChanged calls
        // below rebind rows without the change fade.
        this.mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);


        initEvent();

        initListSmallVideo();
    }

    protected void initEvent() {
        this.mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page one and reruns both searches, so the header
                // bean is fetched again too; the full loading view is skipped.
                showLoading = false;
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the content search advances; the header bean is kept, and showListData puts
                // it back at index 0 after appending.
                showLoading = false;
                page.nextPage();
                getSearchResultData();
            }
        });

        this.mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry comes from the network error view, so it shows the full loading view again
                // and reruns both searches from page one.
                showLoading = true;
                page.setFirstPage();
                loadData();
            }
        });
    }


    private void initListSmallVideo(){
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: rows 3 to 6 are visible and the player is at position 8, so 8 > 6 and
                // the video is released; at position 5 it keeps playing.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                // 列表滚动时隐藏播放的视频
                VideoPlayManager.instance().getPlayPosition();
                // A negative play position skips the check. Only players tagged with
                // VideoPlayerViewHolder.TAG are considered, and a full-screen video is left
                // playing even when its row scrolls away.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出了可见范围
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            // Releasing every player and then calling notifyDataSetChanged binds
                            // each row again, including the one that held the video.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
    private void getSearchResultData() {
        if(showLoading) {mRefreshLayout.showLoading();}
        Api.searchContentFM(keyword, page, 2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(showLoading)mRefreshLayout.hideLoading();
                List<Object> data = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(result, keyword);
                // Only the first page is reported, with the number of parsed items; onError
                // reports -1 instead.
                if (page.isFirstPage()){
                    qianchuanBP(data.size());
                }
                showListData(mRefreshLayout, page, mAdapter, data, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()){
                    qianchuanBP(-1);
                }
                if(showLoading)mRefreshLayout.hideLoading();
                // A failed first page ends the refresh and shows the network error view, whose
                // retry restarts from page one. A failed later page is stepped back, so the next
                // load-more asks for the same page again.
                if (page != null) {
                    if (page.isFirstPage()) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.showNetError();
                    } else {
                        page.rollBackPage();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * True when there is no account response yet, the response has no data, or its account list is
     * null or empty; in each case the header is dropped.
     */
    private boolean isMediaListEmpty(){
        if (mSearchSelfMediaPersonBean == null){
            return true;
        }
        SearchSelfMediaPersonBean.DataBean mData = mSearchSelfMediaPersonBean.getData();
        if (mData == null){
            return true;
        }
        List<MediaSubChannelBean> mSubChannel = mData.getList();
        if (mSubChannel == null || mSubChannel.isEmpty()){
            return true;
        }
        return false;
    }
    //媒体号结果不为空，就显示
    private boolean showSelfMediaPerson(List<Object> list, RecyclerView.Adapter adapter){
        // Keeps index 0 of list in step with mSearchSelfMediaPersonBean and returns whether the
        // list may have changed. With no accounts, a header left at index 0 is removed (true);
        // otherwise nothing happens (false). With accounts, an old header at index 0 is swapped
        // for the current bean, otherwise the bean is inserted at 0; both return true. Example:
        // [News, Video] becomes [header, News, Video], and a second call still leaves exactly one
        // header.
        if (isMediaListEmpty()){
            if (list == null || list.isEmpty()){
                return false;
            }
            if (list.get(0) instanceof SearchSelfMediaPersonBean){
                list.remove(0);
                return true;
            }
            return false;
        }else {
            if (list == null){
                list = new ArrayList<>();
            }
            if (list.isEmpty()){
                list.add(0, mSearchSelfMediaPersonBean);
                return true;
            }
            if (list.get(0) instanceof SearchSelfMediaPersonBean){
                list.remove(0);
                list.add(0, mSearchSelfMediaPersonBean);
                return true;
            }
            list.add(0, mSearchSelfMediaPersonBean);
            return true;
        }
    }

    //搜索媒体号
    private void searchSelfMediaPerson(){
        // Searches accounts under category 0 for keyword with a fresh Page, so only the first page
        // of accounts is requested. Errors and cancellation are ignored, leaving any earlier
        // header.
        MediaSubApi.getMediaListFormCategoryId(0, keyword, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Gson maps the whole body onto the bean; a body that is not valid JSON throws
                // from inside this callback.
                SearchSelfMediaPersonBean info = gson.fromJson(result, SearchSelfMediaPersonBean.class);
                mSearchSelfMediaPersonBean = info;
                // If the content page arrived first, showListData found no bean and added no
                // header, so it is inserted here. If this arrives first, the header goes into the
                // current list, and the first content page later clears mContentList and puts it
                // back at index 0.
                if (showSelfMediaPerson(mContentList, mAdapter)){
                    mAdapter.setList(mContentList);
                    mAdapter.notifyDataSetChanged();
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

    /**
     * Merges one page into innerData and sets the refresh view state. The first page replaces the
     * list, or clears it and shows the no-data view, and re-enables load-more. A later page is
     * appended, and load-more ends as exhausted when the page is empty or shorter than the page
     * size; with a page size of 20, 12 items are appended and no further loads are offered.
     */
    public void showListData(SmartRefreshView mSmartRefresh, Page page, BaseBinderAdapter mAdapter, List data, List innerData) {
        if (page.isFirstPage()) {
            mSmartRefresh.getSmartRefreshLayout().setNoMoreData(false);
            if (data == null || data.size() == 0) {
                innerData.clear();
                if (mSmartRefresh != null) mSmartRefresh.showNoData();
            } else {
                mSmartRefresh.hideLoading();
                innerData.clear();
                innerData.addAll(data);
                mSmartRefresh.finishRefresh();
            }
        } else {
            int size = innerData.size();
            if (data == null || data.size() == 0) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                if (data.size() < page.getPageSize()) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }
                innerData.addAll(data);
            }
        }
        // Runs after the merge because the first-page branch clears innerData, header included;
        // even an empty result list ends up holding the header when accounts were found.
        showSelfMediaPerson(innerData, this.mAdapter);
        mAdapter.setList(innerData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the search keyword; call it before the view is created.
     */
    public void setTitle(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the player here; players are released when the fragment is hidden or
        // destroyed.
        GSYVideoManager.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Losing visibility releases every GSY player, not only the one in this list.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Reports the result count together with a fixed label and the current keyword; -1 marks a
     * failed first page.
     */
    private void qianchuanBP(int count){
        QianChuanBPHelper.searchKeywordResultShow("极目号", keyword, count);
    }

    /**
     * Created with the fragment, so every content binder shares this one instance. Values are
     * taken from the click map by fixed keys and cast, so a value of another type throws
     * ClassCastException. keyword is read at click time.
     */
    private final QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener = new QianChuanBPHelper.OnBPItemClickListener(){
        @Override
        public void onBPItemClick(Map<String, Object> map) {
            QianChuanBPHelper.searchKeywordResultClick("极目号", (Integer)map.get("newsId"), (String)map.get("newsName"),
                    (Integer)map.get("contentId"), (Integer)map.get("contentType"), (Integer)map.get("authorId"), (String)map.get("authorName"),
                    keyword);
        }
    };

}
