package com.tj.tjbase.route.tjmediasub;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 权威媒体模块对外接口
 */
public interface TJMediaSubProvider extends IBaseProvider {

    /**
     * 更多媒体订阅页
     */
    void launchMediaMoreSubActivity(Context context);
}
