// Stand-in for the QQ open SDK's Global (not served): the application context the SDK was set up with.
package com.tencent.open.utils;

import android.content.Context;

public class Global {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
