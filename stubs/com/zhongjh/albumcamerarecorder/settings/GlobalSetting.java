// Stand-in for AlbumCameraRecorder's GlobalSetting (not served): the options of one pick; forResult opens
// Android's content picker for the chosen media (several at once when more than one may still be added).
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import gaode.zhongjh.com.common.engine.ImageEngine;
import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.Set;

public class GlobalSetting {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int limit = Integer.MAX_VALUE;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /**
     * Here this and the next four setters drop their argument, where the library's own album and
     * camera screens use them.
     */
    public GlobalSetting albumSetting(AlbumSetting setting) {
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting setting) {
        return this;
    }

    public GlobalSetting pictureStrategy(SaveStrategy strategy) {
        return this;
    }

    public GlobalSetting videoStrategy(SaveStrategy strategy) {
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine engine) {
        return this;
    }

    /** What may still be added: per type, the maximum less what is already chosen (a null maximum: no limit). */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImage, Integer maxVideo, Integer maxAudio,
                                                   int alreadyImage, int alreadyVideo, int alreadyAudio) {
        int left = 0;
        if (maxSelectable != null) {
            left = maxSelectable - alreadyImage - alreadyVideo - alreadyAudio;
        } else {
            if (maxImage != null && images()) left += maxImage - alreadyImage;
            if (maxVideo != null && videos()) left += maxVideo - alreadyVideo;
        }
        limit = Math.max(left, 0);
        return this;
    }

    private boolean images() {
        return MimeType.ofImage().containsAll(mimeTypes) || !MimeType.ofVideo().containsAll(mimeTypes);
    }

    private boolean videos() {
        return MimeType.ofVideo().containsAll(mimeTypes) || !MimeType.ofImage().containsAll(mimeTypes);
    }

    /**
     * Opens Android's content picker rather than the library's own picking screen, so only the
     * mime types and the limit take effect.
     */
    public void forResult(int requestCode) {
        String type = MimeType.ofImage().containsAll(mimeTypes) ? "image/*"
                : MimeType.ofVideo().containsAll(mimeTypes) ? "video/*" : "*/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        MultiMediaSetting.lastLimit = limit;
        activity.startActivityForResult(intent, requestCode);
    }
}
