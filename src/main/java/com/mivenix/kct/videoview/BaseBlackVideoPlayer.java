/*
 * Abstract base for the black-theme players. Each constructor turns on the pause cover before a
 * subclass adds anything. In the error state, the start button's image is replaced with a
 * transparent drawable and the button is hidden, and then the registered error listener is told.
 * Subclasses supply the model binding, the play and like counts and the landscape share and like
 * hooks that callers set through the abstract methods.
 */
package com.mivenix.kct.videoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * blackVideoPlayer 基类
 */

public abstract class BaseBlackVideoPlayer extends BaseVideoPlayer {

    public BaseBlackVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        setShowPauseCover(true);

    }

    public BaseBlackVideoPlayer(Context context) {
        super(context);
        setShowPauseCover(true);

    }

    public BaseBlackVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowPauseCover(true);

    }

    public abstract void setUp(BaseVideoModel videoModel);

    public abstract BaseVideoModel getVideoModel();

    public abstract void setOnLandShareListener(View.OnClickListener videoLandShare);

    public abstract void setOnLandLoveListener(View.OnClickListener videoLandLove);

    public abstract void setLoveCount(int loveCount);

    public abstract void setPlayCount(int playCount);


    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    protected void changeUiToError() {
        // The transparent drawable is set before super.changeUiToError runs. After super returns,
        // the button is forced INVISIBLE whatever super chose, and only then is the listener
        // called.
        if (mStartButton != null && mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.changeUiToError();
        setViewShowState(mStartButton, INVISIBLE);
        if (onPlayErrorListener != null) {
            onPlayErrorListener.onPlayError();
        }
    }

    @Override
    protected void updateStartImage() {
        // Blanks the icon only while the state is CURRENT_STATE_ERROR, before delegating. In other
        // states the image comes from super.updateStartImage unchanged.
        if (mStartButton != null && mStartButton instanceof ImageView && mCurrentState == CURRENT_STATE_ERROR) {
            ImageView imageView = (ImageView) mStartButton;
            imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.updateStartImage();
    }


    /**
     * Optional. While it is null, errors still change the UI but are not reported outward.
     */
    private OnPlayErrorListener onPlayErrorListener;

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.onPlayErrorListener = onPlayErrorListener;
    }

    public interface OnPlayErrorListener {
        public void onPlayError();
    }
}
