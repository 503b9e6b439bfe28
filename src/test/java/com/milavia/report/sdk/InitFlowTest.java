package com.milavia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tenjin.android.TenjinSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InitFlowTest extends ReportTestSupport {

    /**
     * The Tenjin instance for app key "key1", which every init config in this class names.
     */
    private TenjinSDK tenjin() {
        return TenjinSDK.getInstance(app, "key1");
    }

    @Test
    public void firstInitWaitsForTheInitEventAndTheMainActivity() throws Exception {
        // An init config that starts attribution on the "level_up" event and maps the "purchase"
        // event to the conversion name "conv".
        replies.put("/tinit", json("{\"ret\":200,\"data\":{\"app_key\":\"key1\",\"init\":\"level_up\","
                + "\"init_type\":\"event\",\"conversion\":\"purchase\",\"conversion_name\":\"conv\"}}"));
        init(config().build());
        await(100, () -> SdkPrefs.getInitConfig() != null);
        assertEquals("ZmVhdHVyZV9ub3Rfc3VwcG9ydGVk", // base64 of the referrer's failure reason
                requestsTo("/tinit").get(0).getRequestUrl().queryParameter("fr"));
        // A referrer reply that arrives after /tinit has gone out does not send /tinit again.
        InitConfigManager.instance.connectReferrer(); // a referrer reply after the config request went out
        Thread.sleep(200);
        assertEquals(1, requestsTo("/tinit").size());
        int sessions = tenjin().sessions;

        // The init event alone only parks a pendingTask. The session starts when the main activity
        // resumes, which then records the first init and sets both counts to 1.
        FunReportSdk.getInstance().onEvent("level_up");
        assertNotNull(ReportGlobals.pendingTask);
        assertEquals(sessions, tenjin().sessions);

        Robolectric.buildActivity(Activity.class).create().resume();
        assertEquals(sessions + 1, tenjin().sessions);
        assertTrue(SdkPrefs.isEventHappened("do_init_first"));
        assertEquals(1, SdkPrefs.getInitTotalCount());
        assertEquals(1, SdkPrefs.getInitDailyCount());

        // After init, "purchase" is tracked under its conversion name.
        FunReportSdk.getInstance().onEvent("purchase");
        assertEquals("conv", tenjin().events.get(tenjin().events.size() - 1));
    }

    @Test
    public void arpuStrategyOfTypeInitRunsTheFirstInit() throws Exception {
        // With init_type "arpu", an /arpu reply of type "init" runs the first init once the main
        // activity has resumed.
        replies.put("/tinit", json("{\"ret\":200,\"data\":{\"app_key\":\"key1\",\"init_type\":\"arpu\"}}"));
        replies.put("/arpu", json("{\"ret\":200,\"data\":{\"type\":\"init\",\"next\":-1}}"));
        init(config().build());
        Robolectric.buildActivity(Activity.class).create().resume();

        await(100, () -> SdkPrefs.isEventHappened("do_init_first"));
        // Extracts the "type" field from the stored strategy JSON. It is expected to be empty once
        // the strategy has been carried out.
        assertEquals("", SdkPrefs.prefsStore.prefs.getString("key_arpu_strategy", null)
                .replaceAll(".*\"type\":\"([^\"]*)\".*", "$1"));
    }

    @Test
    public void arpuStrategyOfTypeEventTracksTheEvent() throws Exception {
        replies.put("/tinit", json("{\"ret\":200,\"data\":{\"app_key\":\"key1\",\"init_type\":\"arpu\"}}"));
        // An /arpu reply of type "event" makes Tenjin track the named event.
        replies.put("/arpu", json("{\"ret\":200,\"data\":{\"type\":\"event\",\"event\":\"arpu_top\",\"next\":-1}}"));
        init(config().build());
        await(100, () -> tenjin().events.contains("arpu_top"));
    }

    @Test
    public void followUpInitRunsOnResumeWithinItsDailyAllowance() throws Exception {
        // Seeds prefs as if the first init had already run today (totals of 1), with an init event
        // that never fires. Only the follow-up path from /tnext can then start a session.
        SdkPrefs.prefsStore.prefs.edit()
                .putString("key_init_config", "{\"app_key\":\"key1\",\"init\":\"never\"}")
                .putBoolean("key_event_happened_do_init_first", true)
                .putInt("key_init_total_count", 1).putInt("key_init_daily_count", 1)
                .putLong("key_init_time", System.currentTimeMillis()).commit();
        replies.put("/tnext", json("{\"ret\":200,\"data\":{\"rate\":1,\"every\":2,\"total\":5}}"));
        init(config().build());
        await(100, () -> SdkPrefs.getInitNextConfig() != null);
        assertEquals(2, SdkPrefs.getInitNextConfig().every);
        int sessions = tenjin().sessions;

        // The first resume runs a follow-up init and raises both counts from 1 to 2. The pause and
        // resume that follow start no session.
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).create().resume();
        assertEquals(sessions + 1, tenjin().sessions);
        assertEquals(2, SdkPrefs.getInitTotalCount());
        assertEquals(2, SdkPrefs.getInitDailyCount());

        main.pause().resume();
        assertEquals("the daily allowance is used up", sessions + 1, tenjin().sessions);
    }

    @Test
    public void paidUserIsStoredReportedAndCalledBack() throws Exception {
        // An ibu value of 1 marks a paid user. It is stored, marked by xh_is_ibu, and reported
        // once through the report callback.
        replies.put("/ibu", json("{\"ret\":200,\"data\":{\"ibu\":1}}"));
        int[] calls = {0};
        init(config().setReportCallback(() -> calls[0]++).build());

        await(100, () -> calls[0] == 1);
        assertEquals(1, SdkPrefs.getIbuConfig().count);
        assertTrue(SdkPrefs.isEventHappened("xh_is_ibu"));
        // A paid user already stored does not request /ibu again, even after the first retry
        // window has passed.
        IbuConfigLoader.instance.load(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the first retry's 10 s
        Thread.sleep(200);
        assertEquals(1, requestsTo("/ibu").size());
    }

    @Test
    public void notPaidUserIsAskedAgainTenSecondsLater() throws Exception {
        // The default reply {"ret":0} is not a paid user, so /ibu is asked again with retryCount
        // 1.
        init(config().build());
        await(100, () -> requestsTo("/ibu").size() == 1);
        assertFalse(SdkPrefs.isEventHappened("xh_is_ibu"));
        await(1000, () -> requestsTo("/ibu").size() == 2);
        assertEquals("1", requestsTo("/ibu").get(1).getRequestUrl().queryParameter("retryCount"));
    }
}
