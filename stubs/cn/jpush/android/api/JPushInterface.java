// Stand-in for JPush's JPushInterface (not served): a plain push stand-in. It delivers nothing by itself;
// openNotification hands a message to the app the way a tapped notification does (the launcher with the push extras).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static boolean stopped;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }

    public static void cleanTags(Context context, int sequence) {
    }

    /**
     * What a tapped notification does: opens the app's launcher activity with the message id and the
     * message's extras (JSON) in the intent. Nothing is opened while push is stopped.
     */
    public static boolean openNotification(Context context, String msgId, String extrasJson) {
        if (stopped) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.startActivity(intent);
        return true;
    }
}
