package com.tj.tjbase.http;

/**
 * 请求回调，各步骤按需重写（即 com.mivenix.kct.listener.CallBack，含进度回调）
 */
public class CallBack<ResultType> extends com.mivenix.kct.listener.CallBack<ResultType> {
}
