/*
 * Base player on StandardGSYVideoPlayer that supplies a layout, fullscreen toggle icons and
 * small-window behaviour for its subclasses. init computes two margins from the screen size, and
 * setSmallVideoTextureView later gives them to BaseSmallVideoTouch. That touch handler also turns
 * a double tap on the small window into fullscreen. showSmallVideo hides the start button and
 * total time on the small copy. cloneParams carries mShowFullAnimation across when state is copied
 * between two instances. Both fullscreen and small-window copies are cast to BaseVideoPlayer, so
 * subclasses must produce instances of this class.
 */
package com.tj.tjplayer.video.base

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R

/**
 * Describe: 基础播放控件
 */
open class BaseVideoPlayer : StandardGSYVideoPlayer {

    private var marginLeft = 0
    private var marginTop = 0
    private var startView: ImageView? = null
    private var TAG = "BaseVideoPlayer"

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    override fun init(context: Context?) {
        super.init(context)
        // The action bar height is only read when mContext is an Activity.
        val mActionBarHeight = (mContext as? Activity)?.let { CommonUtil.getActionBarHeight(it) }
        val mStatusBarHeight = CommonUtil.getStatusBarHeight(mContext)
        // Example: on a 1080 by 1920 screen, the margins are 980 and 1820. They are computed only
        // here, so a later rotation does not update them.
        marginLeft = CommonUtil.getScreenWidth(context)-100
        marginTop = CommonUtil.getScreenHeight(context)-100
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_base
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
    }

    //    全屏按钮图
    override fun getEnlargeImageRes(): Int {
        return R.mipmap.tjplayer_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.tjplayer_shrink
    }

//############################# 对外部暴露的一些控制方法 ################################

    /**
     * 设置播放URL
     *
     * @param mVideoModel   播放数据
     * @param cacheWithPlay 是否边播边缓存
     * @return
     */
    fun setUp(mVideoModel: BaseVideoModel, cacheWithPlay: Boolean): Boolean {
        // Passes the model's path and title to the library setUp and returns its result.
        return setUp(mVideoModel.path, cacheWithPlay, mVideoModel.title)
    }

//############################# 对外部暴露的一些控制方法end ################################

    override fun showSmallVideo(size: Point?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The small-window copy is cast to BaseVideoPlayer, and the cast throws if it is any other
        // type.
        val baseVideoPlayer: BaseVideoPlayer = super.showSmallVideo(size, actionBar, statusBar) as BaseVideoPlayer
        val mStartButton = baseVideoPlayer.mStartButton
        if (mStartButton != null) {
            mStartButton.visibility = View.GONE
        }
        // The reference is cleared after hiding the button, so later code on the small copy sees
        // no start button at all.
        baseVideoPlayer.mStartButton = null
        baseVideoPlayer.mTotalTimeTextView.visibility = View.GONE
        return baseVideoPlayer
    }

    override fun setSmallVideoTextureView(onTouchListener: OnTouchListener?) {
        // The passed onTouchListener is ignored. A BaseSmallVideoTouch built from this player and
        // the init margins is installed instead.
        super.setSmallVideoTextureView(BaseSmallVideoTouch(this, marginLeft, marginTop, object : BaseSmallVideoTouch.DoubleClickCallback {
            override fun onDoubleClick() {
                // Fullscreen is opened with both the action bar and the status bar flags set to
                // true.
                startWindowFullscreen(mContext, true, true)
            }
        }))
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        val baseVideoPlayer: BaseVideoPlayer? = super.startWindowFullscreen(context, actionBar, statusBar) as BaseVideoPlayer
        return baseVideoPlayer
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // After the base copy, both players are cast to BaseVideoPlayer, and the casts throw if
        // either is another type.
        super.cloneParams(from, to)
        val lVideoFrom: BaseVideoPlayer = from as BaseVideoPlayer
        val lVideoTo: BaseVideoPlayer = to as BaseVideoPlayer
        lVideoTo.mShowFullAnimation = lVideoFrom.mShowFullAnimation
    }
}
