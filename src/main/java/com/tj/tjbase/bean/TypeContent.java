package com.tj.tjbase.bean;

/**
 * 内容类型，value 与服务器的 contentType 相同
 */
public enum TypeContent {
    LIVEROOM(4), VIDEO(9), SHORTVIDEO(18);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
