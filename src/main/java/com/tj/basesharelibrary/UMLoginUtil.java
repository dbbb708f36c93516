package com.tj.basesharelibrary;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in: asks the platform for the user's profile, which comes back to the listener.
 */
public class UMLoginUtil {

    public static void doLogin(Activity activity, SHARE_MEDIA platform, UMAuthListener authListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
    }
}
