/*
 * Maps each content kind to the server's integer contentType. The numbers are not contiguous: 14,
 * 15, 17 and 19 have no constant.
 */
package com.tj.tjbase.bean;

/**
 * 内容类型，value 与服务器的 contentType 相同
 */
public enum TypeContent {
    ACTIVITY(1), LOTTERY(2), VOTE(3), LIVEROOM(4), NEWS(5), GALLERY(6), SPECIAL(7), AD(8), VIDEO(9), SURVEY(10),
    AUDIO(11), EXPLICIKLINK(12), SPECIAL_COLUMN(13), BAO_LIAO(16), SHORTVIDEO(18), POST(20);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
