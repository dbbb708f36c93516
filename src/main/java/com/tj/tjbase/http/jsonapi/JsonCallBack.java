package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 是否取到：false 时调用方改用原接口
 */
public interface JsonCallBack {
    void jsonAvailable(boolean available);
}
