package com.mivenix.kct.utils;

/**
 * Text checks of the sign-up forms.
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isMobileNum(String s) {
        return Utils.isAllMobileNumber(s);
    }
}
