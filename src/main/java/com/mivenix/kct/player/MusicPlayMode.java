/*
 * Integer codes for the music play modes, numbered 0 to 3; they are plain ints, so any int value
 * can be passed where a mode is expected.
 */
package com.mivenix.kct.player;

public class MusicPlayMode {
    /** 单曲循环 **/
    public static final int MPM_SINGLE_LOOP_PLAY = 0;
    /** 顺序播放 **/
    public static final int MPM_ORDER_PLAY = 1;
    /** 列表循环 **/
    public static final int MPM_LIST_LOOP_PLAY = 2;
    /** 随机播放 **/
    public static final int MPM_RANDOM_PLAY = 3;

}
