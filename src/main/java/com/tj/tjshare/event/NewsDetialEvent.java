/*
 * Immutable once built: the constructor sets type and link, and only getters follow. The link is
 * carried whatever the type.
 */
package com.tj.tjshare.event;

/**
 * 分享面板里选的操作，经 EventBus 发给详情页：type 1 调整字体，2 复制链接
 */
public class NewsDetialEvent {
    private int type;
    private String link;

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public NewsDetialEvent(int type, String link) {
        this.type = type;
        this.link = link;
    }
}
