/*
 * Puts an explanation dialog in front of Android's camera and storage permission requests. Each
 * entry point passes an already granted set straight to onGranted. It shows the dialog only when
 * more than 48 hours have passed since the time stored under its key. Otherwise it reports the
 * permissions as denied without asking. Confirming the dialog hands the caller's FullCallback to
 * PermissionUtils, which delivers the real result.
 */
package com.mivenix.kct.hepler;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.mivenix.kct.ui.dialog.TJPermissionDialog;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionHelper {

    /**
     * 拍摄权限申请
     * @param context
     * @param fullCallback
     */
    public static void takePicBefore(Context context, final PermissionUtils.FullCallback fullCallback) {
        // The storage permission depends on the API level: WRITE_EXTERNAL_STORAGE below Android 10
        // (Q) and READ_EXTERNAL_STORAGE from Q on.
        final String[] permissionArr = {Manifest.permission.CAMERA,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> permissionList = Arrays.asList(permissionArr);

        // Both permissions must be granted; otherwise the dialog or denial path covers the pair.
        if (PermissionUtils.isGranted(permissionArr)) {
            fullCallback.onGranted(permissionList);
        }else {
            // 172800000 ms is 48 hours. A missing timestamp reads as 0, so the first check is
            // expired.
            if (isPermissionRequestExpired("permission_camera_request_time_jimu_news_integration", 172800000L)) {
                TJPermissionDialog permissionDialog = new TJPermissionDialog(context, "相机和存储权限", "尊敬的用户:\n\n" +
                        "\t\t\t\t《极目新闻》APP为了满足您拍摄并裁剪出个性化图片当做头像，需要开启您的相机权限和存储权限\n\n" +
                        "\n" +
                        "\t\t\t\t是否开启相机和存储权限？（注：如若不开启，无法使用此功能）");
                permissionDialog.setOnBtnClickListener(new TJPermissionDialog.OnBtnClickListener() {
                    @Override
                    public void clickOk() {
                        // Nothing reaches fullCallback until the user confirms the dialog.
                        PermissionUtils.permission(permissionArr).callback(fullCallback).request();
                    }
                });
                permissionDialog.show();
            } else {
                // Inside the window, the caller gets the full list as both permanently and
                // currently denied, with no system prompt.
                fullCallback.onDenied(permissionList, permissionList);
            }
        }
    }

    /**
     * 获取存储权限
     *
     * @param context
     * @param fullCallback
     */
    public static void choosePicBefore(Context context, final PermissionUtils.FullCallback fullCallback) {
        final String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE;
        List<String> permissionList = Collections.singletonList(permission);
        if (PermissionUtils.isGranted(permission)) {
            fullCallback.onGranted(permissionList);
        } else {

            // Uses the same 48-hour window as takePicBefore but its own key, so the two hints are
            // timed separately.
            if (isPermissionRequestExpired("permission_read_external_storage_request_time_jimu_news_integration", 172800000L)) {

                TJPermissionDialog permissionDialog = new TJPermissionDialog(context, "存储权限", "尊敬的用户:\n\n" +
                        "\t\t\t\t《极目新闻》APP为了满足您选择并裁剪出个性化图片当做头像，需要开启您的存储权限\n\n" +
                        "\n" +
                        "\t\t\t\t是否开启存储权限？（注：如若不开启，无法使用此功能）");
                permissionDialog.setOnBtnClickListener(new TJPermissionDialog.OnBtnClickListener() {
                    @Override
                    public void clickOk() {
                        PermissionUtils.permission(permission).callback(fullCallback).request();
                    }
                });
                permissionDialog.show();
            } else {
                fullCallback.onDenied(permissionList, permissionList);
            }
        }
    }

    /**
     * 权限提示展示过期时间判断
     *
     * @param key
     * @param validTime
     * @return
     */
    private static boolean isPermissionRequestExpired(String key, long validTime) {
        String time = ConfigKeep.getString(key, "0");
        // A non-numeric stored value makes Long.parseLong throw NumberFormatException.
        long newestTime = Long.parseLong(StringUtil.isEmpty(time) ? "0" : time);
        // For example, a time stored 50 hours ago gives 180,000,000 ms, which exceeds 172,800,000,
        // so the check is expired.
        return System.currentTimeMillis() - newestTime > validTime;
    }


}
