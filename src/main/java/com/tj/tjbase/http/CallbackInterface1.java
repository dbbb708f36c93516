package com.tj.tjbase.http;

/**
 * 操作结果：success 是否成功，value 结果值（如订阅状态、抽奖机会 id）
 */
public interface CallbackInterface1 {
    void onComplete(boolean success, int value);
}
