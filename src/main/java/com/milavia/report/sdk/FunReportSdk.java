/*
 * Process-wide singleton that the host drives. init stores the context and config, then does the
 * rest only in the main process: it optionally clears stored events, tracks activities, turns
 * reporting on, records the first init time, fetches the advertising id in the background and
 * starts the config loaders. Events go through ReportGlobals.reportEvent, and ad show and click
 * counts go to EventCountStore.
 */
package com.milavia.report.sdk;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Map;

/**
 * Entry point of the report SDK: the host's Application calls init once, then reports its events
 * and ad counts here.
 */
public class FunReportSdk {

    private static final FunReportSdk INSTANCE = new FunReportSdk();

    public static FunReportSdk getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return "2.0.0";
    }

    public void init(Application application, FunReportConfig config) {
        // Set before the main-process check, so other processes still have the context and config
        // but nothing else is started there.
        ReportGlobals.context = application.getApplicationContext();
        ReportGlobals.config = config;
        if (!ReportUtils.isMainProcess(application, config.getMainProcessName())) {
            return;
        }
        if (config.isNeedClearEvents()) {
            ReportDatabaseHelper.getInstance(application).getDatabase().delete("report_event", null, null);
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ReportGlobals.reportEnabled = true;

        // Stored only when missing, so this keeps the time of the first init on this install.
        if (!SdkPrefs.prefsStore.prefs.contains("key_sdk_first_init_time")) {
            SdkPrefs.prefsStore.putLong("key_sdk_first_init_time", System.currentTimeMillis());
        }
        // The advertising id lookup blocks, so it runs on the request pool. On failure gaid stays
        // null.
        HttpRequest.executor.execute(() -> {
            try {
                ReportGlobals.gaid = AdvertisingIdClient.getAdvertisingIdInfo(application).getId();
            } catch (Exception e) {
                if (config.isLogEnabled()) {
                    Log.e("FunReportSdk", "gaid not available: " + e);
                }
            }
        });

        // The init, IBU and next configs are started after reporting is enabled.
        InitConfigManager.instance.start();
        IbuConfigLoader.instance.load(false);
        InitNextConfigManager.instance.loadNext(true);
    }

    public void onEvent(String event) {
        onEvent(event, null);
    }

    public void onEvent(String event, Map<String, Object> params) {
        ReportGlobals.reportEvent(event, params, false);
    }

    public void onAdShow(String networkName, String adType) {
        // Counts are kept per network name and ad type under separate keys for shows and clicks.
        EventCountStore.instance.incrementCount("key_ad_show_counter_map", networkName, adType);
    }

    public void onAdClick(String networkName, String adType) {
        EventCountStore.instance.incrementCount("key_ad_click_counter_map", networkName, adType);
    }
}
