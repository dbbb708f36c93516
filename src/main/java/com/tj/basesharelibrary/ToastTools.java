/*
 * Shows a short toast with the given text in the given context.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
