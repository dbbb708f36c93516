package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 主播秀模块对外接口
 */
public interface TJAnchorShowProvider extends IBaseProvider {

    /**
     * 主播秀首页
     */
    void launcAnchorShowPushHome(Context context);
}
