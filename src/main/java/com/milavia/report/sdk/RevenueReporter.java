/*
 * Adds each ad revenue value to a running total kept in preferences. When the total reaches 0.01
 * and the saved init config has googleV3 turned on, it logs one event to Firebase and to
 * EventReporter and resets the total to zero.
 */
package com.milavia.report.sdk;

import android.util.Log;

import com.milavia.ad.sdk.FunAdRevenueCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RevenueReporter implements FunAdRevenueCallback {

    @Override
    public void onRevenueCallback(String adFormat, double adValue) {

        // The double total is stored as its raw bits in a long. The default 0L decodes to 0.0, so
        // the first callback starts from zero.
        double lastAdValue = Double.longBitsToDouble(SdkPrefs.prefsStore.prefs.getLong("key_ad_revenue_sum", 0L));

        if (ReportGlobals.config.isLogEnabled()) {
            Log.e("FunReportSdk", "onRevenueCallback summary = " + lastAdValue + " , revenue = " + adValue);
        }

        double nextAdValue = lastAdValue + adValue;

        // For example, 0.006 and then 0.005 give 0.011, which reports and stores 0. When googleV3
        // is off or there is no config, 0.011 is stored and keeps growing until a later call finds
        // googleV3 on.
        if (nextAdValue >= 0.01) { // 广告变现满1美分上报一次

            InitConfig initConfig = SdkPrefs.getInitConfig();
            boolean googleV3 = initConfig != null && initConfig.googleV3 != 0;
            if (googleV3) {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "收益已达到1美分，上报firebase");
                }
                FirebaseAnalytics.getInstance(ReportGlobals.context).logEvent("Toal_Ads_Revenue_001", null);
                EventReporter.recordEvent("Toal_Ads_Revenue_001", System.currentTimeMillis(), null);

                nextAdValue = 0;
            }
        }

        SdkPrefs.prefsStore.prefs.edit().putLong("key_ad_revenue_sum", Double.doubleToRawLongBits(nextAdValue)).apply();

    }
}
