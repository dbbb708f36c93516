// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/** An advert player: plays through GSYVideoADManager; its jump_ad view skips the advert (as if it ended). */
public class GSYADVideoPlayer extends StandardGSYVideoPlayer {
    protected View mJumpAd;

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The library's advert player also shows the remaining advert time in a view; this stub
        // only wires the skip view's click.
        mJumpAd = findViewByName("jump_ad");
        if (mJumpAd != null) {
            mJumpAd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGSYVideoManager().releaseMediaPlayer();
                    onAutoCompletion();
                }
            });
        }
    }

    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }
}
