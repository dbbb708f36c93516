// Stand-in for ZQVideo's ZQVideoPlayer (not served): a list video player over Android's VideoView. setUp keeps
// the address; a tap starts it (hiding the thumb); only one plays at a time and releaseAllVideos stops it.
package com.zhangqie.zqvideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class ZQVideoPlayer extends FrameLayout {
    private static ZQVideoPlayer playing;

    public ImageView thumbImageView;
    private final VideoView videoView;
    private String url;

    public ZQVideoPlayer(Context context) {
        this(context, null);
    }

    public ZQVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    /**
     * This stub ignores screen and objects, which the library uses for the screen mode and, in the
     * standard player, for the title.
     */
    public void setUp(String url, int screen, Object... objects) {
        if (playing == this) {
            releaseAllVideos();
        }
        this.url = url;
        thumbImageView.setVisibility(VISIBLE);
    }

    private void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        releaseAllVideos();
        playing = this;
        thumbImageView.setVisibility(GONE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public static void releaseAllVideos() {
        ZQVideoPlayer player = playing;
        playing = null;
        if (player != null) {
            player.videoView.stopPlayback();
            player.thumbImageView.setVisibility(VISIBLE);
        }
    }
}
