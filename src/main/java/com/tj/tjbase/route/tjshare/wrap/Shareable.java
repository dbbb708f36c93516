/*
 * Describes content that can be shared, with title, images, URL, editor and publish time;
 * implementers supply the abstract getters, while the default methods derive fallbacks from them.
 */
package com.tj.tjbase.route.tjshare.wrap;

/**
 * 可分享的内容
 */
public interface Shareable {
    String getShareTitle();

    String getShareSubTitle();

    String getShareImg();

    /**
     * 单图分享图，默认同分享图
     */
    default String getShareOneImageUrl() {
        // Without an override, single-image sharing reuses getShareImg.
        return getShareImg();
    }

    int getId();

    /**
     * 目标（被分享）ID，默认同getId的值
     *
     * @return
     */
    default int getContentId() {
        return getId();
    }

    /**
     * 内容类型
     */
    int getContentType();

    default boolean isShowOne() {
        return false;
    }

    String getShareUrl();

    String getEditor();

    String getEditorId();

    /**
     * 默认显示""即可
     * @return
     */
    default String getChannelName() {
        return "";
    }

    String getPublishTime();
}
