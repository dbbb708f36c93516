/*
 * Ad video player built on GSYADVideoPlayer, with its own layout plus a mute toggle and a download
 * container. Mute state lives in GSYVideoADManager, and currentVolume mirrors it: setVolumeSwitch
 * reads it back from the manager and updates the button after every change. onPrepared pushes
 * currentVolume to the manager again for each new ad. Every UI state override also forces the
 * thumbnail layout visible after the base class has set up that state.
 */
package com.tj.tjplayer.video.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer
import com.tj.tjplayer.R

/**
 * Describe:视频广告播放控件
 */
class AdVideoPlayer : GSYADVideoPlayer {

    private var ivAdVolumeSwitch: ImageView? = null
    private var llAdDown: LinearLayout? = null
    /**
     * It starts as true, so the first ad is muted in onPrepared unless the button or
     * setNeedVolumeMute changes it first.
     */
    private var currentVolume = true// 是否静音

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_ad
    }

    /**
     * Returns mJumpAd inherited from GSYADVideoPlayer, so outside code can reach the skip view.
     */
    fun getJumpAdBtn(): View = mJumpAd

    override fun init(context: Context?) {
        super.init(context)
        // If the layout lacks these ids, both fields stay null and every ?. call on them does
        // nothing.
        ivAdVolumeSwitch = findViewById(R.id.iv_ad_volume_switch)
        llAdDown = findViewById(R.id.ll_ad_down)
        // Toggle trace: with currentVolume true, the click sets mute to false. setVolumeSwitch
        // then reads false back, so currentVolume becomes false and the button becomes selected.
        ivAdVolumeSwitch?.setOnClickListener {
            GSYVideoADManager.instance().setNeedMute(!currentVolume)
            setVolumeSwitch()
        }
    }

    //############################### 对外部暴露的一些控制方法 ###############################
    /**
     * 设置播放Url
     */
    fun setUp(adVideoModel: AdVideoModel): Boolean {
        // The path and title come from the model, and caching while playing is always off for ads.
        return setUp(adVideoModel.path, false, adVideoModel.title)
    }

    override fun onPrepared() {
        // Runs after the base preparation, so the manager is muted or unmuted to match the last
        // state shown on the button.
        super.onPrepared()
        //设置是否需要静音
        GSYVideoADManager.instance().setNeedMute(currentVolume)
    }

    /**
     * This override and the five after it keep mThumbImageViewLayout visible in every state they
     * handle, including while playing.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * 是否需要静音
     * @param isNeed true 静音
     */
    fun setNeedVolumeMute(isNeed: Boolean) {
        GSYVideoADManager.instance().setNeedMute(isNeed)
        setVolumeSwitch()
    }

    /**
     * 设置修改声音按钮的样式
     */
    private fun setVolumeSwitch() {
        // The value is read from the manager rather than set locally, so the field stays in step
        // even if something else changed the mute flag. The button is selected when sound is on.
        currentVolume = GSYVideoADManager.instance().isNeedMute
        ivAdVolumeSwitch?.isSelected = !currentVolume
    }

    /**
     * Returns null if init did not find the container.
     */
    fun getAdDown(): LinearLayout? = llAdDown

//############################# 对外部暴露的一些控制方法end ################################
}
