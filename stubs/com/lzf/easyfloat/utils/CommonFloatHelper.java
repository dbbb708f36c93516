// Stand-in for EasyFloat (not served): the floats' plumbing (view tags, activity tracking) for com.lzf.easyfloat.EasyFloat.
package com.lzf.easyfloat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class CommonFloatHelper {
    // View.setTag takes only keys of an application's package (0x02 and up); 0x7e is no package aapt gives
    public static final int BUILDER_KEY = 0x7e000000 | View.generateViewId();
    public static final int PLACED_KEY = 0x7e000000 | View.generateViewId();
    private static Application.ActivityLifecycleCallbacks tracker;

    public interface OnResumed {
        void onResumed(Activity activity);
    }

    private CommonFloatHelper() {
    }

    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** Calls back on each activity that resumes from now on (one follower at a time). */
    public static void follow(Application app, final OnResumed onResumed) {
        if (tracker != null) app.unregisterActivityLifecycleCallbacks(tracker);
        tracker = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                onResumed.onResumed(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        app.registerActivityLifecycleCallbacks(tracker);
    }
}
