/*
 * Null-safe emptiness check; a string of only spaces counts as non-empty.
 */
package com.tj.tjbase.utils;

public class StringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
