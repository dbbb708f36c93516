/*
 * Receives per-file byte progress, then either one success list in input order or one failure
 * message.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/**
 * 一组文件的上传进度与结果
 */
public interface PushFilesCallback {
    void onLoading(long total, long current);

    void onSucess(List<UpFileCallBean> upFileCallBeans);

    void onFail(String message);
}
