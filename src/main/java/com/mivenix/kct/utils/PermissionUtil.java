/*
 * Requests, in one request, only those permissions not yet granted, taking the manifest's declared
 * list when none are given. The result arrives at the activity's onRequestPermissionsResult under
 * REQUEST_CODE.
 */
package com.mivenix.kct.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查：申请尚未授予的权限；permissions 为 null 时检查清单里声明的全部权限
 */
public class PermissionUtil {

    public static final int REQUEST_CODE = 125;

    public static void checkPermission(Activity activity, String[] permissions) {
        if (permissions == null) {
            try {
                PackageInfo info = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
                permissions = info.requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // An app declaring no permissions gets a null list, and a failed lookup leaves it null
        // too.
        if (permissions == null) {
            return;
        }
        List<String> toApply = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                toApply.add(perm);
            }
        }
        // When every permission is already granted, nothing is requested and no result callback
        // comes.
        if (!toApply.isEmpty()) {
            ActivityCompat.requestPermissions(activity, toApply.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
