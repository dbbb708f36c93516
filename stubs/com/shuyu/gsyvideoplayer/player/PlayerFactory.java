// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.player.PlayerFactory.
package com.shuyu.gsyvideoplayer.player;

/** Which player core the players use; every core here plays through Android's MediaPlayer. */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static Class<? extends IPlayerManager> getPlayManager() {
        return playManager;
    }
}
