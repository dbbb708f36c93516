/*
 * Plays video in a vertical layout, keeping the base class UI apart from a progress bar made
 * visible on init, and reports player states to one VerticalVideoListener. setStateAndUi lets the
 * base class apply each state first, then turns preparing, playing, pause and auto-complete into
 * the matching callback; any other state produces none.
 */
package com.tj.tjplayer.video.vod.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

class VerticalVideoPlayer : BaseVideoPlayer {
    private var verticalVideoListener: VerticalVideoListener? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null


    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vertical
    }

    override fun init(context: Context?) {
        super.init(context)
        // Runs after the base init so the progress bar it bound can be shown.
        setViewShowState(mProgressBar, View.VISIBLE)
    }

    /**
     * These overrides only delegate to the base class and add no behaviour.
     */
    override fun showWifiDialog() {
        super.showWifiDialog()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Runs after the base update, so the UI already reflects the state when the listener hears
        // of it; with no listener set, nothing is called.
        when (state) {
            CURRENT_STATE_PREPAREING -> if (verticalVideoListener != null) {
                verticalVideoListener!!.onPrepareing()
            }
            CURRENT_STATE_PLAYING -> if (verticalVideoListener != null) {
                verticalVideoListener!!.  onPlaying()
            }
            CURRENT_STATE_PAUSE -> if (verticalVideoListener != null) {
                verticalVideoListener!!.onPause()
            }
            CURRENT_STATE_AUTO_COMPLETE -> {
                if (verticalVideoListener != null) {
                    verticalVideoListener!!.onComplete()
                }
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnVerticalVideoListener(verticalVideoListener: VerticalVideoListener) {
        this.verticalVideoListener = verticalVideoListener
    }



    /**
     * 广告图片监听
     */
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**
     * Exposes mCurrentState from the base class as a read-only value.
     */
    val state:Int
        /**
         * 当前状态
         */
        get() = mCurrentState

}
