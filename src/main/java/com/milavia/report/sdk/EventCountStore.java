/*
 * Keeps nested event counts in the prefs store as one JSON string per flagKey, shaped as primary
 * key to an object of key-to-count pairs. incrementCount is a full read-modify-write: it rebuilds
 * the whole map through loadCounts, bumps one count and writes the entire map back under the same
 * flagKey. For example, a stored {"a":{"x":2}} becomes {"a":{"x":3}} after incrementCount(flag,
 * "a", "x"), and a later incrementCount(flag, "b", "y") adds "b":{"y":1}.
 */
package com.milavia.report.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据Prefs来存储
 */
public class EventCountStore {
    /**
     * Shared instance; the class holds no state of its own, so every caller reads and writes the
     * same prefs entries.
     */
    public final static EventCountStore instance = new EventCountStore();

    /**
     * Returns null both when nothing usable is stored under flagKey (missing or empty string) and
     * when the string is not a JSON object, so callers cannot tell the two cases apart.
     */
    public Map<String, Map<String, Integer>> loadCounts(String flagKey) {
        String s = SdkPrefs.prefsStore.prefs.getString(flagKey, null);
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                Map<String, Map<String, Integer>> ret = new HashMap<>();
                Iterator<String> primaryKeys = json.keys();
                while (primaryKeys.hasNext()) {
                    String primaryKey = primaryKeys.next();
                    Map<String, Integer> map = new HashMap<>();
                    // A primary value that is not a JSON object still gets an entry, mapped to an
                    // empty count map.
                    JSONObject pairs = json.optJSONObject(primaryKey);
                    if (pairs != null) {
                        Iterator<String> keys = pairs.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // optInt turns a non-numeric value into 0 instead of failing the whole
                            // parse.
                            int value = pairs.optInt(key);
                            map.put(key, value);
                        }
                    }
                    ret.put(primaryKey, map);
                }
                return ret;
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null result from loadCounts starts from an empty map, so the first increment of a new
     * flagKey stores {"primaryKey":{"key":1}}.
     */
    public void incrementCount(String flagKey, String primaryKey, String key) {
        Map<String, Map<String, Integer>> eventCounts = loadCounts(flagKey);
        if (eventCounts == null) {
            eventCounts = new HashMap<>();
        }
        Map<String, Integer> countPairs = eventCounts.get(primaryKey);
        if (countPairs == null) {
            countPairs = new HashMap<>();
            eventCounts.put(primaryKey, countPairs);
        }
        Integer eventCount = countPairs.get(key);
        if (eventCount == null) {
            eventCount = 1;
        }
        else {
            eventCount += 1;
        }
        countPairs.put(key, eventCount);

        // If building the JSON fails, str stays null and the put below writes null for flagKey.
        String str = null;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Map<String, Integer>> primary : eventCounts.entrySet()) {
                String localPrimaryKey = primary.getKey();
                Map<String, Integer> pairs = primary.getValue();
                JSONObject pairsJson = new JSONObject();
                for (Map.Entry<String, Integer> pair : pairs.entrySet()) {
                    pairsJson.put(pair.getKey(), pair.getValue());
                }
                json.put(localPrimaryKey, pairsJson);
            }
            str = json.toString();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        SdkPrefs.prefsStore.prefs.edit().putString(flagKey, str).apply();
    }
}
