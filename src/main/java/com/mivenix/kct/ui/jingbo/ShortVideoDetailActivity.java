/*
 * Shows short videos as a vertical pager, starting from the list and position passed in the launch
 * intent. Pull-to-refresh reloads the first page and load-more fetches the page after the one the
 * list screen had reached; both go through getData, which tracks paging in mPage. showListData
 * merges each result into mShortVideoList, and updateVideoDetailFragment then pushes the beans
 * into the item fragments that already exist. Playback is paused on stop and pause, resumed on
 * start, and released on destroy through GSYVideoManager. Activity results are forwarded to the
 * fragment of the current page.
 */
package com.mivenix.kct.ui.jingbo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.jingbo.adapter.ShortVideoDetailAdapter;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoDetailActivity extends JBaseActivity {

    private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list object is handed to the adapter and, as listSave, to showListData, which edits
     * it in place.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private ViewPager2 viewPager;
    private View mBtnBack;
    /**
     * Starts as a fresh Page; initEventAndData then overwrites its page number from the launch
     * intent.
     */
    private Page mPage = new Page();

    /**
     * The list goes in as a Serializable extra, so it must be an ArrayList; the three keys must
     * match the ones initEventAndData reads back.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoList, int position, int pageIndex) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", position);
        intent.putExtra("data_video_list", shortVideoList);
        intent.putExtra("pageIndex", pageIndex);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        viewPager = (ViewPager2) findViewById(R.id.short_video_viewpager);

        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        ArrayList<ShortVideoBean> lst = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        mShortVideoList.addAll(lst);
        // With a single video, both pull-to-refresh and load-more are switched off.
        if (mShortVideoList.size() == 1) {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this, mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);

        // Defaults to 0; a position past the end leaves the pager on its first item, and false
        // jumps without a scroll animation.
        int position = getIntent().getIntExtra("data_position", 0);
        if (mShortVideoList != null && position < mShortVideoList.size()) {
            viewPager.setCurrentItem(position, false);
        }

        // Seeding mPage with the list screen's page number makes the first load-more ask for the
        // page after the ones already passed in.
        int page = getIntent().getIntExtra("pageIndex", 0);
        mPage.setPageNo(page);
        // ViewPager2 then neither saves nor restores its own state when the activity is recreated.
        viewPager.setSaveEnabled(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Refresh resets to the first page, so showListData replaces the list instead of
                // appending.
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                mPage.nextPage();
                getData();
            }
        });
    }

    /**
     * Fetches whatever page mPage currently points to, so callers must move mPage first.
     */
    private void getData() {
        Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(s);
                showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, shortVideoList, mShortVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // A failed load more goes back to the page shown; a refresh stays on the first.
                mPage.rollBackPage();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Ends both the refresh and the load-more indicators, whichever one started this
                // request.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback follows visibility: resumed on start, paused on stop and on pause.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaves early if the views are not set up yet or the pager points past the list.
        if (mShortVideoDetailAdapter == null || viewPager == null || mShortVideoList == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mShortVideoList.size() <= currentItem) {
            return;
        }
        Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
        if (itemFragment == null) {
            return;
        }
        itemFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On the first page, the no-more-data flag is reset and the saved list is replaced, or cleared
     * with a toast when nothing came back. On later pages, items are appended, and a short page
     * marks the end: with a page size of 10 and 4 items returned, the footer shows no more data
     * and the 4 items are still added. Either way the adapter is notified and the fragments are
     * refreshed.
     */
    public void showListData(SmartRefreshLayout mRefreshLayout, Page page,
                             ShortVideoDetailAdapter listAdapter, List listdata,
                             List listSave) {
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (listdata == null || listdata.size() == 0) {
                listSave.clear();
                if (mRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                listSave.clear();
                listSave.addAll(listdata);
            }
            listAdapter.notifyDataSetChanged();
            updateVideoDetailFragment();
        } else {
            int oldSize = listSave.size();
            int newsize = listdata == null ? 0 : listdata.size();
            if (listdata == null || listdata.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (newsize < page.getPageSize()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                listSave.addAll(listdata);
            }
            listAdapter.notifyDataSetChanged();
            updateVideoDetailFragment();
        }
    }

    /**
     * Passes each bean to its fragment, flagging only the pager's current item; positions for
     * which getItemFragment returns null are skipped.
     */
    private void updateVideoDetailFragment() {
        if (mShortVideoList == null || mShortVideoList.size() == 0) {
            return;
        }
        for (int i = 0; i < mShortVideoList.size(); i++) {
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (itemFragment == null) {
                continue;
            } else {
                itemFragment.updateVideoDetailBean(mShortVideoList.get(i),i == viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
