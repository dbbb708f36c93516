/*
 * Shows a two-button AlertDialog and routes each button to the matching DialogSingleCallBack
 * method.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * 确认框：确定回调 confirm(which)，取消回调 cancle()
     */
    public static void showConfirmDialog(Context context, String title, String message, String confirmText,
                                         String cancelText, final DialogSingleCallBack callBack) {
        // Closing with the back key or an outside touch calls neither method, as no cancel
        // listener is set. A null callBack just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (callBack != null) {
                        // which is DialogInterface.BUTTON_POSITIVE here.
                        callBack.confirm(which);
                    }
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.cancle();
                    }
                })
                .show();
    }
}
