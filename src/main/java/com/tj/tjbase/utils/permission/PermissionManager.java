/*
 * Requests runtime permissions by adding a headless RequestFragment to the activity. The fragment
 * asks in onCreate, folds the per-permission results into one callback, then removes itself.
 */
package com.tj.tjbase.utils.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 运行时权限申请：经一个不显示的 Fragment 申请，结果合并后回调一次
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 全部同意时 onGranted；有拒绝且不再询问时 onDeniedWithNeverAsk；否则 onDenied。permissionName 为以逗号连接的权限名
     */
    public void requestEachCombined(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        // commitNow adds the fragment synchronously, so its onCreate, and with it the permission
        // request, runs before this method returns. It must run on the main thread and before the
        // activity saves its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "tjbase_permission").commitNow();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation the fragment is rebuilt without these fields, so permissions is
            // null and no second request is made.
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            String name = String.join(",", names);
            // An empty results array, which Android returns when the request is interrupted,
            // counts as not granted.
            boolean granted = results.length > 0;
            boolean neverAsk = false;
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // shouldShowRequestPermissionRationale is false after "don't ask again", so
                    // any such denial makes the combined result neverAsk.
                    neverAsk |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            if (callBack == null) {
                // 界面重建后回调已不存在，仅移除自身
            } else if (granted) {
                callBack.onGranted(name);
            } else if (neverAsk) {
                callBack.onDeniedWithNeverAsk(name);
            } else {
                callBack.onDenied(name);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
