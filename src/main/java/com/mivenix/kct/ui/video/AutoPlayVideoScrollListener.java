/*
 * Drives auto-play for a RecyclerView of video rows through the GSYVideoPlayer singleton manager.
 * onScrolled records the visible position range and releases the manager's current video when it
 * belongs to this list's tag and has left that range, unless the player is fullscreen. When
 * scrolling settles, onScrollStateChanged calls play, which walks the recorded range, pauses
 * players pushed past the edge threshold, and resumes or schedules a delayed start for the first
 * player inside it. Scheduled starts share one PlayRunnable field, and each pending one is
 * cancelled before another is posted. A start then passes a network check that may prompt before
 * playing off Wi-Fi.
 */
package com.mivenix.kct.ui.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class AutoPlayVideoScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this listener. Because every post first removes the previous task, at most one start is
     * pending at a time.
     */
    private Handler playHandler = new Handler();
    /**
     * Visible adapter positions, refreshed only in onScrolled and read by play. Before the first
     * scroll both are 0, so play then checks position 0 only.
     */
    int firstVisibleItem, lastVisibleItem;

    LinearLayoutManager linearLayoutManager;

    public AutoPlayVideoScrollListener(LinearLayoutManager linearLayoutManager, String tag) {
        this.linearLayoutManager = linearLayoutManager;
        this.tag = tag;
    }

    /**
     * Compared with GSYVideoManager's play tag so that onScrolled releases only a video started
     * from this list.
     */
    private String tag;

    /**
     * Runs on every scroll step. The play position is the adapter position GSYVideoManager
     * recorded, and a value below 0 means nothing is playing. The RecyclerView's context must be
     * an Activity, because it is cast for the fullscreen check.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            this.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // If the layout manager is not a LinearLayoutManager, the range keeps its previous
            // values.
            this.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            //大于等于0说明有播放
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                //当前播放的位置
                int position = GSYVideoManager.instance().getPlayPosition();
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals(tag)
                        && (position < firstVisibleItem || position > lastVisibleItem)) {
                    //如果滑出去了上面和下面就释放
                    //是否全屏
                    if (!GSYVideoManager.isFullState((Activity) recyclerView.getContext())) {
                        GSYVideoManager.releaseAllVideos();
                        // The row is rebound so it no longer shows the released player. Example:
                        // playing position 2, visible range 5 to 9, tag matches, not fullscreen,
                        // so the video is released and row 2 is rebound.
                        recyclerView.getAdapter().notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Only the change to idle triggers play, so players are not started or paused in the middle of
     * a fling.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            play(recyclerView);
        }
    }

    /**
     * Scans the visible positions from top to bottom. Rows with no laid-out view, or with no
     * player, are skipped. A player beyond the threshold is paused and the scan goes on. The first
     * player within the threshold is resumed or scheduled and the method returns, so rows below it
     * are left untouched.
     */
    public void play(RecyclerView recyclerView) {
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View childAt = recyclerView.getLayoutManager().findViewByPosition(i);
            if (childAt == null) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            // Two holder kinds get the same rules. VideoPlayerViewHolder exposes its player as a
            // field, while any other BaseViewHolder is searched for a view with the id
            // video_player.
            if (viewHolder instanceof VideoPlayerViewHolder) {
                VideoPlayerViewHolder holder = (VideoPlayerViewHolder) viewHolder;
                GSYBaseVideoPlayer gsyBaseVideoPlayer = holder.gsyVideoPlayer;
                int top = childAt.getTop();//item顶部到屏幕顶部的距离
                int height = gsyBaseVideoPlayer.getHeight();//播放器高度
                // Adds the player's top within its parent to the row's top within the
                // RecyclerView, which puts the player's top edge in list coordinates.
                int y = top + gsyBaseVideoPlayer.getTop();//gsyBaseVideoPlayer顶部到屏幕顶部的距离
                // A negative y means the player's top is above the list's top edge, and with the
                // default threshold of 0 every negative y takes the pause branch. Otherwise the
                // bottom check subtracts the list height from the player's bottom in list
                // coordinates. Example: list height 1000, row top 600 and player bottom 450 give
                // 50, which is not below 0, so the player pauses. A player bottom of 350 gives
                // -50, so it plays.
                if (y < 0) {
                    //说明滑出了上面，判断一下部分距离进行暂停【考虑到分割线】
                    if (Math.abs(y) > getPlayOrStopThreshold(height)) {
                        //滑出超过设定距离，暂停播放
                        if (gsyBaseVideoPlayer.isInPlayingState()) {
                            gsyBaseVideoPlayer.onVideoPause();
                        }
                    } else {
                        //判断暂停的状态，重播
                        if (gsyBaseVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                            // A paused player resumes at once instead of waiting for the delayed
                            // start, and the scan ends.
                            gsyBaseVideoPlayer.onVideoResume(true);
                            return;
                        }
                        //判断播放的状态，进行播放
                        if (!gsyBaseVideoPlayer.isInPlayingState()) {
                            // Any pending start is cancelled. If it targeted this same player, the
                            // method returns with nothing reposted. Otherwise a new start for this
                            // player is posted.
                            if (runnable != null) {
                                GSYBaseVideoPlayer video = runnable.gsyBaseVideoPlayer;
                                playHandler.removeCallbacks(runnable);
                                runnable = null;
                                if (video == gsyBaseVideoPlayer) {
                                    return;
                                }
                            }
                            runnable = new PlayRunnable(gsyBaseVideoPlayer);
                            // The 400 ms delay lets a later call to play cancel this start before
                            // it fires.
                            playHandler.postDelayed(runnable, 400);
                        }
                        return;
                    }
                } else {
                    //说明滑出了下面，判断一下部分距离进行暂停【考虑到分割线】
                    if ((childAt.getTop() + gsyBaseVideoPlayer.getBottom() - recyclerView.getHeight()) < getPlayOrStopThreshold(height)) {
                        //判断暂停的状态，重播
                        if (gsyBaseVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                            gsyBaseVideoPlayer.onVideoResume(true);
                            return;
                        }
                        //判断播放的状态，进行播放
                        if (!gsyBaseVideoPlayer.isInPlayingState()) {
                            if (runnable != null) {
                                GSYBaseVideoPlayer video = runnable.gsyBaseVideoPlayer;
                                playHandler.removeCallbacks(runnable); // 移除之前未执行的播放任务
                                runnable = null; // 恢复到初始状态
                                if (video == gsyBaseVideoPlayer) {
                                    // 如果是同一个播放器，直接 return，不重新创建
                                    return;
                                }
                            }
                            runnable = new PlayRunnable(gsyBaseVideoPlayer);  // 创建新的播放任务
                            playHandler.postDelayed(runnable, 400);  // 延迟执行播放任务
                        }
                        return;
                    } else {
                        //超出设定距离，暂停播放
                        if (gsyBaseVideoPlayer.isInPlayingState()) {
                            gsyBaseVideoPlayer.onVideoPause();
                        }
                    }
                }
            } else if (viewHolder instanceof BaseViewHolder) {
                // getViewOrNull gives null when the row's layout has no video_player view, so such
                // rows are skipped.
                GSYBaseVideoPlayer gsyBaseVideoPlayer = ((BaseViewHolder) viewHolder).getViewOrNull(R.id.video_player);
                if (gsyBaseVideoPlayer == null) {
                    continue;
                }
                int top = childAt.getTop();//item顶部到屏幕顶部的距离
                int height = gsyBaseVideoPlayer.getHeight();//播放器高度
                int y = top + gsyBaseVideoPlayer.getTop();//gsyBaseVideoPlayer顶部到屏幕顶部的距离
                // Applies the same top and bottom rules as the VideoPlayerViewHolder branch,
                // including the early return once a player is resumed or scheduled.
                if (y < 0) {
                    //说明滑出了上面，判断一下部分距离进行暂停【考虑到分割线】
                    if (Math.abs(y) > getPlayOrStopThreshold(height)) {
                        //滑出超过设定距离，暂停播放
                        if (gsyBaseVideoPlayer.isInPlayingState()) {
                            gsyBaseVideoPlayer.onVideoPause();
                        }
                    } else {
                        //判断暂停的状态，重播
                        if (gsyBaseVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                            gsyBaseVideoPlayer.onVideoResume(true);
                            return;
                        }
                        //判断播放的状态，进行播放
                        if (!gsyBaseVideoPlayer.isInPlayingState()) {
                            if (runnable != null) {
                                GSYBaseVideoPlayer video = runnable.gsyBaseVideoPlayer;
                                playHandler.removeCallbacks(runnable); // 移除之前未执行的播放任务
                                runnable = null; // 恢复到初始状态
                                if (video == gsyBaseVideoPlayer) {
                                    // 如果是同一个播放器，直接 return，不重新创建
                                    return;
                                }
                            }
                            runnable = new PlayRunnable(gsyBaseVideoPlayer);  // 创建新的播放任务
                            playHandler.postDelayed(runnable, 400);  // 延迟执行播放任务
                        }
                        return;
                    }
                } else {
                    //说明滑出了下面，判断一下部分距离进行暂停【考虑到分割线】
                    if ((childAt.getTop() + gsyBaseVideoPlayer.getBottom() - recyclerView.getHeight()) < getPlayOrStopThreshold(height)) {
                        //判断暂停的状态，重播
                        if (gsyBaseVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                            gsyBaseVideoPlayer.onVideoResume(true);
                            return;
                        }
                        //判断播放的状态，进行播放
                        if (!gsyBaseVideoPlayer.isInPlayingState()) {
                            if (runnable != null) {
                                GSYBaseVideoPlayer video = runnable.gsyBaseVideoPlayer;
                                playHandler.removeCallbacks(runnable); // 移除之前未执行的播放任务
                                runnable = null; // 恢复到初始状态
                                if (video == gsyBaseVideoPlayer) {
                                    // 如果是同一个播放器，直接 return，不重新创建
                                    return;
                                }
                            }
                            runnable = new PlayRunnable(gsyBaseVideoPlayer);  // 创建新的播放任务
                            playHandler.postDelayed(runnable, 400);  // 延迟执行播放任务
                        }
                        return;

                    } else {
                        //超出设定距离，暂停播放
                        if (gsyBaseVideoPlayer.isInPlayingState()) {
                            gsyBaseVideoPlayer.onVideoPause();
                        }
                    }
                }
            }
        }
    }

    /**
     * Pixel distance a player may extend past an edge and still play. It returns 0, so a player
     * must lie fully inside the list to start. The method is public and non-final, so a subclass
     * can base a value on the player height it receives.
     */
    public int getPlayOrStopThreshold(int i) {
        return 0;
    }

    /**
     * Called from PlayRunnable on the handler's thread. On Wi-Fi the player starts at once; on any
     * other connection the decision passes to showWifiDialog.
     */
    private void startPlayLogic(GSYBaseVideoPlayer gsyVideoPlayer, Context context) {
        if (!CommonUtil.isWifiConnected(context)) {
            // 如果不是 wifi, 显示警告框提示用户
            showWifiDialog(gsyVideoPlayer, context);
            return;
        }
        // 正常播放视频
        gsyVideoPlayer.startPlayLogic();
    }

    /**
     * With no network it shows a toast and does not play. A stored allow-mobile flag starts
     * playback directly. Otherwise the prompt appears only when isFirstOpen reports true; when it
     * reports false, playback does not start.
     */
    private void showWifiDialog(final GSYBaseVideoPlayer gsyBaseVideoPlayer, final Context context) {
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        boolean isAllow = AppConfigKeep.isAllow4GPlay(false);
        if (isAllow) {
            gsyBaseVideoPlayer.startPlayLogic();
            return;
        }

        // 根据isFirstOpen标识是否第一次打开，判断是否显示弹框
        boolean isFirstOpen = AppConfigKeep.isFirstOpen(true);
        if (isFirstOpen) {
            // 构建自定义弹框
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(context.getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming starts this player and stores the allow flag, so later starts off
                    // Wi-Fi take the direct path above without a prompt.
                    dialog.dismiss();
                    gsyBaseVideoPlayer.startPlayLogic();
                    AppConfigKeep.setAllow4GPlay(true);
                }
            });

            builder.setNegativeButton(context.getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling only dismisses the prompt, and the player stays unstarted.
                    dialog.dismiss();
                }
            });

            builder.create().show(); // 显示弹框
        }
    }

    /**
     * The most recently posted start task. It is not cleared after it runs, so a later
     * removeCallbacks on it has no effect.
     */
    private PlayRunnable runnable;

    /**
     * Keeps its target player so that play can tell whether a pending start is for the same player
     * before replacing it.
     */
    private class PlayRunnable implements Runnable {
        GSYBaseVideoPlayer gsyBaseVideoPlayer;

        public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            this.gsyBaseVideoPlayer = gsyBaseVideoPlayer;
        }

        @Override
        public void run() {
            // Uses the player's own context for the network checks and for any dialog.
            startPlayLogic(gsyBaseVideoPlayer, gsyBaseVideoPlayer.getContext());
        }
    }
}
