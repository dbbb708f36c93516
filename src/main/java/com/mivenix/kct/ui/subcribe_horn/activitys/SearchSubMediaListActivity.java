/*
 * Runs a keyword search over subscribed-media content and shows the results in a paged list. A
 * search from the edit view or the commit button clears the list, resets the page and calls
 * searchSelfMedia. Pull-to-refresh, load-more and retry call it too, all sharing one Page object.
 * searchSelfMedia requests that page, and the parser turns the reply into typed content beans,
 * each drawn by the binder registered for its class. showListData replaces the cached list on the
 * first page or appends to it on later pages, then hands it to the adapter. A scroll listener
 * releases an inline video once its row leaves the visible range.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.player.VideoPlayManager;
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
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.mivenix.kct.utils.NetUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class SearchSubMediaListActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;


    /**
     * The scroll listener reads the visible range from this field, so it must be the manager
     * actually installed on the list.
     */
    private LinearLayoutManager linearLayoutManager;

    private JTextView searchClose;
    private JTextView searchCommit;
    private SearchEditView et_search;

    /**
     * 分页数据
     */
    private Page page = new Page();

    /**
     * Holds the last submitted keyword; refresh and load-more reuse it, so they page through the
     * same search.
     */
    private String keyWord = "";
    /**
     * The cached rows, filled by showListData and handed to the adapter as its list.
     */
    private List<Object> mContentList = new ArrayList<>();
    private BaseBinderAdapter mAdapter;

    @Override
    protected void initEventAndData() {

        et_search = (SearchEditView) findViewById(R.id.et_search);
        mRefreshLayout = findViewById(R.id.srf_view);
        searchClose = findViewById(R.id.search_close);
        searchCommit = findViewById(R.id.search_commit);
        // The runtime class of each parsed item picks its binder, so the parser's output must use
        // these bean classes.
        mAdapter = new BaseBinderAdapter()
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder())
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder())
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder())
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder())
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder());
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        initEvent();

        initListSmallVideo();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_searchsublist_media;
    }


    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page with the current keyword.
                page.setFirstPage();
                searchSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and it is moved back if the request
                // fails.
                page.nextPage();
                searchSelfMedia();
            }
        });


        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading view, then reloads the first page.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                searchSelfMedia();
            }
        });

        findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.search_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read from the field at click time, not from the last searchAction
                // value.
                keyWord = et_search.getText();
                mRefreshLayout.showLoading();
                // The cache is cleared before the request, and before the network and keyword
                // checks, so a failed search leaves an empty list.
                mContentList.clear();
                page.setFirstPage();
                searchSelfMedia();
            }
        });

        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String key_word) {
                keyWord = key_word;
                mRefreshLayout.showLoading();
                mContentList.clear();
                page.setFirstPage();
                searchSelfMedia();
            }

            @Override
            public void cleanAction() {
                // Clearing the text shows close instead of commit. The same rule applies below: ""
                // shows close, and "a" shows commit.
                searchCommit.setVisibility(View.GONE);
                searchClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String txt) {
                searchCommit.setVisibility(TextUtils.isEmpty(txt) ? View.GONE : View.VISIBLE);
                searchClose.setVisibility(TextUtils.isEmpty(txt) ? View.VISIBLE : View.GONE);
            }
        });
    }


    private void searchSelfMedia() {
        // Offline: no request is made, the page counter is moved back, and the spinners are
        // stopped so pull-to-refresh does not hang.
        if (!NetUtils.isNetworkConnected(mContext)) {
            page.rollBackPage();
            mRefreshLayout.showNetError();
            mRefreshLayout.finishRefreshAndLoadMore();
            return;
        }
        // An empty keyword sends no request; the no-data view is shown and the spinners stopped.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast("输入关键词不能为空");
            mRefreshLayout.showNoData();
            mRefreshLayout.finishRefreshAndLoadMore();
            return;
        }

        //关闭输入键盘
        closeInputSort();

        // The request runs asynchronously; the callbacks below update the shared page, cache and
        // views when it ends.
        MediaSubApi.searchSelfMediaContentsByKeyWords(keyWord, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                mRefreshLayout.hideLoading();
                // The parser receives the keyword along with the raw response.
                List<Object> list = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(result, keyWord);

                SearchSubMediaListActivity.showListData(mRefreshLayout, page, mAdapter, list, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Moves the page back so the next load-more asks for the same page again.
                page.rollBackPage();
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the refresh and load-more spinners stop
                // in every case.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    private void initListSmallVideo() {

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is recomputed on every scroll step.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;

                VideoPlayManager.instance().getPlayPosition();

                // A negative play position means no video is playing, so nothing is checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // Full-screen playback is kept even when its row has scrolled off.
                        if (!GSYVideoManager.isFullState(SearchSubMediaListActivity.this)) {
                            //释放掉视频
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds all rows so the released video's row shows its stopped
                            // state.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    private void closeInputSort() {
        // The keyboard is hidden only when some view has focus and is attached to a window.
        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) et_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘

        }
    }

    /**
     * 显示列表数据
     *
     * @param mRefreshLayout 刷新view
     * @param page           分页
     * @param adapter        数据适配器
     * @param list           获取到的新数据
     * @param dataList       原来缓存的数据
     */
    public static void showListData(SmartRefreshView mRefreshLayout, Page page, BaseBinderAdapter adapter, List list, List dataList) {
        // On the first page the no-more-data flag is reset, then the cache is replaced, or cleared
        // with the no-data view when nothing came back.
        if (page.isFirstPage()) {
            mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
            if (list == null || list.size() == 0) {
                dataList.clear();
                //显示无数据View
                if (mRefreshLayout != null) {
                    mRefreshLayout.showNoData();
                }
            } else {
                mRefreshLayout.hideLoading();
                dataList.clear();
                dataList.addAll(list);
            }
        } else {
            dataList.size();
            // On later pages an empty result or a short page ends paging. With a page size of 10,
            // four items are appended and the footer shows no more data.
            if (list == null || list.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (list.size() < page.getPageSize()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataList.addAll(list);
            }
        }
        // The adapter gets the whole cache each time, after the new rows have been merged into it.
        adapter.setList(dataList);
        adapter.notifyDataSetChanged();
    }
}
