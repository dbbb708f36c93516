/*
 * Loader callback: success delivers an integer code with the data, and failures deliver a message.
 */
package com.mivenix.kct.listeners;

/**
 * 数据加载Callback接口
 * 对于同一个接口但是可以传递多个参数的数据
 */
public interface BaseMultiLoadedListener<T> {
    public void onSuccess(int code, T t);

    public void onError(String message);

    public void onException(String message);

}
