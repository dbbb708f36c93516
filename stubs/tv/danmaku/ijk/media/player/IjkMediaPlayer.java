// Stand-in for ijkplayer (not served): tv.danmaku.ijk.media.player.IjkMediaPlayer, on Android's MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private MediaPlayer mediaPlayer;

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // Created lazily here, whereas ijkplayer sets up its native player in the constructor.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
