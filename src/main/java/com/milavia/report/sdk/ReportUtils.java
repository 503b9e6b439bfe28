/*
 * Provides static helpers for the SDK: main-process detection with a cached process name,
 * calendar-day comparison, stream reading and throttled reporting. reportTimeInterval sends an
 * event's first occurrence through ReportGlobals.reportEvent. After that it posts the event
 * directly at most once per interval, keeping the last send time in preferences under a per-event
 * key. reportHeartbeat applies this with an 8 hour interval.
 */
package com.milavia.report.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ReportUtils {

    /**
     * Cached after the first lookup; below API 28 it is set only when this pid is found in the
     * running process list.
     */
    public static String currentProcessName;

    public static int getEventCount(String event) {
        // Read under the prefix plus the event name; 0 when nothing was stored.
        String key = "key_event_happen_count_" + event;
        return SdkPrefs.prefsStore.prefs.getInt(key, 0);
    }

    public static boolean isMainProcess(Context context, String mainProcessName) {
        String processName;
        if (TextUtils.isEmpty(currentProcessName)) {
            // Below API 28, the name comes from matching this pid in the running processes. An
            // empty list falls back to the package name, and a null ActivityManager leaves
            // "unknown".
            if (Build.VERSION.SDK_INT < 28) {
                int pid = android.os.Process.myPid();
                ActivityManager mActivityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                processName = "unknown";
                if(mActivityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager
                            .getRunningAppProcesses();
                    if (mList != null && !mList.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
                            if (runningAppProcessInfo.pid == pid) {
                                processName = runningAppProcessInfo.processName;
                                currentProcessName = processName;
                                break;
                            }
                        }
                    } else {
                        //如果获取不到进程列表 都作为是主进程
                        processName = context.getPackageName();
                    }
                }
            } else {
                //API 28 起可以直接获取到
                currentProcessName = Application.getProcessName();
                processName = currentProcessName;
            }
        } else {
            processName = currentProcessName;
        }

        String packageName = context.getPackageName();

        // "unknown" or a name outside the package, such as "other.app", does not start with the
        // package name, so it is treated as the main process.
        if (TextUtils.isEmpty(processName) || !processName.startsWith(packageName)) {
            //如果获取不到进程名称 都作为主进程
            return true;
        }

        // Example: package "com.app" with mainProcessName "push" is main only in "com.app:push";
        // with null, only in "com.app".
        if (mainProcessName == null) {
            return packageName.equals(processName);
        } else {
            return (packageName + ":" + mainProcessName).equals(processName);
        }
    }



    public static boolean isSameDay(long timePrev, long timeNext) {
        // 0 stands for "never", so it never matches a day. The comparison uses the default time
        // zone, and ERA plus YEAR make the same day number in different years differ.
        if (timePrev == 0 || timeNext == 0) {
            return false;
        }
        Calendar calPrev = Calendar.getInstance();
        calPrev.setTimeInMillis(timePrev);
        Calendar calNext = Calendar.getInstance();
        calNext.setTimeInMillis(timeNext);
        return (calPrev.get(Calendar.ERA) == calNext.get(Calendar.ERA)
                && calPrev.get(Calendar.YEAR) == calNext.get(Calendar.YEAR)
                && calPrev.get(Calendar.DAY_OF_YEAR) == calNext.get(Calendar.DAY_OF_YEAR));
    }

    public static void logUploadResult(Boolean result) {
        // Only a true result is logged; a false result is silent here.
        if (result && ReportGlobals.config.isLogEnabled()) {
            Log.e("FunReportSdk", "TimeIntervalReport upload success");
        }
    }

    /**
     * Reads the whole stream in 4096-char chunks with the default charset; closing the stream is
     * left to the caller.
     */
    public static String readStream(InputStream is) throws IOException {
        StringWriter sw = new StringWriter();
        Reader reader = new InputStreamReader(is);
        char[] buffer = new char[4096];
        int n;
        while (-1 != (n = reader.read(buffer))) {
            sw.write(buffer, 0, n);
        }

        return sw.toString();
    }

    public static void reportTimeInterval(String event, Map<String, Object> params, long timeInterval) {
        // On an event's first occurrence it goes through ReportGlobals.reportEvent instead of a
        // direct post, and the time is stored so later calls are throttled.
        if (!SdkPrefs.isEventHappened(event)) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "TimeIntervalReport first happen, use default report, event = " + event);
            }
            ReportGlobals.reportEvent(event, null, false);
            long now = System.currentTimeMillis();
            SdkPrefs.prefsStore.putLong("key_event_happen_time_" + event, now);
            return;
        }

        PrefsStore prefsStore = SdkPrefs.prefsStore;
        long lastTime = prefsStore.prefs.getLong("key_event_happen_time_" + event, 0L);
        long now = System.currentTimeMillis();
        // Example: with an 8 hour interval, a last send 3 hours ago is skipped; a clock moved
        // backwards also counts as too close.
        boolean tooClosely = Math.abs(now - lastTime) < timeInterval;
        if (tooClosely) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "TimeIntervalReport too closely, event = " + event);
            }
            return;
        }

        if (ReportGlobals.config.isLogEnabled()) {
            Log.e("FunReportSdk", "TimeIntervalReport start upload, event = " + event);
        }
        ResultCallback<Boolean> callback = ReportUtils::logUploadResult;
        String requestUrl = RequestUrlBuilder.buildRequestUrl(ReportGlobals.context, "https://report.example/adtrack");
        if (ReportGlobals.config.isLogEnabled()) {
            Log.i("FunReportSdk", "reportDirectly = " + requestUrl);
        }
        // A single-item array with key and ts, the same shape as EventReporter's items without ext
        // and counters.
        List requestBody = new ArrayList<>();
        Map map = new HashMap<>();
        map.put("key", event);
        map.put("ts", System.currentTimeMillis());
        requestBody.add(map);
        if (ReportGlobals.config.isLogEnabled()) {
            Log.i("FunReportSdk", "reportDirectly requestBody = " + requestBody);
        }

        new HttpRequest(requestUrl, new JSONArray(requestBody), new ReportRequestCallback(callback)).runPostAsync();
        // The time is saved when the post starts, not when it succeeds, so a failed send still
        // waits the full interval.
        prefsStore.putLong("key_event_happen_time_" + event, System.currentTimeMillis());
    }


    /**
     * 8个小时心跳一次
     */
    public static void reportHeartbeat() {
        // 1000*60*60*8 is 28,800,000 ms, which fits in an int and equals the "xh_start" interval.
        reportTimeInterval("xh_heartbeat", null, 1000 * 60 * 60 * 8);
    }
}
