/*
 * Starts the Tencent X5 browser core through QbSdk. It applies two loader settings, then starts
 * the environment with a callback that only logs the results. Finally it registers the device
 * model and Android ID as user info.
 */
package com.mivenix.kct.utils;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.mivenix.kct.base.App;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5Utils {

    public static void initX5() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is passed before initX5Environment below is called.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.e("app", "x5内核加载 " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("app", "x5内核加载 onCoreInitFinished");
            }
        };
        //x5内核初始化接口
        try {
            // Any exception from the start-up or from user registration is only printed, so app
            // start-up continues either way.
            QbSdk.initX5Environment(App.getInstance(), cb);
            Bundle bundle = new Bundle();
            bundle.putString("model", Build.MODEL);
            bundle.putString("serial", DeviceUtils.getAndroidID());
            QbSdk.setUserID(App.getInstance(), bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
