/*
 * TV player on BaseVideoPlayer with its own layout and an extra centre start image that callers
 * wire through centerStartListener. updateStartImage shows the pause icon only while playing and
 * the play icon in every other state. Each changeUiTo override runs the base version first and
 * then adjusts visibility. centerStart is shown in the normal and complete states and hidden while
 * preparing, playing, paused or buffering. The small start button is hidden in the normal and
 * complete states and shown while buffering. Drag-to-seek is turned off by clearing
 * mChangePosition after each fullscreen move.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * Describe:电视播放控件
 */
class TvVideoPlayer : BaseVideoPlayer {

    // 开始播放button
    private var startView: ImageView? = null
    // 中间开始播放按钮
    private var centerStart: ImageView? = null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        // This is looked up after super.init. If the layout has no center_start, centerStart stays
        // null and every visibility change and listener call on it is skipped.
        centerStart = findViewById(R.id.center_start)
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

//############################# 对外部暴露的一些控制方法 ################################

    fun setUp(mLiveVideoModel: TvVideoModel): Boolean {
        // Relies on the base setUp with caching while playing turned off.
        return setUp(mLiveVideoModel, false)
    }

//############################# 对外部暴露的一些控制方法 end ################################

    override fun updateStartImage() {
        // If mStartButton is not an ImageView, the icon is left as it is. The error branch and the
        // else branch set the same play icon, so only CURRENT_STATE_PLAYING differs.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                }
                CURRENT_STATE_ERROR -> {
                    startView?.setImageResource(R.mipmap.tjplayer_live_play)
                }
                else -> {
                    startView?.setImageResource(R.mipmap.tjplayer_live_play)
                }
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // mChangePosition is cleared after the base logic has handled the move, so whatever the
        // base set from this drag is overridden.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 禁止滑动调整播放进度
        mChangePosition = false
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        // The cast throws if the fullscreen copy is not a TvVideoPlayer.
        val tvVideoPlayer: TvVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer
        return tvVideoPlayer
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the idle state, the large centre button replaces the small start button.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // The thumbnail stays visible while the stream prepares.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // While buffering, the centre button is hidden and the small start button is shown.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // At completion, the bottom controls and the small start button are hidden, leaving
        // centerStart as the only start control shown.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // centerStart is not touched here, so after an error it keeps whatever visibility the
        // previous state gave it.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    fun centerStartListener(listener: View.OnClickListener) {
        // This does nothing if centerStart was not found in the layout.
        centerStart?.setOnClickListener(listener)
    }
}
