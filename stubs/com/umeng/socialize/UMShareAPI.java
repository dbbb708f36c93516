// Stand-in for Umeng share's UMShareAPI (not served). isInstall asks Android whether the platform's app is
// installed. getPlatformInfo is a sign-in stand-in: it returns a user for the platform, whose id is made of the
// platform and this device's ANDROID_ID (keys: uid, openid, unionid, name, screen_name, iconurl, gender, accessToken;
// QQ's own nickname and figureurl_qq_2, Weibo's avatar_large, as the login screen reads them).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = platform.name().toLowerCase(Locale.ROOT) + "_" + (device == null ? "device" : device);
        final Map<String, String> user = new HashMap<>();
        user.put("uid", id);
        user.put("openid", id);
        user.put("unionid", id);
        user.put("name", platform.name() + " user");
        user.put("screen_name", platform.name() + " user");
        user.put("iconurl", "");
        user.put("gender", "");
        user.put("accessToken", "token_" + id);
        if (platform == SHARE_MEDIA.QQ) {
            user.put("nickname", platform.name() + " user");
            user.put("figureurl_qq_2", "");
        } else if (platform == SHARE_MEDIA.SINA) {
            user.put("avatar_large", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, user);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Results come back directly to the listeners, so there is nothing left to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
