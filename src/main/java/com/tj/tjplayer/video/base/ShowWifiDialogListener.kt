/*
 * Declares a one-method callback that code outside the player implements to receive showWifi.
 */
package com.tj.tjplayer.video.base

/**
 * 在播放器之外观察是否播放网络视频的监听器
 */
interface ShowWifiDialogListener {

    fun showWifi()

}
