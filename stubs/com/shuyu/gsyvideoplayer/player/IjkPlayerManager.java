// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.player.IjkPlayerManager.
package com.shuyu.gsyvideoplayer.player;

/** The ijk player core; here it plays through Android's MediaPlayer like the others. */
public class IjkPlayerManager implements IPlayerManager {
}
