package com.tj.tjbase.http;

import org.xutils.common.Callback;

/**
 * 请求回调，各步骤按需重写（与 com.mivenix.kct.listener.CallBack 相同，另有进度回调）
 */
public class CallBack<ResultType> extends com.mivenix.kct.listener.CallBack<ResultType>
        implements Callback.ProgressCallback<ResultType> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
