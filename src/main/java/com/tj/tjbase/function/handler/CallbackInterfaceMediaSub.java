package com.tj.tjbase.function.handler;

/**
 * 订阅操作结果：success 是否成功，isSubscribe 1 已订阅，0 未订阅
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean success, int isSubscribe);
}
