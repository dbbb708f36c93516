/*
 * Upload or download items implement isCompleted, with initial and completed codes shared as
 * constants.
 */
package com.mivenix.kct.ui.baoliao.bean;

public interface Status {

    /**
     * 初始化
     */
    public final static int STATUS_INITIAL = 0;

    /**
     * 完成（上传、下载）
     */
    public final static int STATUS_COMPLETED = 1;

    /**
     * 是否上传完成
     *
     * @return true-已上传完毕
     */
    boolean isCompleted();

}
