/*
 * Static cache of device and app values plus a permission check, shared across the report SDK.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Device and app values read once per process. null means not read yet, "" that reading failed.
 */
public class DeviceCache {

    public static String appVersionCode;

    public static String appVersionName;

    public static String androidId;

    public static boolean checkPermission(Context context, String permission) {
        // The permission is checked for this process's own pid and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
