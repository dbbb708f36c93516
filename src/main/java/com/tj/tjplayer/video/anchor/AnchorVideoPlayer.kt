/*
 * Live-stream player that reuses BaseVideoPlayer unchanged except for its layout. It adds a setUp
 * overload taking AnchorVideoModel.
 */
package com.tj.tjplayer.video.anchor

import android.content.Context
import android.util.AttributeSet
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * Describe:直播播放控件
 */
class AnchorVideoPlayer : BaseVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_anchor
    }
//############################### 对外部暴露的一些控制方法 ###############################

    fun setUp(anchorVideoModel: AnchorVideoModel): Boolean {
        // Hands the model to the base setUp, which reads its path and title, with caching while
        // playing turned off.
        return setUp(anchorVideoModel, false)
    }

//############################# 对外部暴露的一些控制方法end ################################
}
