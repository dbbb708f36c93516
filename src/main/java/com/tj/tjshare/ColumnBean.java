/*
 * One style entry's display name, set and read as plain text.
 */
package com.tj.tjshare;

/**
 * 分享卡片样式栏的一项
 */
public class ColumnBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
