package com.milavia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevenueReporterTest extends ReportTestSupport {

    private double sum() {
        return Double.longBitsToDouble(SdkPrefs.prefsStore.prefs.getLong("key_ad_revenue_sum", 0L));
    }

    @Test
    public void aCentOfRevenueIsLoggedWithGoogleV3() throws Exception {
        init(config().build());
        // Sets the googlev3 flag in the stored init config after init, so the reporter created
        // below sees it.
        SdkPrefs.prefsStore.prefs.edit().putString("key_init_config", "{\"googlev3\":1}").commit();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        analytics.events.clear();

        RevenueReporter reporter = new RevenueReporter();
        // 0.004 stays below one cent, so nothing is logged. Adding 0.007 brings the sum to 0.011,
        // which logs the event, resets the sum to 0.0 and stores one event row.
        reporter.onRevenueCallback("REWARDED", 0.004);
        assertTrue(analytics.events.isEmpty());
        reporter.onRevenueCallback("REWARDED", 0.007);

        assertEquals("Toal_Ads_Revenue_001", analytics.events.get(0));
        assertEquals(0.0, sum(), 0);
        await(100, () -> storedEvents() == 1);
    }

    @Test
    public void withoutGoogleV3TheSumKeepsGrowing() {
        init(config().build());
        FirebaseAnalytics.getInstance(app).events.clear();

        // Without the flag nothing is logged, and the sum keeps growing across reporter instances:
        // 0.02 + 0.01 = 0.03.
        new RevenueReporter().onRevenueCallback("BANNER", 0.02);
        new RevenueReporter().onRevenueCallback("BANNER", 0.01);

        assertTrue(FirebaseAnalytics.getInstance(app).events.isEmpty());
        assertEquals(0.03, sum(), 1e-9);
    }
}
