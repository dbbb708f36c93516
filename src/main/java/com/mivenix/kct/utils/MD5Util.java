package com.mivenix.kct.utils;

import com.tj.tjbase.utils.StrMd5;

/**
 * The MD5 digest of a text, as 32 hex digits.
 */
public class MD5Util {

    public static String getMD5String(String s) {
        return StrMd5.MD5(s);
    }
}
