package com.github.cytetec.library.utils;

public class CommonUtils {

    /**
     * True for null, "" and a text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
