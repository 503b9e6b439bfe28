/*
 * Wraps one SharedPreferences file opened through ReportGlobals.context and keeps a map of stores
 * by file name. Each put opens its own editor and saves with apply, so several puts mean several
 * separate asynchronous writes.
 */
package com.milavia.report.sdk;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class PrefsStore {

    /**
     * Keyed by preferences file name so each name maps to one store; SdkPrefs looks up and
     * registers its store under a lock on PrefsStore.class.
     */
    public static final Map<String, PrefsStore> instances = new HashMap<>();

    public SharedPreferences prefs;

    /**
     * ReportGlobals.context must be ready before the first store is created.
     */
    public PrefsStore(String name, int mode) {
        prefs = ReportGlobals.context.getSharedPreferences(name, mode);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

}
