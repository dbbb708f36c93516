/*
 * Shows a vertical, swipeable pager of short videos handed over by a list screen, and keeps paging
 * the same feed so the user can swipe on past the items passed in. The launcher packs the list,
 * start position, page number and a source flag into the Intent, and initEventAndData reads them
 * back. It then builds the adapter over mShortVideoList, which is the same list that showListData
 * later replaces or extends. Pull-to-refresh and load-more both go through getData, which resets
 * or advances mPage, fetches a page and hands the result to showListData. Playback is paused,
 * resumed and released through GSYVideoManager as the activity moves through its lifecycle.
 */
package com.mivenix.kct.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 短视频详情
 */
public class ShortVideoDetailActivity extends JBaseActivity {

    private View mBtnBack;
    private static final String TAG = "ShortVideoDetailActivity";

    /**
     * Backing list for the pager adapter; the adapter holds this same instance, so showListData
     * edits it in place and then notifies the adapter.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ViewPager2 viewPager;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Paging cursor; it starts at the page number the caller passed in, so that a load more
     * fetches the page after the ones already shown.
     */
    private Page mPage = new Page();
    private boolean isNeedMaiDian;
    /**
     * Last swipe direction, written by the page-change callback while the user drags.
     */
    private String scrollDir = "bottom";
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private int fromFlag;

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * Uses 0 as the source flag.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> dataList, int position, int pageIndex) {
        launchShortVideoDetailActivity(context, dataList, position, pageIndex, 0);
    }

    /**
     * The extra keys here must match the ones read in initEventAndData; the list goes in as a
     * Serializable ArrayList extra.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> dataList, int position, int pageIndex, int fromFlag) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", position);
        intent.putExtra("data_video_list", dataList);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("fromFlag", fromFlag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        fromFlag = getIntent().getIntExtra("fromFlag", FromFlag.NORMAL);

        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
        // The list extra is required: if it is missing, addAll receives null and throws.
        ArrayList<ShortVideoBean> dataList = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        mShortVideoList.addAll(dataList);
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList, fromFlag);
        viewPager.setAdapter(mShortVideoDetailAdapter);

        int position = getIntent().getIntExtra("data_position", 0);
        // A position at or past the end of the list is ignored, and the pager stays on item 0;
        // passing false skips the scroll animation to the start item.
        if(mShortVideoList != null && position < mShortVideoList.size()) {
            viewPager.setCurrentItem(position, false);
        }

        // For example, a caller that had loaded pages 1 and 2 passes 2, so the first load more
        // asks for page 3.
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        mPage.setPageNo(pageIndex);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private float previousOffset = 0f;
            private boolean isScrolling = false;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The direction is only updated from the moment a drag starts until the pager is
                // idle again, so offset changes caused by setCurrentItem are not counted; a rising
                // offset means the user is moving toward the next item.
                if(isScrolling) {
                    if (positionOffset > previousOffset) {
                        // 向下翻页
                        scrollDir = "bottom";
                    } else if (positionOffset < previousOffset) {
                        // 向上翻页
                        scrollDir = "top";
                    }
                }
                previousOffset = positionOffset;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The settling state changes nothing here, so a fling that was started by a drag
                // still counts as scrolling until the pager comes to rest.
                if(state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else if(state == ViewPager2.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int size = mShortVideoList.size();
            }
        });

        // 设置刷新和加载更多的监听器
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Refresh starts again from the first page, and showListData then replaces the
                // whole list.
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // Load more advances the page before the request; onError in getData calls
                // rollBackPage when the request fails.
                mPage.nextPage();
                getData();
            }
        });

        // When only one video is passed in, both gestures are turned off, so the screen never
        // fetches the feed.
        if(dataList.size() == 1) {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Always requests feed type 1 with the current mPage, and both listeners rely on this; the
     * mPage they set before the call decides whether the result replaces or extends the list.
     */
    private void getData() {
        Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // onDestroy sets the adapter to null, so a response that arrives after the screen
                // is gone is dropped here.
                if (mShortVideoDetailAdapter == null) {
                    return;
                }
                // Both spinners are stopped, because the same callback serves refresh and load
                // more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                List<ShortVideoBean> videoList = JsonParser.getShortVideoList(result);
                showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, videoList, mShortVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load more goes back to the page shown; a refresh stays on the first.
                mPage.rollBackPage();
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

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 页面不在前台时
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment on the visible page; the size check keeps the index
        // inside the list.
        if(mShortVideoDetailAdapter != null && viewPager != null && mShortVideoList != null) {
            int currentIndex = viewPager.getCurrentItem();
            if(mShortVideoList.size() > currentIndex) {
                ShortVideoDetailFragment detailFragment = mShortVideoDetailAdapter.getItemFragment(currentIndex);
                if(detailFragment != null) {
                    detailFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    //<editor-fold desc="显示列表上的内容">
    public void showListData(SmartRefreshLayout smartRefreshLayout, Page Page,
                             RecyclerView.Adapter adapter, List resultList,
                             List mDataList) {
        // 判断是否清空原来的数据
        if (Page.isFirstPage()) {
            // Clears any earlier no-more-data state, so that load more works again after a
            // refresh.
            smartRefreshLayout.setNoMoreData(false);
            // 判断返回数据结果
            if (resultList == null || resultList.size() == 0) {
                mDataList.clear();
                // 数据为空的情况下
                if (smartRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                // 返回有数据
                mDataList.clear();
                mDataList.addAll(resultList);
            }
            // The adapter is notified before the fragments get their new beans here; the append
            // branch below does it in the other order.
            adapter.notifyDataSetChanged();
            updateVideoDetailFragment();
        } else {
            // On later pages the new items are appended after the existing ones.
            int size = mDataList.size();
            if (resultList == null || resultList.size() == 0) {
                // 不再加载更多数据
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // A short page means the feed has ended; if the page size were 10 and 7 items came
                // back, the 7 are appended and further load more is turned off.
                if (resultList.size() < Page.getPageSize()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mDataList.addAll(resultList);
            }
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pushes each list entry into the fragment the adapter has cached for that index, skipping
     * indexes with no cached fragment. Only the fragment on the current pager item is told it is
     * the one in view.
     */
    private void updateVideoDetailFragment() {
        if(mShortVideoList != null && mShortVideoList.size() != 0) {
            for(int i = 0; i < mShortVideoList.size(); i++) {
                ShortVideoDetailFragment detailFragment = mShortVideoDetailAdapter.getItemFragment(i);
                if(detailFragment != null) {
                    detailFragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
                }
            }
        }
    }
    //</editor-fold>

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // The pager is detached before the adapter's fragment cache is cleared. The adapter is
            // then set to null, which makes late network callbacks return early.
            viewPager.setAdapter(null);
        }
        if (mShortVideoDetailAdapter != null) {
            mShortVideoDetailAdapter.clearFragmentCache();
            mShortVideoDetailAdapter = null;
        }
        // Releases every player that GSYVideoManager holds; onStop and onPause only pause them.
        GSYVideoManager.releaseAllVideos();
    }
}
