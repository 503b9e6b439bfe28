/*
 * Static state shared by the report SDK: the context and config, flags, the advertising id, device
 * probes and the attribution SDK bridge. FunReportSdk.init fills context and config, and most
 * methods here dereference them, so they need init to have run. reportEvent is the common path for
 * events: it marks the event, stores it, and may start the first init or track a conversion based
 * on the stored InitConfig.
 */
package com.milavia.report.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import com.tenjin.android.TenjinSDK;

import java.io.File;
import java.util.Map;

/**
 * Process-wide state of the report SDK, set by FunReportSdk.init before any other SDK code runs.
 */
public class ReportGlobals {

    /**
     * Null until FunReportSdk.init. Methods that read it throw before then.
     */
    public static FunReportConfig config;

    /**
     * The application context.
     */
    public static Context context;

    /**
     * Master switch for launch, heartbeat and uploads. Events are still stored while it is off.
     */
    public static boolean reportEnabled;

    public static boolean mainActivityResumed;

    /**
     * The first-init task parked until the main activity resumes; run once, then cleared.
     */
    public static Runnable pendingTask;

    /**
     * Written from the pool thread by FunReportSdk.init. Null until that fetch succeeds, and stays
     * null if it fails.
     */
    public static String gaid;

    public static String accessToken;

    /**
     * Becomes true only through trackInit and is never reset.
     */
    private static boolean initialized;

    public static Class<? extends Activity> getMainActivityClass() {
        // Null before init, or when the config names no main activity.
        return config == null ? null : config.getMainActivity();
    }

    /**
     * First install time of the app, sent as "fis".
     */
    public static Object getFis() {
        // Returns a boxed long in milliseconds, or 0L if the package lookup fails.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static boolean isRooted() {
        // True if an "su" file exists in any of these five directories. For example,
        // /system/xbin/su alone is enough.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityEnabled() {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing AccessibilityManager counts as disabled.
        return manager != null && manager.isEnabled();
    }

    /**
     * Time of the SDK's first init on this install, stored once by FunReportSdk.init.
     */
    public static long getLastInitTime() {
        return SdkPrefs.prefsStore.prefs.getLong("key_sdk_first_init_time", 0L);
    }

    /**
     * Inits the attribution SDK with the config's app key; each call opens a session.
     */
    public static void trackInit(InitConfig initConfig) {
        if (config.isLogEnabled()) {
            Log.e("FunReportSdk", "tenjin init, appKey = " + initConfig.appKey);
        }
        // connect runs on every call. Only after this does reportEvent begin tracking conversions.
        TenjinSDK.getInstance(context, initConfig.appKey).connect();
        initialized = true;
    }

    public static boolean hasInitialized() {
        return initialized;
    }

    public static void trackEvent(String event, String value) {
        InitConfig initConfig = SdkPrefs.getInitConfig();
        TenjinSDK sdk = TenjinSDK.getInstance(context, initConfig == null ? "" : initConfig.appKey);
        // A null value sends only the event name. Otherwise the name is sent with the value.
        if (value == null) {
            sdk.eventWithName(event);
        } else {
            sdk.eventWithNameAndValue(event, value);
        }
    }

    /**
     * The queued event path: marks the event happened, stores it for upload and, for the stored
     * non-ARPU config, starts the first init on its init event or tracks its conversion.
     */
    public static void reportEvent(String event, Map<String, Object> params, boolean direct) {
        // The event is marked and stored first, so it is kept even when no init config is stored
        // yet.
        SdkPrefs.markEventHappened(event);
        EventReporter.recordEvent(event, System.currentTimeMillis(), params);
        InitConfig initConfig = SdkPrefs.getInitConfig();
        // No stored config, or an ARPU config, means no init or conversion step.
        if (initConfig == null || initConfig.isArpu()) {
            return;
        }
        // The init event starts the first init. The conversion event is tracked only after
        // trackInit has run, so a conversion before that is stored but not tracked.
        if (event.equals(initConfig.initEvent)) {
            InitConfigManager.instance.initSdk(initConfig);
        } else if (event.equals(initConfig.conversionEvent) && hasInitialized()) {
            trackEvent(initConfig.conversionName, null);
        }
    }
}
