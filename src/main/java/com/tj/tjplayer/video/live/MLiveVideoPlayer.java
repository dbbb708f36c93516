package com.tj.tjplayer.video.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.custom.CustomManager;

/**
 * One stream of a multi-camera live: plays through its own manager (by its key, the list position
 * and tag), so that the streams play side by side; a delete button takes it off the screen.
 */
public class MLiveVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView deleteImage;
    private ImageView coverImage;

    public MLiveVideoPlayer(Context context) {
        super(context);
    }

    public MLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        deleteImage = findViewById(R.id.iv_delete);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_multi_item;
    }

    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return CustomManager.getCustomManager(getKey());
    }

    public String getKey() {
        return "MLiveVideoPlayer" + mPlayPosition + mPlayTag;
    }

    public ImageView getDeleteImage() {
        return deleteImage;
    }

    public void loadCoverImage(String url, int defaultImgRes) {
        GlideUtils.loadImage(coverImage, url, defaultImgRes);
    }
}
