// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.utils.OrientationUtils.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the activity between portrait and landscape for a player, by click or by how the device is held. */
public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private OrientationEventListener orientationEventListener;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /** Switches to landscape, or back to portrait. */
    public void resolveByClick() {
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the time (ms) to wait for the turn, 0 if it was portrait. */
    public int backToProtVideo() {
        if (!landscape) return 0;
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    /** Follows the device's rotation while enabled. */
    public void setEnable(boolean enable) {
        if (enable) {
            if (orientationEventListener == null) {
                orientationEventListener = new OrientationEventListener(activity) {
                    @Override
                    public void onOrientationChanged(int rotation) {
                        if (rotation == ORIENTATION_UNKNOWN || videoPlayer == null || !videoPlayer.isInPlayingState()) return;
                        if ((rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300)) {
                            if (!landscape) resolveByClick();
                        } else if (rotation <= 30 || rotation >= 330) {
                            if (landscape) resolveByClick();
                        }
                    }
                };
            }
            orientationEventListener.enable();
        } else if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    public void releaseListener() {
        if (orientationEventListener != null) orientationEventListener.disable();
        orientationEventListener = null;
    }
}
