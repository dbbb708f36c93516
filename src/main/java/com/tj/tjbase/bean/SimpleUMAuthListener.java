/*
 * Implements each UMAuthListener callback with an empty body, so a subclass overrides only the
 * steps it cares about and every other step does nothing.
 */
package com.tj.tjbase.bean;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权回调，各步骤按需重写
 */
public class SimpleUMAuthListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
