/*
 * Appends a random key, a platform tag and a short signature as query parameters to a share URL,
 * and recognises URLs that carry those parameter names.
 */
package com.mivenix.kct.hepler;

import android.text.TextUtils;

import com.mivenix.kct.utils.StrMd5;

import java.util.Random;
import java.util.UUID;

public class ShareUrlHandler {
    private static final String UIK = "uik";
    private static final String SHARE_PLAT = "share_plat";
    private static final String SEC = "sec";

    private static String getSec(int id, int userId, String uik, String platForm) {
        String tmp = String.format("%s%d%d%s", uik, id, userId, platForm);
        // The signature is the first 8 hex characters of the MD5 of uik, id, userId and platform
        // joined with no separator. Example: uik a1b2c3d4, id 12 and userId 7 give the input
        // a1b2c3d4127android.
        return StrMd5.MD5(tmp).substring(0, 8);
    }

    private static String getUik() {
        String str = UUID.randomUUID().toString().replace("-", "");
        // The dashless UUID has 32 characters, so index runs from 0 to 23 and the 8-character
        // slice always fits.
        int index = new Random().nextInt(str.length() - 8);
        return str.substring(index, index + 8);
    }

    public static String handleShareUrl(int id, int userId, String url) {
        String uik = getUik();
        StringBuilder sb = new StringBuilder(url);
        // Picks & or ? so the new parameters join any existing query.
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(UIK).append("=").append(uik);
        sb.append("&").append(SHARE_PLAT).append("=").append("android");
        sb.append("&").append(SEC).append("=").append(getSec(id, userId, uik, "android"));

        return sb.toString();
    }

    public static boolean isSharePointUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Checks only whether the substrings appear anywhere in the whole string. The signature
        // value is neither recomputed nor compared.
        return url.contains("?") && url.contains(UIK) && url.contains(SHARE_PLAT) && url.contains(SEC);
    }
}
