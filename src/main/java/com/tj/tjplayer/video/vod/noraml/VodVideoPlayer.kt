/*
 * Extends BaseVideoPlayer into an on-demand player view with a centre start button, a share button
 * and an ad image panel shown while paused. Each changeUiTo override lets the base class update
 * the UI first, then adjusts the centre start button, the regular start button or the bottom bar.
 * When both ad listeners are set, pausing sets isAdImg and playing clears it, and either way
 * adImgDataListener is asked for ad data. startWindowFullscreen hands both listeners to the
 * fullscreen copy, so they must be set before the switch to reach it.
 */
package com.tj.tjplayer.video.vod.noraml

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

@SuppressLint("ViewConstructor")
class VodVideoPlayer : BaseVideoPlayer {
    var centerStart: ImageView? = null
        private set
    /**
     * lateinit, so reading it before init has bound it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adImageVIew: ImageView
        private set
    private lateinit var share: ImageView
    private lateinit var adClose: ImageView
    private var rlAd: RelativeLayout? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null

    /**
     * 是否显示的是广告图片
     */
    private var isAdImg = false

    /**
     * Passes the model together with its own cache flag to the base setUp and returns the base
     * result.
     */
    fun setUp(mVodVideoModel: VodVideoModel):Boolean{
        return super.setUp(mVodVideoModel,mVodVideoModel.cache)
    }

    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Called from the base class constructor, so the views are bound before any state change
    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById(R.id.center_start)
        share = findViewById(R.id.share)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        // A tap on the ad image is forwarded to verticalAdImgListener; without one it does
        // nothing.
        adImageVIew.setOnClickListener {
            if (verticalAdImgListener != null) {
                verticalAdImgListener!!.onClickAdImgListener()
            }
        }
        // Closing only hides the panel and leaves isAdImg as it is, so a later fullscreen switch
        // while paused shows the panel again.
        adClose.setOnClickListener { rlAd?.visibility = GONE }
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }


    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the idle state the centre button replaces the regular start button; every other state
        // handled here hides the centre button.
        setViewShowState(mStartButton, INVISIBLE)
        centerStart?.visibility = VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        centerStart?.visibility = INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = INVISIBLE
        // Ad handling runs only when both listeners are set; with either missing, the panel and
        // isAdImg are left as they are.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = INVISIBLE
        setViewShowState(mStartButton, VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar is hidden and the regular start button shown.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        centerStart?.visibility = INVISIBLE
    }

    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both casts throw ClassCastException unless source and target are VodVideoPlayer
        // instances.
        val sf = from as VodVideoPlayer
        val st = to as VodVideoPlayer
        st.isAdImg = sf.isAdImg
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The cast requires the base class to create a VodVideoPlayer for the fullscreen window.
        val goFull = super.startWindowFullscreen(context, actionBar, statusBar) as VodVideoPlayer
        goFull.verticalAdImgListener = verticalAdImgListener
        goFull.adImgDataListener = adImgDataListener
        // Reads the flag from the new player, not this one; when set, this player is marked too,
        // the new panel shown and fresh ad data requested, otherwise the new panel is hidden.
        if (goFull.isAdImg) {
            isAdImg = true
            goFull.rlAd?.visibility = VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            goFull.rlAd?.visibility = GONE
        }
        return goFull
    }


    val shareView: ImageView
        /**
         * 获取分享按钮控件
         */
        get() = share

    /**
     * 广告图片监听
     */
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }


    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    interface BottomLayoutShowListener {
        fun shown(view: View?, isShow: Boolean)
    }
}
