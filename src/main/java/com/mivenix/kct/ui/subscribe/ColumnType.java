/*
 * Integer codes for column content types, held as constants in a class that cannot be
 * instantiated. The values are not contiguous, and some numbers are skipped.
 */
package com.mivenix.kct.ui.subscribe;

public class ColumnType {

    public static final int NEWS = 0;

    public static final int LIVE = 2;

    public static final int RADIO = 3;

    public static final int LIVEROOM = 4;

    public static final int GALLERY = 6;

    public static final int VIDEO = 9;

    public static final int AUDIO = 11;
    public static final int SUBSCIBE_HORN = 17;
    /**
     短视频
     */
    public static final int SHORT_VIDEO = 18;
    public static final int READ_PAPER = 20;
    public static final int Transfer = 21;
    //贴吧
    public static final int CIRCLE = 22;
    public static final int SHEN_CE = 23;
    public static final int POLITICS = 15;//政协提案 type

    /**
     * The private constructor keeps this class a holder for constants only.
     */
    private ColumnType() {
    }

}
