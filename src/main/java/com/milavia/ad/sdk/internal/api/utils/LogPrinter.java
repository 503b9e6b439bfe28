/*
 * Thin wrappers over android.util.Log under one tag. Each call checks the SDK's log switch first,
 * so nothing is formatted while logging is off.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.util.Log;

import com.milavia.ad.sdk.FunAdSdk;

/**
 * Logs of the ad SDK, printed only while FunAdSdk.isLogEnabled().
 */
public class LogPrinter {

    private static final String TAG = "FunAdSdk";

    /**
     * Logs the name of the calling method.
     */
    public static void d() {
        if (FunAdSdk.isLogEnabled()) {
            // Index 0 is this method itself, so index 1 is the method that called d().
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    public static void d(String format, Object... args) {
        if (FunAdSdk.isLogEnabled()) {
            // String.format runs only while logging is on, so a bad format string throws only
            // then.
            Log.d(TAG, String.format(format, args));
        }
    }

    public static void e(Throwable t) {
        if (FunAdSdk.isLogEnabled()) {
            Log.e(TAG, "", t);
        }
    }

    public static void e(String format, Object... args) {
        if (FunAdSdk.isLogEnabled()) {
            Log.e(TAG, String.format(format, args));
        }
    }
}
