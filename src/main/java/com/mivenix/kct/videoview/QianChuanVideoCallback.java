/*
 * Reduces the player's start, resume, stop, completion and error callbacks to two abstract events,
 * onVideoPlay and onVideoOut. The isVideoPlay flag makes each event fire only on a change of
 * state. Start, start-from-thumbnail, start-after-error and both resume callbacks report play when
 * not already playing. Stop, fullscreen stop, both completion callbacks and play errors report out
 * when playing. Every handler also logs the player's current state at error level.
 */
package com.mivenix.kct.videoview;

import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Reports when a video starts playing and when it stops, based on player callbacks.
 */

public abstract class QianChuanVideoCallback extends GSYSampleCallBack {
    private static final String TAG = "QianChuanVideoCallback";
    /**
     * Starts false, so the first start or resume reports play, and a stop before any start reports
     * nothing.
     */
    private boolean isVideoPlay;

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        // Every handler reads objects[1] as the GSYVideoView that raised the event. With fewer
        // than two extra arguments the log line throws before the flag is checked.
        Log.e(TAG, "onClickStartThumb: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (!isVideoPlay) {
            onVideoPlay();
            isVideoPlay = true;
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e(TAG, "onClickStartIcon: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (!isVideoPlay) {
            onVideoPlay();
            isVideoPlay = true;
        }
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e(TAG, "onClickStartError: " + ((GSYVideoView) objects[1]).getCurrentState());
        // A start click from the error state counts as a play, the same as a normal start.
        if (!isVideoPlay) {
            onVideoPlay();
            isVideoPlay = true;
        }
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e(TAG, "onClickStop: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (isVideoPlay) {
            onVideoOut();
            isVideoPlay = false;
        }

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(TAG, "onClickStopFullscreen: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (isVideoPlay) {
            onVideoOut();
            isVideoPlay = false;
        }
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(TAG, "onClickResume: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (!isVideoPlay) {
            onVideoPlay();
            isVideoPlay = true;
        }

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(TAG, "onClickResumeFullscreen: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (!isVideoPlay) {
            onVideoPlay();
            isVideoPlay = true;
        }
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.e(TAG, "onAutoComplete: " + ((GSYVideoView) objects[1]).getCurrentState());
        // Auto and manual completion both report out. For example, start, complete, then resume
        // yields play, out, play.
        if (isVideoPlay) {
            onVideoOut();
            isVideoPlay = false;
        }
    }

    @Override
    public void onComplete(String url, Object... objects) {
        Log.e(TAG, "onComplete: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (isVideoPlay) {
            onVideoOut();
            isVideoPlay = false;
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(TAG, "onPlayError: " + ((GSYVideoView) objects[1]).getCurrentState());
        if (isVideoPlay) {
            onVideoOut();
            isVideoPlay = false;
        }
    }

    /**
     * 视频播放
     */
    protected abstract void onVideoPlay();

    /**
     * 视频退出
     */
    protected abstract void onVideoOut();
}
