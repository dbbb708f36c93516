/*
 * Auto-plays videos in a RecyclerView from scroll callbacks that the host forwards. onScroll
 * records the visible range and releases the playing video once its row leaves that range.
 * onScrollStateChanged searches for a player when scrolling stops. The search picks the first
 * player from the top that lies wholly between rangeTop and rangeBottom on screen, then schedules
 * it to start after a short delay. A newer search cancels a pending start, and whether the video
 * then plays depends on the network and the mobile-data setting.
 */
package com.mivenix.kct.ui.video;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.common.AppConfigKeep;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 列表滑动时自动播放：停下后，第一个完整落在 [rangeTop, rangeBottom] 之间的播放器开始播放；
 * 正在播放的条目滑出可见范围就释放
 */
public class ScrollCalculatorHelper {

    /**
     * The view id of the video player inside each row.
     */
    private final int playId;
    /**
     * The on-screen y bounds, in pixels from the top of the screen, that a player must fit within
     * to be chosen.
     */
    private final int rangeTop;
    private final int rangeBottom;

    /**
     * The last visible range reported by onScroll. playVideo walks this range, so onScroll must
     * have run before the list goes idle.
     */
    private int firstVisible = 0;
    private int lastVisible = 0;
    private int visibleCount = 0;

    private final Handler playHandler = new Handler();
    /**
     * The pending start, kept so that a later search can cancel it; PlayRunnable sets it back to
     * null when it runs.
     */
    private PlayRunnable runnable;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        this.firstVisible = firstVisibleItem;
        this.lastVisible = lastVisibleItem;
        this.visibleCount = visibleItemCount;
        int position = GSYVideoManager.instance().getPlayPosition();
        // A negative position means nothing is playing. For example, with video 3 playing and rows
        // 5 to 9 visible, 3 is below 5, so the video is released.
        if (position >= 0 && (position < firstVisibleItem || position > lastVisibleItem)) {
            //正在播放的滑出去了就释放
            if (!GSYVideoManager.isFullState((android.app.Activity) view.getContext())) {
                GSYVideoManager.releaseAllVideos();
                if (view.getAdapter() != null) {
                    // Binding the row again gives its player back its idle look after the release.
                    view.getAdapter().notifyItemChanged(position);
                }
            }
        }
    }

    private void playVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null) {
            return;
        }
        GSYBaseVideoPlayer player = null;
        // The loop runs up to visibleCount inclusive, so it checks one row past the count: first 4
        // with a count of 3 checks rows 4 to 7. Rows with no view or no player are skipped.
        for (int i = 0; i <= visibleCount; i++) {
            View child = view.getLayoutManager().findViewByPosition(firstVisible + i);
            if (child == null || child.findViewById(playId) == null) {
                continue;
            }
            GSYBaseVideoPlayer candidate = child.findViewById(playId);
            int[] location = new int[2];
            candidate.getLocationOnScreen(location);
            int height = candidate.getHeight();
            // The player must fit wholly inside the range. With a range of 100 to 1500, a player
            // with its top at 300 and a height of 400 ends at 700 and is chosen; one with its top
            // at 80 is not.
            if (location[1] >= rangeTop && location[1] + height <= rangeBottom) {
                player = candidate;
                break;
            }
        }
        // There is nothing to start if no player fits or the chosen one is already playing; any
        // earlier pending start is left in place in that case.
        if (player == null || player.isInPlayingState()) {
            return;
        }
        if (runnable != null) {
            playHandler.removeCallbacks(runnable);
        }
        runnable = new PlayRunnable(player);
        //等滑动停稳再播
        playHandler.postDelayed(runnable, 400);
    }

    private void startPlayLogic(GSYBaseVideoPlayer gsyVideoPlayer, Context context) {
        // On Wi-Fi the video always starts. With no network, a toast is shown and nothing plays.
        // On mobile data it starts only if the stored setting allows it, which defaults to off.
        if (CommonUtil.isWifiConnected(context)) {
            gsyVideoPlayer.startPlayLogic();
            return;
        }
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        //非 Wi-Fi 时只有允许了流量播放才自动播放
        if (AppConfigKeep.isAllow4GPlay(false)) {
            gsyVideoPlayer.startPlayLogic();
        }
    }

    private class PlayRunnable implements Runnable {
        GSYBaseVideoPlayer gsyBaseVideoPlayer;

        PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            this.gsyBaseVideoPlayer = gsyBaseVideoPlayer;
        }

        @Override
        public void run() {
            // Cleared first, so the next search does not try to cancel a start that has already
            // run.
            runnable = null;
            startPlayLogic(gsyBaseVideoPlayer, gsyBaseVideoPlayer.getContext());
        }
    }
}
