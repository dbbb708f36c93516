/*
 * Adds press-and-hold rewind and fast-forward buttons, a centre start button, a share icon and an
 * ad image overlay to the base video player. Holding a seek button schedules a repeating task on a
 * single-thread scheduler. That task posts messages to a main-looper handler, which seeks 1000 ms
 * in one direction, clamped to the media bounds. Lifting or cancelling the touch shuts the
 * scheduler down, replaces it and clears both futures. The UI state hooks switch the centre button
 * and the ad overlay, and fullscreen copies the listeners and the isAdImg flag into the new
 * player.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SpeedUpOrRewindVodVideoPlayer : BaseVideoPlayer {

    //长按快进，长按快退，播放暂停
    private lateinit var adImageVIew: ImageView
    var centerStart: ImageView? = null
        private set
    private lateinit var share: ImageView
    private lateinit var adClose: ImageView
    private var rlAd: RelativeLayout? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null

    /**是否有广告图*/
    private var isAdImg = false

    private var llPlayerSpeed: LinearLayout? = null
    private var llPlayerRew: LinearLayout? = null
    private lateinit var ivPlayerSpeed: ImageView
    private lateinit var tvPlayerSpeed: TextView
    private lateinit var ivPlayerRew: ImageView
    private lateinit var tvPlayerRew: TextView

    // 是否长按
    private var isLongPress: Boolean = false

    /**
     * Created up front and replaced after every stop, so a later press always has a live scheduler
     * to use.
     */
    private var scheduledExecutor: ScheduledExecutorService? = Executors.newSingleThreadScheduledExecutor()
    /**
     * Non-null while a repeating task is active, so repeated ACTION_DOWN events do not stack up
     * several seek tasks.
     */
    private var fastForward: ScheduledFuture<*>? = null
    private var fastRewind: ScheduledFuture<*>? = null

    /**
     * Message codes that tell mHandler which way to seek.
     */
    internal var FASTFORWARD = 124
    internal var REWIND = 125
    /**
     * Passes the model and its cache flag to the base setUp and returns the base result.
     */
    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        return super.setUp(mVodVideoModel, mVodVideoModel.cache)
    }

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    /**
     * The base init inflates getLayoutId(), so each findViewById below needs that layout to
     * contain the id.
     */
    override fun init(context: Context?) {
        super.init(context)

        centerStart = findViewById(R.id.center_start)
        share = findViewById(R.id.share)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        adImageVIew.setOnClickListener {
            verticalAdImgListener?.onClickAdImgListener()
        }
        // Close only hides the overlay; isAdImg is left unchanged.
        adClose.setOnClickListener {
            rlAd?.visibility = View.GONE
        }


        llPlayerRew = findViewById(R.id.ll_player_rew)
        // Returning true on ACTION_DOWN makes the view receive the later ACTION_UP or
        // ACTION_CANCEL, which stops seeking. Other actions are not consumed.
        llPlayerRew?.setOnTouchListener {_,event->
            return@setOnTouchListener  when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateRewind()
                    true
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    stopForwardOrRewind()
                    true
                }
                else -> false
            }
        }
        ivPlayerRew = findViewById(R.id.iv_player_rew)
        tvPlayerRew = findViewById(R.id.tv_player_rew)
        llPlayerSpeed = findViewById(R.id.ll_player_speed)
        llPlayerSpeed?.setOnTouchListener {_,event->
            return@setOnTouchListener when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateFastForward()
                    true
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    stopForwardOrRewind()
                    true
                }
                else -> false
            }
        }

        tvPlayerSpeed = findViewById(R.id.tv_player_speed)
        ivPlayerSpeed = findViewById(R.id.iv_player_speed)


    }

    /**
     * Scheduler threads post here so that seekTo runs on the main thread. Example: at 5000 ms with
     * a 5500 ms duration, fast-forward seeks to min(6000, 5500) = 5500. Rewinding from 600 ms
     * seeks to max(0, -400) = 0.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var seekTo = 0;
            if(msg.what == FASTFORWARD){
                seekTo = Math.min(currentPositionWhenPlaying + 1000, duration)
            }else if(msg.what == REWIND){
                seekTo = Math.max(0,currentPositionWhenPlaying - 1000)
            }
            seekTo(seekTo.toLong())
        }
    }

    private fun updateRewind(){
        // Recreates the scheduler if the field was emptied; stopForwardOrRewind normally leaves a
        // fresh one in place.
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        if (fastRewind != null) {
            return
        }


        // The first seek comes 1000 ms after the press, then every 200 ms. Holding for about 2
        // seconds gives roughly six 1000 ms steps, so the position moves about 6 seconds.
        fastRewind = scheduledExecutor?.scheduleWithFixedDelay({
            val message = Message()
            message.what = REWIND
            mHandler.sendMessage(message)
        }, 1000, 200, TimeUnit.MILLISECONDS)

    }

    private fun updateFastForward(){
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        if (fastForward != null) {
            return
        }

        fastForward = scheduledExecutor?.scheduleWithFixedDelay({
            val message = Message()
            message.what = FASTFORWARD
            mHandler.sendMessage(message)
        }, 1000, 200, TimeUnit.MILLISECONDS)
    }

    /**
     * shutdownNow interrupts the running task, and the new executor lets the next press schedule
     * again. Clearing both futures reopens the guards in updateRewind and updateFastForward.
     * Messages already queued in mHandler are still handled.
     */
    private fun stopForwardOrRewind(){

      scheduledExecutor?.let {
                it.shutdownNow()
                scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
            }
        fastForward?.cancel(true)
        fastForward = null
        fastRewind?.cancel(true)
        fastRewind = null
    }








    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod_speed_rewind
    }

    /**
     * In the normal state the centre button replaces the base start button.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    /**
     * Playing hides the ad overlay, but only when both ad listeners are set. Then it marks that no
     * ad image is showing and asks adImgDataListener for ad data.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = View.GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    /**
     * On pause the overlay takes this player view's own visibility and isAdImg becomes true. As in
     * the playing state, this needs both listeners set.
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
    }

    /**
     * While buffering during playback the base start button shows and the centre one hides.
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
    }

    /**
     * On completion the bottom bar hides and the base start button shows in place of the centre
     * one.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    fun centerStartListener(listener: View.OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /**
     * Both players must be this class, otherwise the casts throw ClassCastException. Only isAdImg
     * is copied beyond the base parameters.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf = from as SpeedUpOrRewindVodVideoPlayer
        val st = to as SpeedUpOrRewindVodVideoPlayer
        st.isAdImg = sf.isAdImg
    }

    /**
     * The listeners are handed to the fullscreen player first, so the ad callback below can reach
     * them. The new player's isAdImg decides its overlay visibility, and this player's flag is set
     * to match. The data listener is notified only when an ad is shown.
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val player = super.startWindowFullscreen(context, actionBar, statusBar) as SpeedUpOrRewindVodVideoPlayer

        //重新设置监听器
        player.verticalAdImgListener = verticalAdImgListener
        player.adImgDataListener = adImgDataListener
        //判断是否有广告图片
        if (player.isAdImg) {
            isAdImg = true
            player.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            player.rlAd?.visibility = View.GONE
        }
        return player
    }

    fun getShareView(): ImageView {
        return share
    }

    fun getAdImageVIew(): ImageView {
        return adImageVIew
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null

    /**
     * Stores the listener; passing null clears it.
     */
    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    interface BottomLayoutShowListener {
        fun shown(view: View, isShow: Boolean)
    }

    /**
     * After the base release, this also stops the scheduler thread and any seek task on it.
     */
    override fun release() {
        super.release()
        scheduledExecutor?.shutdownNow()
    }
}
