/*
 * Swaps the full-screen toggle icons of the GSY standard video player for this app's own enlarge
 * and shrink images; all other player behaviour comes from the parent class.
 */
package com.mivenix.kct.ui.player;

import android.content.Context;
import android.util.AttributeSet;

import com.mivenix.kct.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PreviewVideoPlayer extends StandardGSYVideoPlayer {


    public PreviewVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PreviewVideoPlayer(Context context) {
        super(context);
    }

    public PreviewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 放大图标
     */
    @Override
    public int getEnlargeImageRes() {
        // The parent player reads this resource when it draws the toggle in its normal state;
        // getShrinkImageRes supplies the image for full screen.
        return R.mipmap.tjplayer_enlarge;
    }

    /**
     * 缩小图标
     */
    @Override
    public int getShrinkImageRes() {
        return R.mipmap.tjplayer_shrink;
    }
}
