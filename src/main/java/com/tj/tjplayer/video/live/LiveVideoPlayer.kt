/*
 * A GSY-based player for live streams that layers on-screen danmaku, a like button with floating
 * hearts, share buttons and a multi-camera panel over the base player controls. Callers register
 * listeners for like, share, send-danmaku and multi-camera clicks, and pass a LiveVideoModel
 * through setUp, whose isNeedDanma flag shows or hides the danmaku buttons on each UI state
 * change. Playback callbacks drive the embedded DanmakuLayout so it pauses, resumes and releases
 * with the video. On entering full screen, model, listeners, like state and multi-camera flags are
 * copied to the new player, and on leaving, danmaku position, visibility and multi-camera state
 * are copied back.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kaisengao.likeview.like.KsgLikeView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.danmaku.DanmakuLayout
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera
import com.tj.tjplayer.video.live.listener.LiveVideoTop

class LiveVideoPlayer : BaseVideoPlayer {


    /**
     * Single receiver for both share buttons; when null, share clicks do nothing.
     */
    private var mLiveVideoLandShare: LiveVideoLandShare? = null

    /**
     * Kept so the changeUiTo* methods can read isNeedDanma and so full-screen and normal players
     * can hand it to each other.
     */
    private var mLiveVideoModel: LiveVideoModel? = null

    private var centerStart: ImageView? = null

    private var startView: ImageView? = null

    private var ivDanmu: ImageView? = null

    private var ivSendDanMu: TextView? = null

    private var ivLandShare: ImageView? = null

    private var ivNormalShare: ImageView? = null

    private var flDanmaku: FrameLayout? = null

    private var danmakuLayout: DanmakuLayout? = null

    private var liveVideoDanmaku: LiveVideoDanmaku? = null

    private var liveTopBg: ImageView? = null

    private var tvLiveTopCount: TextView? = null

    private var klv: KsgLikeView? = null

    /**
     * Cached like state, pushed to the view by setIvSelect and copied to the full-screen player.
     */
    private var liveTopSelect: Boolean = false

    /**
     * Cached like count text; empty until setLiveTop is called.
     */
    private var liveTopCount: String = ""

    private var liveVideoTop: LiveVideoTop? = null

    private var  multiCamera:ImageView? =null

    private var llMultiCrmera:LinearLayout? =null

    private var rvMultiCamera: RecyclerView? = null

    private var liveVideoMultiCamera:LiveVideoMultiCamera? =null

    /**
     * Tracks whether the multi-camera panel is visible; changed only by setMultiCameraShow and
     * setMultiCameraHide.
     */
    private var isMultiShow  = false

    /**
     * Tracks whether the multi-camera toggle icon is visible; changed only by
     * setClickMultiCameraShow and setClickMultiCameraHide.
     */
    private var isClickMultiShow = false

    private var ivCloseMultiCamera:ImageView? =null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * 设置点赞状态：点亮或者取消
     *
     * @param mLiveTopSelect 是否点亮示例：true:点赞，false:取消
     */
    fun setLiveTopSelect(mLiveTopSelect: Boolean) {
        liveTopSelect = mLiveTopSelect
        setIvSelect()
    }

    /**
     * 占位：外部设置点赞数值
     *
     * @param mLiveTopCount 点赞数值的内容
     */
    fun setLiveTop(mLiveTopCount: String) {
        liveTopCount = mLiveTopCount
        setTopCount()
    }

    /**
     * 设置点赞数值
     */
    fun setTopCount() {
        tvLiveTopCount?.text = liveTopCount
    }

    /**
     * 设置点赞点亮状态
     */
    fun setIvSelect() {
        liveTopBg?.isSelected = liveTopSelect
    }

    /**
     * 点赞点击监听
     *
     * @param mLiveVideoTop
     */
    fun setOnLiveTopListener(mLiveVideoTop: LiveVideoTop) {
        liveVideoTop = mLiveVideoTop
    }

    fun setOnMultiCameraListener(mLiveVideoMultiCamera:LiveVideoMultiCamera){
        liveVideoMultiCamera = mLiveVideoMultiCamera
    }

    /**
     * 设置全屏分享监听
     *
     * @param liveVideoLandShare 分享监听
     */
    fun setOnLandShareListener(liveVideoLandShare: LiveVideoLandShare) {
        mLiveVideoLandShare = liveVideoLandShare
    }

    /**
     * super.init runs first and initView then looks views up by id, so every id used there must
     * exist in the layout getLayoutId picks; a missing id leaves its field null and the later safe
     * calls skip it.
     */
    override fun init(context: Context?) {
        super.init(context)
        initView()
    }

    private fun initView() {

        centerStart = findViewById(R.id.center_start)

        ivLandShare = findViewById(R.id.iv_land_share)

        ivNormalShare = findViewById(R.id.share)

        rvMultiCamera = findViewById(R.id.rv_multi_camera)

        llMultiCrmera = findViewById(R.id.ll_multi_camera)

        ivCloseMultiCamera =findViewById(R.id.iv_multi_camera_close)

        ivCloseMultiCamera?.setOnClickListener {
            setMultiCameraHide()
        }

        multiCamera = findViewById(R.id.iv_multi_camera)

        // Shows the panel before notifying the listener. The close button only hides it and sends
        // no callback.
        multiCamera?.setOnClickListener {
            setMultiCameraShow()
            liveVideoMultiCamera?.onClickMultiCameraListener()
        }

        //这是竖直状态的分享，小屏和非全屏
        ivNormalShare?.setVisibility(View.VISIBLE)
        // Both the portrait and landscape share buttons call the same listener.
        ivNormalShare?.setOnClickListener(View.OnClickListener {
            if (mLiveVideoLandShare == null) {
                return@OnClickListener
            }
            mLiveVideoLandShare?.onClickLandShareListener()
        })
        ivLandShare?.setOnClickListener(View.OnClickListener {
            if (mLiveVideoLandShare == null) {
                return@OnClickListener
            }
            mLiveVideoLandShare?.onClickLandShareListener()
        })

        initDanmuView()
    }

    override fun onPrepared() {
        super.onPrepared()
        // Danmaku follows playback: prepare on prepared, pause and resume with the video, and
        // release on completion.
        if (danmakuLayout != null) {
            danmakuLayout!!.onPrepareDanmaku()
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        if (danmakuLayout != null) {
            danmakuLayout!!.danmakuOnPause()
        }
    }

    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        if (danmakuLayout != null) {
            //播放
            danmakuLayout!!.danmakuOnResume()
        }
    }

    override fun onCompletion() {
        super.onCompletion()
        if (danmakuLayout != null) {
            danmakuLayout!!.releaseDanmaku()
        }
    }

    override fun clickStartIcon() {
        super.clickStartIcon()
        // Checked after super has acted, so the state is the one the click produced: playing
        // resumes danmaku, paused pauses it, any other state leaves it alone.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (danmakuLayout != null) {
                danmakuLayout!!.danmakuOnResume()
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (danmakuLayout != null) {
                danmakuLayout!!.danmakuOnPause()
            }
        }
    }

    private fun initDanmuView() {
        // Built in code with the mHadPlay value at init time, then attached into fl_danmaku below;
        // without that container it is never on screen.
        danmakuLayout = DanmakuLayout(context, mHadPlay)
        ivDanmu = findViewById(R.id.iv_danmu)
        ivSendDanMu = findViewById(R.id.tv_send_danmu)
        flDanmaku = findViewById(R.id.fl_danmaku)
        //Set listener
        danmakuLayout?.setDanmakuShowListener { danmakuShow ->
            danmakuLayout?.setDanmaKuShow(!danmakuShow)
            // Receives the current show flag and applies its inverse, so the danmaku button is
            // selected exactly when danmaku ends up shown.
            ivDanmu?.isSelected = !danmakuShow
        }
        // Tapping the button asks the layout to resolve the toggle, which then calls the listener
        // above.
        ivDanmu?.setOnClickListener(View.OnClickListener { v -> danmakuLayout?.resolveDanmakuShow() })
        ivSendDanMu?.setOnClickListener(View.OnClickListener { v ->
            if (liveVideoDanmaku == null) {
                return@OnClickListener
            }
            if (liveVideoDanmaku != null) {
                liveVideoDanmaku!!.onClickDanmakuListener()
            }
        })
        // Adds the danmaku layout once per player instance, since initView runs from init.
        flDanmaku?.addView(danmakuLayout)

        //初始化布局
        liveTopBg = findViewById(R.id.live_top_bg)
        tvLiveTopCount = findViewById(R.id.live_top_count)
        klv = findViewById(R.id.klv_view)
        //添加点赞图片
        klv?.addLikeImage(R.drawable.heart0)
        // Nine heart images are registered; the like view picks among them when it animates a
        // favor.
        klv?.addLikeImage(R.drawable.heart1)
        klv?.addLikeImage(R.drawable.heart2)
        klv?.addLikeImage(R.drawable.heart3)
        klv?.addLikeImage(R.drawable.heart4)
        klv?.addLikeImage(R.drawable.heart5)
        klv?.addLikeImage(R.drawable.heart6)
        klv?.addLikeImage(R.drawable.heart7)
        klv?.addLikeImage(R.drawable.heart8)
        // Each tap plays one heart and always reports true; the lit state itself only changes
        // through setLiveTopSelect.
        liveTopBg?.setOnClickListener(View.OnClickListener { v ->
            klv?.addFavor()
            liveVideoTop?.onClickLiveTopListener(true)
        })
    }


    override fun getLayoutId(): Int {
        // Full-screen players inflate the landscape layout and normal ones the portrait layout, so
        // the view fields refer to different layouts in the two instances.
        if (mIfCurrentIsFullscreen) {
            return R.layout.tjplayer_video_live_land
        }
        return R.layout.tjplayer_video_live_normal
    }

    /**
     * 设置播放数据，不边播边缓存
     *
     * @param mLiveVideoModel 直播视频数据
     */
    fun setUp(mLiveVideoModel: LiveVideoModel): Boolean {
        // Stores the model before delegating, with false meaning no cache while playing.
        this.mLiveVideoModel = mLiveVideoModel
        return setUp(mLiveVideoModel, false)
    }

    /**
     * 更新播放状态，主要更新暂停/播放按钮的图标
     */
    override fun updateStartImage() {
        // Only PLAYING shows the pause icon; ERROR and every other state show the play icon. A
        // start button that is not an ImageView is left unchanged.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Runs after super so any seek gesture it has begun is cancelled, and horizontal swipes in
        // full screen never seek.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
    }

    /**
     * 同步状态
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Only the two multi-camera flags are copied beyond what the base copies; both players
        // must be non-null LiveVideoPlayer instances for the casts and !! to succeed.
        val sf = from as LiveVideoPlayer?
        val st = to as LiveVideoPlayer?
        st!!.isMultiShow = sf!!.isMultiShow
        st!!.isClickMultiShow =sf!!.isClickMultiShow
    }

    /**
     * 全屏，时需要携带上自定义的状态
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        // The flags tested below are read from the new player, so they must already have been
        // copied to it; cloneParams copies both.
        val liveVideo = super.startWindowFullscreen(context, actionBar, statusBar) as LiveVideoPlayer
        liveVideo.mLiveVideoModel = mLiveVideoModel
        liveVideo.liveVideoMultiCamera = liveVideoMultiCamera
        if(liveVideo.isMultiShow){
            liveVideo.setMultiCameraShow()
            liveVideo.liveVideoMultiCamera?.onClickMultiCameraListener()
        }else{
            liveVideo.setMultiCameraHide()
        }

        if(liveVideo.isClickMultiShow){
            liveVideo.setClickMultiCameraShow()
        }else{
            liveVideo.setClickMultiCameraHide()
        }

        liveVideo.mLiveVideoLandShare = mLiveVideoLandShare
        liveVideo.liveVideoDanmaku = liveVideoDanmaku
        // The new player's danmaku starts at the current playback position, is forced visible and
        // prepared, whatever the normal player's danmaku visibility was.
        liveVideo.danmakuLayout?.setDanmakuStartSeekPosition(liveVideo.currentPositionWhenPlaying)
        liveVideo.danmakuLayout?.setDanmaKuShow(true)
        liveVideo.danmakuLayout?.onPrepareDanmaku()
        liveVideo.liveVideoTop = liveVideoTop
        liveVideo.liveTopSelect = liveTopSelect
        liveVideo.liveTopCount = liveTopCount
        // Fields alone do not update views, so count and lit state are pushed to the new layout
        // after being copied.
        liveVideo.setTopCount()
        liveVideo.setIvSelect()
        return liveVideo
    }


    /**
     * 退出全屏时同步自定义状态
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        // The player passed in is the full-screen one being left, and its state is copied back
        // onto this normal player.
        if (gsyVideoPlayer != null) {
            val gsyLiveVideo = gsyVideoPlayer as LiveVideoPlayer?
            gsyLiveVideo!!.mLiveVideoModel = mLiveVideoModel
            if (gsyLiveVideo.danmakuLayout?.danmakuView != null && gsyLiveVideo.danmakuLayout?.danmakuView!!.isPrepared) {
                // Only when the full-screen danmaku was prepared is this one moved to its position
                // and its own danmaku released; otherwise danmaku state is not carried back.
                danmakuLayout?.resolveDanmakuSeek(gsyLiveVideo.currentPositionWhenPlaying)
                // The listener flips the switch on resolve, so the opposite of the full-screen
                // one is set first and this danmaku ends shown as the full-screen one was.
                danmakuLayout?.setDanmaKuShow(!gsyLiveVideo.danmakuLayout!!.danmaKuShow)
                danmakuLayout?.resolveDanmakuShow()
                gsyLiveVideo.danmakuLayout?.releaseDanmaku()
            }
            // Only the multi-camera listener and flags are taken back here; the other listeners
            // stay as this player already had them.
            liveVideoMultiCamera = gsyLiveVideo.liveVideoMultiCamera
            if(gsyLiveVideo.isMultiShow){
                setMultiCameraShow()
                liveVideoMultiCamera?.onClickMultiCameraListener()
            }else{
                setMultiCameraHide()
            }

            if(gsyLiveVideo.isClickMultiShow){
                setClickMultiCameraShow()
            }else{
                setClickMultiCameraHide()
            }

        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal state the regular start button hides and the center start button takes its
        // place; every other state hides the center button.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
        // With no model set, the danmaku buttons keep whatever visibility they had.
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // The start button is forced visible while buffering and on completion, where the bottom
        // bar is hidden too.
        setViewShowState(mStartButton, View.VISIBLE)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    /**
     * 获取分享按钮
     */
    fun getShareView(): ImageView? {
        return ivNormalShare
    }

    override fun getThumbImageViewLayout(): RelativeLayout? {
        // Returns the base player's thumbnail container unchanged.
        return mThumbImageViewLayout
    }

    /**
     * 获取中心开始点击的按钮
     */
    fun getCenterStart(): ImageView? {
        return centerStart
    }

    /**
     * 设置中心开始点击的Listener
     */
    fun centerStartListener(listener: View.OnClickListener) {
        // Replaces any listener already on the center button; does nothing if the layout has no
        // center_start.
        centerStart?.setOnClickListener(listener)
    }

    /**
     * 发送弹幕
     *
     * @param content 弹幕内容
     */
    fun sendDanmu(content: String) {
        danmakuLayout?.addDanmaku(true, content)
    }

    /**
     * 设置直播监听
     */
    fun setLiveVideoListener(liveVideoDanmaku: LiveVideoDanmaku) {
        this.liveVideoDanmaku = liveVideoDanmaku
    }


    /**
     * 根据是否需要弹幕显示出弹幕按钮
     */
    private fun setDanmaView(needDanma: Boolean) {
        // INVISIBLE keeps the buttons' space in the layout, so hiding them does not shift the
        // neighbouring controls.
        if (needDanma) {
            ivDanmu?.visibility = View.VISIBLE
            ivSendDanMu?.visibility = View.VISIBLE
        } else {
            ivDanmu?.visibility = View.INVISIBLE
            ivSendDanMu?.visibility = View.INVISIBLE
        }
    }

    /**
     * 获取rv
     * */
    fun getRvMultiCamera(): RecyclerView? {
        // Returned as found in the layout; this class sets no adapter on it.
        return rvMultiCamera
    }


    fun setMultiCameraShow(){
        isMultiShow = true
        // GONE in the hide methods removes the view from layout, unlike the INVISIBLE used for the
        // danmaku buttons.
        llMultiCrmera?.visibility = View.VISIBLE
    }

    fun setMultiCameraHide(){
        isMultiShow = false
        llMultiCrmera?.visibility = View.GONE
    }

    fun setClickMultiCameraShow(){
        isClickMultiShow =true
        multiCamera?.visibility = View.VISIBLE
    }

    fun setClickMultiCameraHide(){
        isClickMultiShow =false
        multiCamera?.visibility = View.GONE
    }
}
