/*
 * Exercises the report SDK's start-up and upload paths against the local peer from
 * ReportTestSupport. Each test calls init, drives the clock with await or idleFor, and then
 * inspects the recorded requests. The /adtrack body is a JSON array of event items with a "key"
 * field; uploaded and item find one event inside it. Changing the peer's reply for a path in the
 * middle of a test lets the retry paths run against a failure and then a success.
 */
package com.milavia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunReportSdkTest extends ReportTestSupport {

    @Test
    public void initStartsTheConfigRequestsAndTheLaunchReport() throws Exception {
        init(config().build());

        await(100, () -> requestsTo("/tinit").size() == 1 && requestsTo("/ibu").size() == 1
                && requestsTo("/tnext").size() == 1);
        RecordedRequest tinit = requestsTo("/tinit").get(0);
        assertEquals("tok", tinit.getRequestUrl().queryParameter("tk"));
        assertEquals("0", tinit.getRequestUrl().queryParameter("retryCount"));
        assertTrue(ReportGlobals.reportEnabled);

        Robolectric.buildActivity(Activity.class).create();
        await(200, () -> uploaded("xh_start"));
    }

    @Test
    public void initOutsideTheMainProcessStartsNothing() throws Exception {
        ReportGlobals.reportEnabled = false;
        init(config().setMainProcessName("remote").build());

        Robolectric.buildActivity(Activity.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the 10 s referrer wait
        Thread.sleep(200);
        assertTrue(requests.isEmpty());
        assertFalse(SdkPrefs.isEventHappened("xh_start"));
    }

    @Test
    public void initClearsStoredEventsWhenAsked() throws Exception {
        // The row is inserted before init, so the count of 0 shows that init with
        // setNeedClearEvents removed it.
        EventReporter.insertEvent("old", 1L, null);
        init(config().setNeedClearEvents(true).build());
        assertEquals(0, storedEvents());
    }

    @Test
    public void eventIsUploadedAndDeletedOnlyAfterA200() throws Exception {
        init(config().build());
        // A 500 reply means the item is sent but its row stays in the table, although the event is
        // already marked as happened. Once the reply becomes "{}" (a 200), a later retry deletes
        // the row. The larger step lets the clock reach that retry.
        replies.put("/adtrack", json("").setResponseCode(500));
        Map<String, Object> params = new HashMap<>();
        params.put("lv", "3");
        FunReportSdk.getInstance().onEvent("level_up", params);

        await(200, () -> uploaded("level_up"));
        assertEquals(1, storedEvents());
        JSONObject item = item(requestsTo("/adtrack").get(0), "level_up");
        assertEquals("3", item.getJSONObject("ext").getString("lv"));
        assertTrue(SdkPrefs.isEventHappened("level_up"));

        replies.put("/adtrack", json("{}"));
        await(1000, () -> requestsTo("/adtrack").size() >= 2 && storedEvents() == 0);
    }

    @Test
    public void heartbeatGoesDirectlyOnceEightHoursPassed() throws Exception {
        init(config().build());
        Robolectric.buildActivity(Activity.class).create();
        await(200, () -> uploaded("xh_heartbeat"));
        replies.put("/adtrack", json("{}"));
        int sent = requestsTo("/adtrack").size();

        Robolectric.buildActivity(Activity.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the 1 s upload delay
        Thread.sleep(200);
        assertEquals("within 8 h nothing more is sent", sent, requestsTo("/adtrack").size());

        SdkPrefs.prefsStore.putLong("key_event_happen_time_xh_heartbeat",
                System.currentTimeMillis() - 9 * 3600 * 1000L);
        Robolectric.buildActivity(Activity.class).create();
        await(100, () -> requestsTo("/adtrack").size() > sent);
        JSONArray body = new JSONArray(requestsTo("/adtrack").get(sent).getBody().readUtf8());
        assertEquals("xh_heartbeat", body.getJSONObject(0).getString("key"));
        assertEquals(1, body.length());
    }

    @Test
    public void adShowsAndClicksRideOnEveryUpload() throws Exception {
        init(config().build());
        FunReportSdk.getInstance().onAdShow("max", "reward");
        FunReportSdk.getInstance().onAdShow("max", "reward");
        FunReportSdk.getInstance().onAdShow("is", "interstitial");
        FunReportSdk.getInstance().onAdClick("max", "reward");
        FunReportSdk.getInstance().onEvent("level_up");

        await(200, () -> uploaded("level_up"));
        JSONObject item = item(requestsTo("/adtrack").get(0), "level_up");
        assertEquals(2, item.getJSONObject("ad_s").getJSONObject("max").getInt("reward"));
        assertEquals(3, item.getInt("ad_s_count"));
        assertEquals(1, item.getJSONObject("ad_c").getJSONObject("max").getInt("reward"));
        assertEquals(1, item.getInt("ad_c_count"));
    }

    /**
     * True once any recorded /adtrack request contains an item for the event.
     */
    private boolean uploaded(String event) {
        for (RecordedRequest request : requestsTo("/adtrack")) {
            if (item(request, event) != null) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject item(RecordedRequest request, String event) {
        try {
            // The body is cloned because readUtf8 consumes the okio Buffer; without the clone, a
            // second lookup on the same request would read an empty body.
            JSONArray body = new JSONArray(request.getBody().clone().readUtf8());
            for (int i = 0; i < body.length(); i++) {
                if (event.equals(body.getJSONObject(i).getString("key"))) {
                    return body.getJSONObject(i);
                }
            }
            return null;
        } catch (Exception e) {
            // Checked exceptions become an AssertionError, so item can be called inside
            // BooleanSupplier lambdas.
            throw new AssertionError(e);
        }
    }
}
