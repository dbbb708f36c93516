/*
 * Callbacks zan and share each receive the clicked view and its Content item.
 */
package com.mivenix.kct.listener;

import android.view.View;

import com.mivenix.kct.bean.Content;

/**
 * 视频播放点击事件的回调
 */

public interface VideoListPlayClickListener {
    void zan(View v, Content channel);

    void share(View v, Content channel);
}
