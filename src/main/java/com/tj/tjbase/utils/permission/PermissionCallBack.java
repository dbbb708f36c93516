/*
 * Receives one combined outcome per request, with all permission names joined by commas.
 */
package com.tj.tjbase.utils.permission;

/**
 * 权限申请结果（一组权限合并为一个结果）
 */
public interface PermissionCallBack {
    void onGranted(String permissionName);

    void onDenied(String permissionName);

    void onDeniedWithNeverAsk(String permissionName);
}
