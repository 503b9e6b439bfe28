/*
 * Reports app activity using the activity lifecycle. It counts activities so that the first
 * creation after none existed either sends an "xh_start" report or only sets a pending flag while
 * reporting is off. Creation and every stop send a throttled heartbeat, and a stop also schedules
 * an upload of stored events. When the configured main activity resumes, a task queued in
 * ReportGlobals runs once. Init tracking may then repeat, gated by a first-init flag, stored total
 * and daily counts, a stored init config and a random draw. Pausing that activity clears the
 * shared resumed flag.
 */
package com.milavia.report.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Random;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities created minus activities destroyed; zero means none exist, so the next creation
     * counts as a fresh open of the app.
     */
    public int activityCount = 0;

    /**
     * Set when the first activity is created while reporting is off; in that case no start report
     * is sent here.
     */
    public static boolean firstLaunchPending;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Post-increment compares the old value, so only the step from 0 to 1 enters. The 28800000
        // ms (8 hour) interval lets "xh_start" be sent directly at most once per 8 hours after its
        // first occurrence.
        if (activityCount++ == 0) {
            if (ReportGlobals.reportEnabled) {
                //每次重新打开
                ReportUtils.reportTimeInterval("xh_start", null, 28800000L);
            } else {
                firstLaunchPending = true;
            }
        }

        if (ReportGlobals.reportEnabled) {
            //8个小时心跳一次
            ReportUtils.reportHeartbeat();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // isInstance also matches subclasses of the configured main activity class; the null check
        // keeps every activity from being tested when no class is set.
        if (ReportGlobals.getMainActivityClass() != null && ReportGlobals.getMainActivityClass().isInstance(activity)) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "main activity onResume");
            }
            ReportGlobals.mainActivityResumed = true;
            // The task runs on the thread delivering the callback and is then cleared, so each
            // queued task runs once.
            if (ReportGlobals.pendingTask != null) {
                ReportGlobals.pendingTask.run();
                ReportGlobals.pendingTask = null;
            }

            InitConfig.NextConfig initNextConfig = SdkPrefs.getInitNextConfig();
            if (initNextConfig != null) {
                // Until "do_init_first" is marked as happened, this repeat-init path returns
                // without doing anything.
                if (!SdkPrefs.isEventHappened("do_init_first")) {
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "InitNextConfigManager 还没有首次初始化，交给InitConfigManager处理");
                    }
                    return;
                }
                int totalInitNextCount = SdkPrefs.getInitTotalCount();
                //是否已经达到最大初始化次数
                if (totalInitNextCount >= initNextConfig.total) {
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "InitNextConfigManager 已达最大初始化次数，不再初始化 " + totalInitNextCount);
                    }
                    return;
                }
                //是否是同一天
                long initTime = SdkPrefs.prefsStore.prefs.getLong("key_init_time", 0);
                long now = System.currentTimeMillis();
                boolean isSameDay = ReportUtils.isSameDay(initTime, now);
                if (!isSameDay) {
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "InitNextConfigManager 不是同一天，清空每日初始化次数");
                    }
                    SdkPrefs.setInitDailyCount(0);
                }
                //是否已经达到今日最大初始化次数
                int todayInitCount = SdkPrefs.getInitDailyCount();
                if (todayInitCount >= initNextConfig.every) {
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "InitNextConfigManager 今天初始化次数已达到上限 " + todayInitCount);
                    }
                    return;
                }
                InitConfig initConfig = SdkPrefs.getInitConfig();
                if (initConfig == null) {
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "InitNextConfigManager 还未拉取到首次初始化配置 ");
                    }
                    return;
                }
                //是否命中概率
                Random random = new Random();
                // rate is a fraction and nextInt(100) gives 0 to 99, so rate 0.3 gives threshold
                // 30.0 and the draws 0 to 29 hit, 30 in 100.
                boolean result = random.nextInt(100) < (initNextConfig.rate * 100.0);
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "InitNextConfigManager 是否命中概率" + result);
                }
                if (result) {
                    ReportGlobals.trackInit(initConfig);
                    // Counts are reread and incremented only after trackInit. The init time is
                    // saved with them, so the next resume's same-day check compares against this
                    // init.
                    totalInitNextCount = SdkPrefs.getInitTotalCount() + 1;
                    todayInitCount = SdkPrefs.getInitDailyCount() + 1;
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "InitNextConfigManager 总已经初始化次数" + totalInitNextCount + " 今日已经初始化次数" + todayInitCount);
                    }

                    SdkPrefs.prefsStore.prefs.edit().putInt("key_init_total_count", totalInitNextCount).apply();
                    SdkPrefs.setInitDailyCount(todayInitCount);
                    SdkPrefs.prefsStore.prefs.edit().putLong("key_init_time", System.currentTimeMillis()).apply();
                }

            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ReportGlobals.getMainActivityClass() != null && ReportGlobals.getMainActivityClass().isInstance(activity)) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "main activity onPause");
            }
            ReportGlobals.mainActivityResumed = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Runs for every activity that stops, not only the main one; the upload itself is delayed
        // 1 s by scheduleReport.
        if (ReportGlobals.reportEnabled) {
            ReportUtils.reportHeartbeat();
            EventReporter.scheduleReport();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
    }
}
