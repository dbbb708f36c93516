/*
 * Shows a short toast through the application context, so the toast holds no reference to a
 * calling Activity.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
