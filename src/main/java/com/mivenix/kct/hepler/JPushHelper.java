/*
 * Registers this device with the JPush library under an alias and clears its tags, all through the
 * App singleton's context. Both alias setters first check READ_PHONE_STATE through hasPermission
 * and do nothing when it is missing. The no-argument version picks the alias from the login state
 * and logs the result code. The one-argument version sends a sequence-numbered request and sets no
 * callback here.
 */
package com.mivenix.kct.hepler;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.mivenix.kct.base.App;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.LogUtil;
import com.tj.tjbase.bean.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

public class JPushHelper {
    private static final String TAG = JPushHelper.class.getSimpleName();


    /**
     * 设置极光别名
     *
     * @param alias
     */
    public static void setAlias(String alias) {
        // Milliseconds modulo Integer.MAX_VALUE always fit in an int, giving a non-negative
        // sequence that changes from call to call.
        int sequence = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            JPushInterface.setAlias(App.getInstance(), sequence, alias);
        }
    }

    /**
     * 根据登录状态设置极光别名
     */
    public static void setAlias() {
        User user = User.getInstance();
        boolean isLogined = user.isLogined();
        // Logged-in users are aliased by their user id and everyone else by the Android ID, so a
        // device has an alias before login as well.
        String alias = isLogined ? user.getUserId() + "" : DeviceUtils.getAndroidID();
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            JPushInterface.setAlias(App.getInstance(), alias, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    // Code 0 means success and 6002 a timeout; every result, success included, is
                    // logged at error level.
                    switch (code) {
                        case 0:
                            LogUtil.e(TAG, "Set tag and alias success");
                            break;
                        case 6002:
                            LogUtil.e(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                            break;
                        default:
                            String logs = "Failed with errorCode = " + code;
                            LogUtil.e(TAG, logs);
                            break;
                    }
                }
            });
        }
    }

    public static void cleanTags() {
        // The sequence is today's date as an eight-digit yyyyMMdd number, so all calls made on the
        // same day share one sequence.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        int sequence = Integer.parseInt(formatter.format(new Date()));
        JPushInterface.cleanTags(App.getInstance(), sequence);
    }

    public static boolean hasPermission(String permission) {
        //android6.0以下直接视为无权限
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(App.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
