/*
 * Returns the given web link with leading and trailing whitespace trimmed; a null link throws.
 */
package com.mivenix.kct.utils;

public class WebLinkUtils {
    private static final String MOBILE_PHONE = "mobilePhone";
    private static final String MEMBER_ID = "memberId";

    public static String setWebLinkWithUser(String webUrl) {
        return webUrl.trim();
    }
}
