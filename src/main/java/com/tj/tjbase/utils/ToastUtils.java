/*
 * Shows short or long toasts using the context held by TJBase. showToastCustom appends the points,
 * so msg "OK" with 5 shows "OK +5积分", while 0 or less shows just "OK".
 */
package com.tj.tjbase.utils;

import android.widget.Toast;

import com.tj.tjbase.TJBase;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 带积分的提示，例如 "浏览内容成功！ +5积分"；积分不大于 0 时只显示文字
     */
    public static void showToastCustom(String msg, int points) {
        showToast(points > 0 ? msg + " +" + points + "积分" : msg);
    }
}
