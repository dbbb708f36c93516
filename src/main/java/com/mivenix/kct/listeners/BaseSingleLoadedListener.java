/*
 * Loader callback with no code: success delivers only the data, and failures deliver a message.
 */
package com.mivenix.kct.listeners;

/**
 * 数据加载Callback接口
 */
public interface BaseSingleLoadedListener<T> {
    public void onSuccess(T t);

    public void onError(String message);

    public void onException(String message);
}
