// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.player.IPlayerManager.
package com.shuyu.gsyvideoplayer.player;

/** A kind of player core (ijk, exo2, system); here every kind plays through Android's MediaPlayer. */
public interface IPlayerManager {
}
