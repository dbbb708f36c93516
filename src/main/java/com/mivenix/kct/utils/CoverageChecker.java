/*
 * Shows a warning toast when one of a few sensitive screens is left, unless removeNotify is called
 * within half a second. delayNotify checks the activity's class name, raises the quit flag and
 * posts the hint to the main looper with a 500 ms delay. removeNotify clears the flag and cancels
 * the pending task. The task shows the hint only if the flag is still set when it runs. One shared
 * instance holds the application context, the handler and the task.
 */
package com.mivenix.kct.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.utils.ToastUtils;

/**
 * 覆盖检测工具类，
 * 通过延时通知和再次唤醒后移除通知，防止触发过多.
 */

public class CoverageChecker {
    private static final String TAG = "CoverageChecker";

    private Context mContext;
    private Handler handler;
    private Runnable notifyTask;

    private boolean isQuit = false;

    private static CoverageChecker INSTANCE;

    /**
     * Holding the application context keeps the singleton from referencing an activity. The
     * main-looper handler shows the toast on the UI thread whichever thread calls delayNotify.
     */
    private CoverageChecker(Context context) {
        mContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        notifyTask = new Runnable() {
            @Override
            public void run() {
                if (isQuit()) {
                    Log.d(TAG, "app is covered, show notify");
                    showCoveredHint();
                }
            }
        };
    }

    public static CoverageChecker getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CoverageChecker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CoverageChecker(context);
                }
            }
        }
        if (INSTANCE.mContext == null) {
            INSTANCE.mContext = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public boolean isQuit() {
        return isQuit;
    }

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    /**
     * 延时通知，防止开关等触发时误报
     */
    public synchronized void delayNotify(Activity activity) {

        if (!isNeedNotify(activity)) {
            return;
        }

        setQuit(true);
        // Cancelling before posting keeps at most one hint pending, so repeated calls restart the
        // wait. For example, calls at 0 and 300 ms give a single hint at 800 ms.
        handler.removeCallbacks(notifyTask);
        handler.postDelayed(notifyTask, 500);
    }

    /**
     * 移除通知
     */
    public synchronized void removeNotify() {

        // Does nothing when no hint is pending, so extra calls are harmless.
        if (isQuit()) {
            setQuit(false);
            handler.removeCallbacks(notifyTask);
        }
    }

    /**
     * 是否需要通知
     */
    public synchronized boolean isNeedNotify(Activity activity) {

        if (activity == null) {
            Log.w(TAG, "activity == null, not notify");
            return false;
        }

        String activityName = activity.getClass().getName();

        if (TextUtils.isEmpty(activityName)) {
            Log.w(TAG, "activity name is null, not notify");
            return false;
        }

        // Matching is by substring of the fully qualified class name and is case-sensitive, so a
        // name containing "password" qualifies while one containing only "Password" does not.
        return activityName.contains("UserLoginActivity") ||
                activityName.contains("password") ||
                activityName.contains("UserInfoActivity");
    }


    /**
     * 弹出遮挡提示
     */
    public void showCoveredHint() {
        if (mContext == null) {
            Log.d(TAG, "showCoveredHint---mContext == null");
            return;
        }
        ToastUtils.showToast("您已离开《极目新闻》，如有涉及密码等安全操作，请谨慎！");
    }
}
