// Stand-in for Jiguang's JCollectionAuth (not served): keeps the user's consent to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
