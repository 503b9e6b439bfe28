/*
 * Sends analytics events to two sinks: Firebase Analytics and the FunReportSdk reporter.
 * logEventMap turns a map into a Bundle and passes it to logEvent. logEvent writes a verbose log,
 * tags Firebase with the MainFun user id, sends the event, and then calls reportToSdk. reportToSdk
 * routes the ad show and ad click events to dedicated calls and forwards every other event with
 * its parameters as strings.
 */
package app.config;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.milavia.report.sdk.FunReportSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.http.mainfun.MainFun;

import java.util.HashMap;
import java.util.Set;

public class EventReporter {

    public static void logEventMap(String eventName, HashMap<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                // String.valueOf turns each value into text, so numbers arrive as strings and a
                // null value arrives as "null".
                bundle.putString(key, String.valueOf(map.get(key)));
            }
        }
        logEvent(eventName, bundle);
    }

    public static void reportToSdk(String eventName, Bundle params) {
        if (params != null) {
            Set<String> keys = params.keySet();
            HashMap<String, Object> datas = new HashMap<>();
            // Needs a non-null event name. A missing network_name or ad_type is sent as "".
            if (eventName.equals("msdk_ad_show_success")) {
                FunReportSdk.getInstance().onAdShow(params.getString("network_name", ""), params.getString("ad_type", ""));
            } else if (eventName.equals("msdk_ad_click")) {
                FunReportSdk.getInstance().onAdClick(params.getString("network_name", ""), params.getString("ad_type", ""));
            } else if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    datas.put(key, String.valueOf(params.get(key)));
                }
                FunReportSdk.getInstance().onEvent(eventName, datas);
            } else {
                FunReportSdk.getInstance().onEvent(eventName);
            }
        } else {
            FunReportSdk.getInstance().onEvent(eventName);
        }
    }

    public static void logEvent(String eventName, Bundle params) {
        LogUtils.v("Report", "---------------" + eventName + " map:" + params);
        final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(Utils.getApp());
        // The user id is set before every event, so each event carries the current id.
        analytics.setUserId(MainFun.getInstance().getUuid());
        analytics.logEvent(eventName, params);
        reportToSdk(eventName, params);
    }

}
