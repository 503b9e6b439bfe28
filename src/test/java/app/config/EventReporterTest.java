/*
 * Checks that EventReporter sends every event to FirebaseAnalytics with the MainFun uuid as the
 * user id. Each event is also marked as happened in the report SDK. Ad show and click events are
 * counted per network and per ad type, and one event is stored through the app server set up by
 * the base class.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.http.AppServerTestSupport;
import com.hjq.http.mainfun.MainFun;
import com.milavia.report.sdk.EventCountStore;
import com.milavia.report.sdk.SdkPrefs;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest extends AppServerTestSupport {

    @Test
    public void eventsGoToAnalyticsAndTheReportSdk() throws Exception {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // The analytics instance is shared, so its event list is cleared first and the order check
        // counts only the events sent here.
        analytics.events.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("lv", 3);
        EventReporter.logEventMap("level_up", params);
        Bundle ad = new Bundle();
        ad.putString("network_name", "max");
        ad.putString("ad_type", "reward");
        EventReporter.logEvent("msdk_ad_show_success", ad);
        EventReporter.logEvent("msdk_ad_click", ad);

        assertEquals(MainFun.getInstance().getUuid(), analytics.userId);
        assertEquals("[level_up, msdk_ad_show_success, msdk_ad_click]", analytics.events.toString());
        assertTrue(SdkPrefs.isEventHappened("level_up"));
        // The counts are keyed first by the Bundle's network_name and then by its ad_type, with
        // separate maps for shows and clicks.
        assertEquals(1, (int) EventCountStore.instance.loadCounts("key_ad_show_counter_map").get("max").get("reward"));
        assertEquals(1, (int) EventCountStore.instance.loadCounts("key_ad_click_counter_map").get("max").get("reward"));
        // The check waits up to 10 time units for storedEvents to reach exactly one.
        await(10, () -> storedEvents() == 1);

        Bundle withNull = new Bundle();
        // A null string value in the Bundle must not stop the event from being recorded.
        withNull.putString("reason", null);
        EventReporter.logEvent("ad_fail", withNull);
        assertTrue(SdkPrefs.isEventHappened("ad_fail"));
    }
}
