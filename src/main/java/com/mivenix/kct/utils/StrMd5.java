package com.mivenix.kct.utils;

/**
 * MD5 digests for request signatures, and the reversed text they sometimes sign.
 */
public class StrMd5 {

    /** The MD5 digest as 32 lower-case hex digits. */
    public static String MD5(String str) {
        return com.tj.tjbase.utils.StrMd5.MD5(str);
    }

    /** The text backwards: "abc" gives "cba". */
    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }
}
