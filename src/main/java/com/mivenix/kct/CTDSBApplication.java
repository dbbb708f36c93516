package com.mivenix.kct;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.mivenix.kct.base.ActivityLifecycleHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application of the older screens: its context for the API constants, the version name, the
 * HTTPDNS client of the web views and the voice player view that the bottom bar hands over.
 * com.mivenix.kct.base.App extends it and is the one the manifest names.
 */
public class CTDSBApplication extends Application {

    private static CTDSBApplication instance;
    private static Context mContext;
    public static HttpDnsService httpdns;
    /**
     * Every activity of the process, in start order; registered in onCreate.
     */
    public static ActivityLifecycleHelper mActivityLifecycleHelper;
    private View voice_player;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: ApiConstants reads getmContext() when the class loads.
        instance = this;
        mContext = getApplicationContext();
        httpdns = new HttpDnsService();
        mActivityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
        // the older screens show their pictures through Universal Image Loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static CTDSBApplication getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }

    public static String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void addVoicePlayer(View voice_player) {
        this.voice_player = voice_player;
    }

    public View getVoice_player() {
        return voice_player;
    }

    /**
     * Closes every activity, which ends the app.
     */
    public void exitApp() {
        for (Activity activity : mActivityLifecycleHelper.getActivities()) {
            activity.finish();
        }
    }
}
