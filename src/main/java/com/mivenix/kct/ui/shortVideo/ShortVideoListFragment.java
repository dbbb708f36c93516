/*
 * Shows short videos in a two-column grid with paging, and opens the swipeable detail screen on
 * the tapped item. One factory marks the list as the user's own; the other sets a column id and
 * name. getNetData handles the first load, refresh, load more and retry, and passes each response
 * to the shared showListData helper, which fills mShortVideoList. A FragmentShowTimeRecorder
 * follows visibility through the lifecycle hooks and reports how long a named column was on
 * screen.
 */
package com.mivenix.kct.ui.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.utils.FragmentShowTimeRecorder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoListFragment extends JBaseFragment {

    private static final String INTENT_KEY_COLUMNID = "columnId";
    private static final String INTENT_KEY_COLUMNNAME = "columnName";
    /**
     * The adapter is built over this same list instance, so SmartRefreshHelp.showListData fills it
     * in place.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    ShortVideoListAdapter mShortVideoListAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created on the first getNetData call, which always starts at the first page.
     */
    private Page mPage;
    private SmartRefreshView mRefreshLayout;
    private View mBtnAddShortVideo;

    private boolean isMyShortVideo = false;
    private int columnId;
    private String columnName;
    private long mLastShowTime;

    /**
     * Sets only the "my videos" flag; no column id or name is stored, so columnName stays null and
     * no browsing time is reported.
     */
    public static ShortVideoListFragment newInstance(boolean isMyShortVideo) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHORT_VIDEO_MY", isMyShortVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A column list; the id and name are sent with browsing-time reports.
     */
    public static ShortVideoListFragment newInstance(int columnId, String columnName) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        bundle.putString(INTENT_KEY_COLUMNNAME, columnName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            if (arguments.containsKey("KEY_SHORT_VIDEO_MY")) {
                isMyShortVideo = arguments.getBoolean("KEY_SHORT_VIDEO_MY", false);
            }
            // getInt returns 0 when the key is missing.
            columnId = arguments.getInt(INTENT_KEY_COLUMNID);
            columnName = arguments.getString(INTENT_KEY_COLUMNNAME);
        }
        initView();
        initViewEvent();
        getNetData(true, true);
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped list is copied into a fresh ArrayList, which the detail launcher
                // takes as a Serializable extra. The current page number is passed along so the
                // detail screen can keep loading from the next page.
                ArrayList<ShortVideoBean> dataArrayList = new ArrayList<>();
                dataArrayList.addAll(mShortVideoList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), dataArrayList, position, mPage.getCurrentPage());
            }
        });
    }

    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the first page, and load more goes to the next one; in both
                // cases the full-screen loading view is not shown, because the pull indicator is
                // already visible.
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(false, false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // A retry after a network error shows the loading view again and starts from the
                // first page.
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getNetData(boolean isShowLoading, boolean isFirstPage) {
        if(isShowLoading) {
            mRefreshLayout.showLoading();
        }
        // The first call resets to the first page whatever isFirstPage says, since there is no
        // earlier page to continue from.
        if(mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else if(isFirstPage) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }

        Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The refresh indicator is stopped before the data is applied.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                List<ShortVideoBean> videoList = JsonParser.getShortVideoList(result);
                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, videoList, mShortVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // On failure the page shows the network-error view, which offers the retry handled
                // above.
                mRefreshLayout.showNetError();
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
     * null until the first visibility event, then true or false; it makes repeated show or hide
     * events with no change do nothing.
     */
    private Boolean mLastShowToUser = null;

    private FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean show) {
            if(show) {
                // The start time is recorded only on a change from not shown to shown.
                if(mLastShowToUser == null || !mLastShowToUser) {
                    mLastShowToUser = show;
                    mLastShowTime = System.currentTimeMillis();
                }
            } else {
                // A report is sent only on a change from shown to hidden, so a hide before any
                // show sends nothing.
                if(mLastShowToUser != null && mLastShowToUser) {
                    mLastShowToUser = show;
                    if(!TextUtils.isEmpty(columnName)) {
                        BuryingPointHelper.appColumnBrowsing(columnId, columnName, mLastShowTime, System.currentTimeMillis());
                    }
                    // The start time is cleared so that a stale value cannot be reported next
                    // time.
                    mLastShowTime = 0;
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each visibility-related lifecycle call is passed to the recorder, which works out when
        // the fragment is really shown and calls onFragmentShowStateChange.
        recorder.onResume(getView());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        recorder.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        recorder.onPause();
    }
}
