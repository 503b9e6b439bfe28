/*
 * Gives the SDK one shared preferences file and typed accessors for the counters, event flags and
 * JSON-encoded configs kept in it. The file's PrefsStore is looked up or created in the static
 * initializer, so the first use of SdkPrefs needs ReportGlobals.context to be ready. The JSON
 * getters read and parse the stored string on every call. They return null when the entry is
 * missing or empty, and also when parsing fails.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkPrefs {

    /**
     * Shared by the whole SDK. RequestUrlBuilder and RevenueReporter also read and write it
     * directly through its prefs field.
     */
    public static final PrefsStore prefsStore;

    static {
        String preferenceName = "report_ad_counter";
        // fall back to the default store name when the name is blank
        boolean blank = true;
        for (int i = 0; i < preferenceName.length(); i++) {
            if (!Character.isWhitespace(preferenceName.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            preferenceName = "lucky_coin";
        }
        // The map is checked once without the lock and again inside it. Two threads racing here
        // then register only one store for the name, and both use it.
        Map<String, PrefsStore> instances = PrefsStore.instances;
        PrefsStore store = instances.get(preferenceName);
        if (store == null) {
            synchronized (PrefsStore.class) {
                store = instances.get(preferenceName);
                if (store == null) {
                    store = new PrefsStore(preferenceName, Context.MODE_PRIVATE);
                    instances.put(preferenceName, store);
                }
            }
        }
        prefsStore = store;
    }

    /**
     * Overwrites the stored daily count. Nothing in this class resets it, and getInitDailyCount
     * returns 0 before the first write.
     */
    public static void setInitDailyCount(int count) {
        prefsStore.prefs.edit().putInt("key_init_daily_count", count).apply();
    }

    public static int getInitDailyCount() {
        return prefsStore.prefs.getInt("key_init_daily_count", 0);
    }

    public static int getInitTotalCount() {
        return prefsStore.prefs.getInt("key_init_total_count", 0);
    }

    /**
     * Keeps one strategy only: each save replaces the previous JSON. If building the JSON throws,
     * the method returns early and the earlier saved value stays unchanged.
     */
    public static void saveArpuStrategy(ReportEventRecord result) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", result.type);
            json.put("event", result.event);
            json.put("next", result.next);
            json.put("currentTime", result.currentTime);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        if (json == null) {
            return;
        }
        prefsStore.prefs.edit().putString("key_arpu_strategy", json.toString()).apply();
    }

    /**
     * The event name is added to a fixed prefix, so each distinct name gets its own flag. Flags
     * are only ever set to true here, and isEventHappened reports false for names never marked.
     */
    public static void markEventHappened(String event) {
        String key = "key_event_happened_" + event;
        prefsStore.prefs.edit().putBoolean(key, true).apply();
    }

    public static boolean isEventHappened(String event) {
        String key = "key_event_happened_" + event;
        return prefsStore.prefs.getBoolean(key, false);
    }

    public static InitConfig getInitConfig() {
        String jsonString = prefsStore.prefs.getString("key_init_config", null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        InitConfig initConfig = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            // Any JSONException, whether from the stored text or from InitConfig.parse, is
            // printed, and the method returns null just as it does for a missing entry.
            // getInitNextConfig below works the same way.
            initConfig = InitConfig.parse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initConfig;
    }

    public static InitConfig.NextConfig getInitNextConfig() {
        String jsonString = prefsStore.prefs.getString("key_init_next_config", null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        InitConfig.NextConfig nextConfig = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            nextConfig = InitConfig.NextConfig.parse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nextConfig;
    }

    public static ReportCounter getIbuConfig() {
        String jsonString = prefsStore.prefs.getString("key_ibu_config", null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        ReportCounter adCounter = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            adCounter = new ReportCounter();
            // optInt does not throw, so valid JSON without an "ibu" entry gives a counter of 0
            // rather than null. Only unparsable text gives null.
            adCounter.count = json.optInt("ibu", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adCounter;
    }

}
