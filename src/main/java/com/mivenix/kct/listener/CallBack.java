package com.mivenix.kct.listener;

import org.xutils.common.Callback;

/**
 * A request callback whose every step is optional: callers override only what they need.
 */
public class CallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
