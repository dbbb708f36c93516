/*
 * Runs a vertical swipe pager of short videos that loads pages from the server and auto-advances
 * when a video ends. The refresh and load-more listeners move mPage and call getData. showListData
 * then merges each result into mShortVideoList and pushes each item to its
 * ShortVideoDetailFragment through updateVideoDetailFragment; only the page now on screen is
 * marked as current. When the last video finishes, onVideoPlayComplete either loads the next page
 * or replays that video once noMoreData is set. Pausing pauses GSY playback and destroying
 * releases all videos.
 */
package com.mivenix.kct.ui.shortVideo;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.view.BCRefreshBlackHeader;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 上下滑换视频的容器页面
 */
public class ShortVideoPagerFragment extends JBaseFragment implements ShortVideoDetailFragment.OnVideoPlayCompleteListener {

    private static final String TAG = "ShortVideoPagerFragment";
    /**
     * This list object is shared with the adapter, so it is cleared and filled in place and never
     * replaced.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private Page mPage = new Page();
    private ViewPager2 viewPager;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private String scrollDir = "bottom";// 滚动方向
    private boolean noMoreData; // 记录有没有下一页更多的视频，当滑到最后一个时，要加载下一页才能知道是不是最后一个
    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_pager;
    }

    @Override
    protected void initEventAndData() {
        // 占位View的高度为状态栏高度加标题栏高度
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // For example, a 24 px status bar plus a 48 px action bar gives a 72 px placeholder.
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
                + getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
        placeholder.setLayoutParams(layoutParams);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        BCRefreshBlackHeader bcRefreshBlackHeader = new BCRefreshBlackHeader(requireContext());
        smartRefreshLayout.setRefreshHeader(bcRefreshBlackHeader);

        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Every data change goes through mShortVideoList and notifyDataSetChanged, because the
        // adapter is given that same list.
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this, this);
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList, 0);
        viewPager.setAdapter(mShortVideoDetailAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The update runs 50 ms later on the pager's queue rather than inside the
                // selection callback.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateVideoDetailFragment();
                    }
                }, 50);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Pull-to-refresh resets to the first page, so showListData takes its replace-all
                // branch.
                mPage.setFirstPage();
                getData();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // The page moves forward before the request, and onError rolls it back if the
                // request fails.
                mPage.nextPage();
                getData();
            }
        });
        mPage.setFirstPage();
        getData();
    }

    private void getData() {
        Api.getVideoList(1,mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // One callback serves refresh, load-more and auto-advance, so both indicators are
                // stopped whichever one started it.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                List<ShortVideoBean> list = JsonParser.getShortVideoList(result);
                showListData(smartRefreshLayout,mPage,mShortVideoDetailAdapter,list,mShortVideoList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ex.printStackTrace();
                ToastUtils.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if(mPage != null){
                    // Rolling the page back means the next load-more or auto-advance asks for the
                    // same page again.
                    mPage.rollBackPage();
                    // If the current video has already finished, it restarts so the screen does
                    // not stay on an ended video after a failure.
                    onNoDataInNextPage();
                }
                // Clearing the flag lets the next end of playback try to load again rather than
                // just replay.
                noMoreData = false;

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
     * 下拉刷新和上拉加载
     *
     * @param smartRefreshLayout
     * @param page
     * @param adapter
     * @param newList            新的数据
     * @param dataList           列表数据
     * @param <T>
     */
    public <T> void showListData(SmartRefreshLayout smartRefreshLayout, Page page, RecyclerView.Adapter adapter, List<T> newList, List<T> dataList) {
        if (page.isFirstPage()) {
            // 下刷新
            smartRefreshLayout.setNoMoreData(false);
            // An empty first page empties the list, so the pager shows no videos.
            if (newList == null || newList.size() == 0) {
                dataList.clear();
                if (smartRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                dataList.clear();
                dataList.addAll(newList);

            }
            adapter.notifyDataSetChanged();
            // This runs after notifyDataSetChanged so the fragments get the new beans, with the
            // current page marked for playback.
            updateVideoDetailFragment();

        } else {
            // 上拉加载获得下一页, 加载新增的数据
            int startIndex = dataList.size();
            if (newList == null || newList.size() == 0) {
                // 没有更多了
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                onNoDataInNextPage();
                noMoreData = true;
                return;
            } else {
                dataList.addAll(newList);
                // For example, on item 9 of 10 with 5 new items, the list grows to 15 and the
                // pager moves to item 10.
                updateVideoDetailFragment();
                adapter.notifyDataSetChanged();

                if (newList != null && !newList.isEmpty()) {
                    // 加载到新数据后切到下一个视频
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        }
        noMoreData = false;
    }

    /**
     * 在加载列表的fragment后要调用更新
     */
    public void updateVideoDetailFragment() {
        // An empty list returns here, so no fragment gets a bean.
        if (mShortVideoList == null || mShortVideoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mShortVideoList.size(); i++) {
            ShortVideoDetailFragment shortVideoDetailFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (shortVideoDetailFragment != null) {
                // Every item is updated, but only the one at the pager's current index is flagged
                // true as current.
                shortVideoDetailFragment.updateVideoDetailBean(mShortVideoList.get(i), (i == viewPager.getCurrentItem()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the fragment pauses. onResume does not resume it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos(); // 防止退出时还在播放视频
    }

    private void onNoDataInNextPage() {
        int currentItem = viewPager.getCurrentItem();
        ShortVideoDetailFragment shortVideoDetailFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
        // This is true only when the current page's player exists and is in the auto-complete
        // state; then startPlayLogic replays that video.
        boolean autoComplete = shortVideoDetailFragment != null
                && shortVideoDetailFragment.verticalVideoPlayer != null
                && shortVideoDetailFragment.verticalVideoPlayer.getState() == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
        if (autoComplete) {
            shortVideoDetailFragment.verticalVideoPlayer.startPlayLogic();
        }
    }

    /**
     * 最后一个视频自动播放完成
     */
    private void onLastVideoAutoComplete() {
        onNoDataInNextPage();
    }

    /**
     * 监听视频自动完成信号，播放下一个
     */
    @Override
    public void onVideoPlayComplete() {
        // With 10 items on item 9: if noMoreData is set the video replays, otherwise the next page
        // is requested and a non-empty result advances the pager. On any earlier item the pager
        // simply moves on by one.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == mShortVideoDetailAdapter.getItemCount() - 1) {
            if (noMoreData) {
                onLastVideoAutoComplete();
            } else {
                mPage.nextPage();
                getData();
            }
        } else {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible pushes the beans again so the current page is marked for playback.
        if (isVisibleToUser) {
            updateVideoDetailFragment();
        }
    }

    public void notifyParentInVisible() {
        if (viewPager != null && mShortVideoDetailAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
            if (fragment != null) {
                // The current page gets its bean with the current flag false, the same call that
                // otherwise marks it for playback.
                fragment.updateVideoDetailBean(mShortVideoList.get(currentItem), false);
            }
        }
    }
}
