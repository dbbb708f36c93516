// Stand-in for GSYVideoPlayer's exo2 module (not served): tv.danmaku.ijk.media.exo2.Exo2PlayerManager.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** The ExoPlayer core; here it plays through Android's MediaPlayer like the others. */
public class Exo2PlayerManager implements IPlayerManager {
}
