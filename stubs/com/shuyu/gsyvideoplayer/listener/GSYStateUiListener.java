// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.listener.GSYStateUiListener.
package com.shuyu.gsyvideoplayer.listener;

/** Told each new player state (the CURRENT_STATE_* values). */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
