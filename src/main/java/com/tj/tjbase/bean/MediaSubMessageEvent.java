/*
 * Holds one subscription state that is fixed at construction, so getSubState returns exactly what
 * the constructor received, for example 1 right after a subscribe. The two string constants are
 * only the keys it travels under.
 */
package com.tj.tjbase.bean;

/**
 * 自媒体订阅状态变化（LiveEventBus 键 REFRESH_MEDIA_SUB_STATE；关注列表刷新键 REFRESH_MEDIA_SUB_FOLLOW）
 */
public class MediaSubMessageEvent {
    public static final String REFRESH_MEDIA_SUB_STATE = "refresh_media_sub_state";
    public static final String REFRESH_MEDIA_SUB_FOLLOW = "refresh_media_sub_follow";

    private int subId;
    private final int subState;

    /**
     * @param subState 1 已订阅，0 未订阅
     */
    public MediaSubMessageEvent(int subState) {
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }
}
