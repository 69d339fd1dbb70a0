/*
 * Asks for one runtime permission at a time through a lazily created singleton. requestPermission
 * answers at once when the permission is already granted; otherwise it keeps the callback and asks
 * the system. The activity must pass the system's answer on to onRequestPermissionsResult, which
 * hands it to that callback exactly once.
 */
package com.evnerel.sj;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请，结果由 BaseActivity.onRequestPermissionsResult 转交回来
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1001;
    private static PermissionHelper instance;
    private PermissionCallback callback;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Drops any pending callback with the singleton; the next getInstance builds a fresh one.
     */
    public static void release() {
        instance = null;
    }

    public void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(permission);
            return;
        }
        // Only one callback is held: a second request before the first answer replaces it, and the
        // first callback then never fires.
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null || permissions.length == 0) {
            return;
        }
        PermissionCallback current = callback;
        // Cleared before calling out, so a repeated result cannot fire it twice and a new request
        // made inside the callback keeps its own callback.
        callback = null;
        // An empty grantResults, as for an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            current.onGranted(permissions[0]);
        } else {
            current.onDenied(permissions[0]);
        }
    }

    public interface PermissionCallback {
        void onGranted(String permission);

        void onDenied(String permission);
    }
}
