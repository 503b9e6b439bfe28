/*
 * Stores analytics events in a local SQLite table and uploads them in batches. recordEvent queues
 * an insert on the single "xh_report" background thread and schedules an upload one second later.
 * scheduleReport drops any earlier pending upload first, so a burst of events collapses into one
 * upload. reportPendingEvents reads every stored row, builds one JSON entry per event carrying the
 * ad show and click counters from preferences, and posts the array. On success the sent rows are
 * deleted and another pass is scheduled; on error a retry follows after 30 s, and lastReportTime
 * blocks new uploads for 15 s while one is in flight.
 */
package com.milavia.report.sdk;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Created lazily by getWorkerHandler and bound to the "xh_report" looper, so everything posted
     * to it runs on that one thread in order.
     */
    public static Handler handler;

    /**
     * Set when a request starts and reset to 0 when it ends in success or error; nonzero means a
     * request may still be in flight.
     */
    public static long lastReportTime = 0;

    public static void reportPendingEvents() {
        if (ReportGlobals.config.isLogEnabled()) {
            Log.e("FunReportSdk", "EventReporter report start");
        }
        // Example: a request started 10 s ago makes this call return. Math.abs also treats a clock
        // moved backwards as too close.
        if (lastReportTime > 0 && Math.abs(System.currentTimeMillis() - lastReportTime) < 15 * 1000) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "EventReporter report is requesting, will pending");
            }
            return;
        }

        ReportDatabaseHelper dbHelper = ReportDatabaseHelper.getInstance(ReportGlobals.context);
        List<EventRecord> reportData = new ArrayList<>();
        // Null arguments read every column of every row; try-with-resources closes the cursor even
        // when parsing throws.
        try (Cursor cursor = dbHelper.getDatabase().query("report_event", null, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String key = cursor.getString(cursor.getColumnIndex("event_key"));
                    long timestamp = cursor.getLong(cursor.getColumnIndex("event_timestamp"));
                    String extraJson = cursor.getString(cursor.getColumnIndex("event_extra_events"));
                    EventRecord record;
                    // Null or empty stored JSON gives null extras; otherwise each top-level key is
                    // copied with opt, so nested objects stay JSONObject values.
                    if (TextUtils.isEmpty(extraJson)) {
                        record = new EventRecord(id, key, timestamp, null);
                    } else {
                        JSONObject json = new JSONObject(extraJson);
                        Map<String, Object> extras = new HashMap<>();
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String name = keys.next();
                            extras.put(name, json.opt(name));
                        }
                        record = new EventRecord(id, key, timestamp, extras);
                    }
                    reportData.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // 读取失败时只上报已读出的事件
        }

        // If reading fails partway, the rows read so far are still sent; if none were read, it
        // returns without scheduling another pass.
        if (reportData.isEmpty()) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "EventReporter report data is empty, ignore");
            }
            return;
        }

        String requestUrl = RequestUrlBuilder.buildRequestUrl(ReportGlobals.context, "https://report.example/adtrack");

        List<Long> idList = new ArrayList<>();
        List<Object> requestBody = new ArrayList<>();
        // idList is filled in step with requestBody, so a successful response deletes exactly the
        // rows that were sent.
        for (EventRecord reportDataItem : reportData) {
            Map<String, Object> item = new HashMap<>();

            item.put("key", reportDataItem.key);
            item.put("ts", reportDataItem.timestamp);

            if (reportDataItem.extras != null) {
                item.put("ext", reportDataItem.extras);
            }

            SharedPreferences prefs = SdkPrefs.prefsStore.prefs;
            Map<String, Map<String, Integer>> clickMap = null;
            Map<String, Map<String, Integer>> adCountMap;
            // Show counters are stored as JSON mapping each ad key to count key and integer. A
            // parse error leaves adCountMap null, so the item gets no ad_s fields.
            String showJson = prefs.getString("key_ad_show_counter_map", null);
            if (!TextUtils.isEmpty(showJson)) {
                try {
                    JSONObject json = new JSONObject(showJson);
                    adCountMap = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String adKey = keys.next();
                        Map<String, Integer> counts = new HashMap<>();
                        JSONObject countJson = json.optJSONObject(adKey);
                        if (countJson != null) {
                            Iterator<String> countKeys = countJson.keys();
                            while (countKeys.hasNext()) {
                                String countKey = countKeys.next();
                                counts.put(countKey, countJson.optInt(countKey));
                            }
                        }
                        adCountMap.put(adKey, counts);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adCountMap = null;
                }
            } else {
                adCountMap = null;
            }
            if (adCountMap != null) {
                item.put("ad_s", adCountMap);
                // ad_s_count sums every inner value; {"a":{"x":2,"y":1},"b":{"z":4}} gives 7.
                int showCount = 0;
                Iterator<Map.Entry<String, Map<String, Integer>>> iterator = adCountMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map<String, Integer> map = iterator.next().getValue();
                    for (Map.Entry<String, Integer> entry : map.entrySet()) {
                        showCount += entry.getValue();
                    }
                }
                item.put("ad_s_count", showCount);
            }


            // Click counters are parsed the same way into ad_c and ad_c_count; on a parse error
            // clickMap stays null and both are omitted.
            String clickJson = SdkPrefs.prefsStore.prefs.getString("key_ad_click_counter_map", null);
            if (!TextUtils.isEmpty(clickJson)) {
                try {
                    JSONObject json = new JSONObject(clickJson);
                    Map<String, Map<String, Integer>> parsedClickMap = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String adKey = keys.next();
                        Map<String, Integer> counts = new HashMap<>();
                        JSONObject countJson = json.optJSONObject(adKey);
                        if (countJson != null) {
                            Iterator<String> countKeys = countJson.keys();
                            while (countKeys.hasNext()) {
                                String countKey = countKeys.next();
                                counts.put(countKey, countJson.optInt(countKey));
                            }
                        }
                        parsedClickMap.put(adKey, counts);
                    }
                    clickMap = parsedClickMap;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (clickMap != null) {
                item.put("ad_c", clickMap);
                int clickCount = 0;
                Iterator<Map.Entry<String, Map<String, Integer>>> iterator = clickMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map<String, Integer> map = iterator.next().getValue();
                    for (Map.Entry<String, Integer> entry : map.entrySet()) {
                        clickCount += entry.getValue();
                    }
                }
                item.put("ad_c_count", clickCount);
            }

            requestBody.add(item);
            idList.add(reportDataItem.id);
        }

        HttpRequest request = new HttpRequest(requestUrl, new JSONArray(requestBody), new HttpRequest.ResponseCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Resetting lets the retry pass the 15 s guard. retryRunnable calls
                // scheduleReport, so the next upload starts about 31 s after the error.
                lastReportTime = 0;
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.i("FunReportSdk", "EventReporter report onError, retry after 30s");
                }
                getWorkerHandler().postDelayed(retryRunnable, 30 * 1000);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Deletes by id only this batch's rows, so events inserted while the request was
                // pending stay for the next upload. Without setTransactionSuccessful,
                // endTransaction rolls back and the rows are sent again later.
                ReportDatabaseHelper helper = ReportDatabaseHelper.getInstance(ReportGlobals.context);
                SQLiteDatabase db = helper.getDatabase();
                try {
                    db.beginTransaction();
                    for (Long id : idList) {
                        db.delete("report_event", "_id = ?", new String[]{String.valueOf(id)});
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                lastReportTime = 0;

                if (ReportGlobals.config.isLogEnabled()) {
                    Log.i("FunReportSdk", "EventReporter report successful");
                }

                // The next pass ends early once the table is empty.
                scheduleReport();
            }
        });
        request.mainHandler = getWorkerHandler();

        // Set before the request starts, so a second call within 15 s is skipped.
        lastReportTime = System.currentTimeMillis();
        request.runPostAsync();
    }

    /**
     * Kept as single instances so removeCallbacks in scheduleReport can find and drop a pending
     * post.
     */
    public static final Runnable reportRunnable = EventReporter::reportPendingEvents;

    public static final Runnable retryRunnable = EventReporter::scheduleReport;

    public static void recordEvent(String event, long timestamp, Map<String, Object> extras) {
        // The insert is queued first and the upload runs 1 s later on the same thread, so the new
        // row is stored before that upload reads the table.
        getWorkerHandler().post(() -> insertEvent(event, timestamp, extras));

        scheduleReport();
    }

    /**
     * Runs on the caller's thread; through recordEvent that is the worker thread.
     */
    public static void insertEvent(String event, long timestamp, Map<String, Object> extras) {
        ReportDatabaseHelper dbHelper = ReportDatabaseHelper.getInstance(ReportGlobals.context);
        SQLiteDatabase db = dbHelper.getDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("event_key", event);
            values.put("event_timestamp", timestamp);

            Map<String, Object> extraParams = extras;
            // A null map is replaced; a non-null caller map gets "event_count" written into it.
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }

            //全局事件统计记录事件序号
            SharedPreferences eventCountSp = SdkPrefs.prefsStore.prefs;
            // The sequence starts at 1: the first event stores 1 and leaves 2 for the next.
            long eventCount = eventCountSp.getLong("event_count", 1);
            SdkPrefs.prefsStore.prefs.edit().putLong("event_count", eventCount + 1).apply();
            extraParams.put("event_count", eventCount);


            JSONObject json = new JSONObject(extraParams);
            values.put("event_extra_events", json.toString());
            db.insert("report_event", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public static void scheduleReport() {
        // Does nothing while reporting is disabled. Otherwise five events within half a second end
        // in one upload, about 1 s after the last of them.
        if (ReportGlobals.reportEnabled) {
            getWorkerHandler().removeCallbacks(reportRunnable);
            getWorkerHandler().postDelayed(reportRunnable, 1000);
        }
    }

    /**
     * Creates the "xh_report" thread on first use, once even when threads call at the same time.
     * Nothing here ever quits it.
     */
    public static synchronized Handler getWorkerHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("xh_report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
