/*
 * Reads this app's own version code and version name from the package manager.
 */
package com.evnerel.sj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed, so this lookup cannot fail in
            // practice; the checked exception becomes an unchecked one rather than a null.
            throw new IllegalStateException(e);
        }
    }

    /** 当前应用的 versionCode */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /** 当前应用的 versionName */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
}
