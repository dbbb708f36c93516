/*
 * Defines a chain of distinct integer identifiers, each 10 above the previous, from ID_START
 * 0x0100 (256) up to ID_QUIT at 306.
 */
package com.mivenix.kct.ui.activity.qrcode.utils;

public class Constants {
    public static final int ID_START = 0x0100;
    public static final int ID_RESTART_PREVIEW = ID_START + 10;
    public static final int ID_DECODE = ID_RESTART_PREVIEW + 10;
    public static final int ID_DECODE_FAILED = ID_DECODE + 10;
    public static final int ID_DECODE_SUCCESS = ID_DECODE_FAILED + 10;
    public static final int ID_QUIT = ID_DECODE_SUCCESS + 10;
}
