package com.mivenix.kct.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of the cloud player: Android's VideoView, with the access key that the player
 * service is given once at start-up.
 */
public class BDCloudVideoView extends VideoView {

    private static String sAccessKey;

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAK(String accessKey) {
        sAccessKey = accessKey;
    }
}
