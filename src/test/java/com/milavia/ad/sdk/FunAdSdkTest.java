/*
 * Drives the ad SDK end to end under Robolectric, started the way the host app starts it, then
 * loads and shows one slot per ad format. Every load, show, click, close and reward passes through
 * the two shared listeners and is logged in calls as a short string, so each test can assert the
 * exact order of callbacks. Show and reward extras go to exts, which lets a test tie a reward to
 * its show. Most SDK work is posted to the paused main looper, so tests call idle() after init and
 * after each load or show. Revenue is then read back from the report SDK's prefs, and ad events
 * from its database.
 */
package com.milavia.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.AssetConfigReader;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.mediationsdk.IronSource;
import com.milavia.report.sdk.EventReporter;
import com.milavia.report.sdk.ReportDatabaseHelper;
import com.milavia.report.sdk.ReportTestSupport;
import com.milavia.report.sdk.RevenueReporter;
import com.milavia.report.sdk.SdkPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad SDK started as the app starts it: report SDK first, then FunAdSdk with the three modules
 * from the shipped settings and the report SDK's RevenueReporter.
 */
@RunWith(RobolectricTestRunner.class)
public class FunAdSdkTest extends ReportTestSupport {

    /**
     * Callbacks in arrival order. load() pops its own "loaded" entry, so a test's expected list
     * holds only the show-side entries.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Extras from onAdShow and onRewardedVideo, in order. After one rewarded show, index 0 holds
     * the show's extras and index 1 the reward's.
     */
    private final List<Map<String, String>> exts = new ArrayList<>();
    /**
     * A one-element array, so that the init-complete lambda can write to it.
     */
    private final boolean[] complete = {false};
    private Activity activity;
    private FrameLayout container;

    private final FunAdLoadListener loadListener = new FunAdLoadListener() {
        @Override
        public void onAdLoaded(String sid) {
            calls.add("loaded " + sid);
        }

        @Override
        public void onError(String sid, int code, String message) {
            calls.add("load error " + sid + " " + message);
        }
    };

    private final FunAdInteractionListener showListener = new FunAdInteractionListener() {
        @Override
        public void onAdShow(String sid, Map<String, String> ext) {
            calls.add("show " + sid);
            exts.add(ext);
        }

        @Override
        public void onAdClicked(String sid, Map<String, String> ext) {
            calls.add("click " + sid);
        }

        @Override
        public void onAdClose(String sid) {
            calls.add("close " + sid);
        }

        @Override
        public void onAdError(String sid, int code, String message) {
            calls.add("show error " + sid + " " + message);
        }

        @Override
        public void onRewardedVideo(String sid, Map<String, String> ext) {
            calls.add("reward " + sid);
            exts.add(ext);
        }
    };

    /**
     * The report SDK is started first, because revenue and ad events go through it. FunAdSdk.init
     * does not complete inside this method: module start-up reports on the main looper, as
     * initCompletesOnceTheModulesReport checks by idling.
     */
    @Before
    public void startAds() throws Exception {
        init(config().build());
        FunAdConfig adConfig = new FunAdConfig(app,
                new JSONObject(AssetConfigReader.readGameCoinConfig(app)).getJSONObject("ads"));
        adConfig.logEnabled = true;
        FunAdSdk.setRevenueCallback(new RevenueReporter());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        FunAdSdk.init(adConfig, () -> complete[0] = true);
    }

    /**
     * Runs every task due on the paused main looper without moving the clock. Loads and shows
     * report only after this.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads a slot and requires that the newest callback is its success. Removing that entry
     * leaves calls holding only the show-side sequence. A slot that reports a load error fails
     * here.
     */
    private void load(String sid) {
        FunAdSdk.loadAd(activity, new FunAdSlot(sid), loadListener);
        idle();
        assertEquals("loaded " + sid, calls.remove(calls.size() - 1));
    }

    /**
     * showAd must return true at once. For full-screen formats the ad is the latest Robolectric
     * dialog. For formats that draw into the container, the returned value is whatever dialog was
     * shown last, and callers ignore it.
     */
    private Dialog show(String sid) {
        assertTrue(FunAdSdk.showAd(activity, container, sid, showListener));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The running revenue sum is stored as the raw bits of a double in a long preference. The
     * default 0L decodes to 0.0 when nothing has been reported.
     */
    private double revenue() {
        return Double.longBitsToDouble(SdkPrefs.prefsStore.prefs.getLong("key_ad_revenue_sum", 0L));
    }

    /**
     * The extras of the stored ad events of that name, oldest first.
     */
    private List<JSONObject> adEvents(String event) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // Idles the EventReporter worker looper first, so that queued inserts reach the table
        // before the query. The name is prefixed before matching, so "clk" matches rows keyed
        // "xh_ad_clk". Rows are ordered by _id, oldest first.
        shadowOf(EventReporter.getWorkerHandler().getLooper()).idle();
        try (Cursor cursor = ReportDatabaseHelper.getInstance(app).getDatabase().query("report_event",
                null, "event_key = ?", new String[]{"xh_ad_" + event}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                found.add(new JSONObject(cursor.getString(cursor.getColumnIndex("event_extra_events"))));
            }
        }
        return found;
    }

    @Test
    public void initCompletesOnceTheModulesReport() {
        assertFalse(FunAdSdk.isSdkInitializeComplete());
        idle();
        assertTrue(FunAdSdk.isSdkInitializeComplete());
        assertTrue(complete[0]);
    }

    @Test
    public void appOpenAdLoadsShowsOnceAndReportsItsRevenue() throws Exception {
        idle();
        load("splash");
        Dialog ad = show("splash");
        TextView view = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        // Two clicks on the same view give one "click splash" callback but two stored clk events;
        // the second one is marked dup.
        view.performClick();
        view.performClick();
        ad.dismiss();
        idle();

        assertEquals(List.of("show splash", "click splash", "close splash"), calls);
        // The revenue of one app-open impression.
        assertEquals(0.0015, revenue(), 1e-9);
        List<JSONObject> clicks = adEvents("clk");
        assertEquals(2, clicks.size());
        assertFalse(clicks.get(0).getBoolean("dup"));
        assertTrue(clicks.get(1).getBoolean("dup"));
        assertEquals("am-app-open", clicks.get(0).getString("pid"));
        // The shown ad is used up, so a second show without a new load reports false.
        assertFalse(FunAdSdk.showAd(activity, container, "splash", showListener));
    }

    @Test
    public void maxBannerShowsInTheContainer() throws Exception {
        idle();
        load("banner");
        show("banner");
        // The banner view is added as the container's first child.
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.performClick();

        assertEquals(List.of("show banner", "click banner"), calls);
        assertEquals(0.002, revenue(), 1e-9);
        // Destroying the slot removes the banner view from the container.
        FunAdSdk.destroyAd("banner");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void maxInterstitialCarriesTidAndShowTime() throws Exception {
        idle();
        load("interstitial");
        show("interstitial").dismiss();
        idle();

        assertEquals(List.of("show interstitial", "close interstitial"), calls);
        // The show's tid starts with its p_ts value; for example, a p_ts of "123" goes with a tid
        // of "123…".
        String ts = exts.get(0).get("p_ts");
        assertTrue(exts.get(0).get("tid").startsWith(ts));
        // pcs 1 is the code that MaxInterstitialPidLoader.getRevenuePcsType gives for "estimated".
        assertEquals(1, adEvents("paid").get(0).getInt("pcs"));
    }

    @Test
    public void maxRewardedGrantsTheRewardOfTheSameShow() {
        idle();
        load("reward");
        show("reward").dismiss();
        idle();

        // The reward comes between show and close, and the matching tid and p_ts below prove it
        // belongs to that same show.
        assertEquals(List.of("show reward", "reward reward", "close reward"), calls);
        assertEquals(exts.get(0).get("tid"), exts.get(1).get("tid"));
        assertEquals(exts.get(0).get("p_ts"), exts.get(1).get("p_ts"));
    }

    @Test
    public void maxNativeTemplateShowsTheSdkView() {
        idle();
        load("native_template");
        FunNativeAd2 ad = FunAdSdk.getNativeAd2(activity, "native_template");
        // showExpress is given a supplier that places the express view itself and returns the
        // container that holds it.
        ad.showExpress(activity, () -> {
            container.addView(ad.getExpressView());
            return container;
        }, "native_template", showListener);

        assertTrue(container.getChildAt(0) instanceof MaxNativeAdView);
        assertEquals(List.of("show native_template"), calls);
        assertEquals(0.002, revenue(), 1e-9);
    }

    @Test
    public void maxNativeCustomRendersTheModuleLayout() {
        idle();
        load("native");
        show("native");

        TextView title = container.findViewById(com.milavia.ad.sdk.channel.max.R.id.title_text_view);
        assertEquals("Native ad max-native", title.getText().toString());
        container.getChildAt(0).performClick();
        assertEquals(List.of("show native", "click native"), calls);
    }

    @Test
    public void nativeInAHostViewThatIsNotMaxIsAShowError() {
        idle();
        load("native");
        // The ad is taken as a FunNativeAd2 and shown with showCustom. The host view supplied is a
        // plain FrameLayout rather than a MaxNativeAdView, which yields a show error instead of a
        // show.
        FunAdSdk.getFunAdConfig().logEnabled = false;
        FunNativeAd2 ad = FunAdSdk.getNativeAd2(activity, "native");
        ad.showCustom(activity, () -> container, "native", showListener);
        assertEquals(List.of("show error native NoMaxV"), calls);
    }

    @Test
    public void ironSourceInterstitialAndRewarded() throws Exception {
        idle();
        load("is_interstitial");
        show("is_interstitial").dismiss();
        load("is_reward");
        Dialog rewarded = show("is_reward");
        // The server parameters are read while the rewarded dialog is still open, because after
        // dismiss they are empty, as asserted further down.
        String data = IronSource.rewardedVideoServerParameters.get("data");
        rewarded.dismiss();
        idle();

        assertEquals(List.of("show is_interstitial", "close is_interstitial", "show is_reward",
                "reward is_reward", "close is_reward"), calls);
        JSONObject serverData = new JSONObject(data);
        assertEquals(exts.get(2).get("tid"), serverData.getString("tid"));
        assertEquals("is-reward", serverData.getString("pid"));
        assertTrue(IronSource.rewardedVideoServerParameters.isEmpty());
        // pcs 3 is the code that IsInterstitialLoader.getRevenuePcsType gives for "BID".
        assertEquals(3, adEvents("paid").get(0).getInt("pcs"));
        // The revenue summed over both IronSource shows.
        assertEquals(0.006, revenue(), 1e-9);
    }

    @Test
    public void loadsThatCannotBeServedFail() {
        FunAdSdk.loadAd(activity, new FunAdSlot("interstitial"), loadListener);
        FunAdSdk.loadAd(activity, new FunAdSlot("nowhere"), loadListener);
        idle();
        FunAdSdk.loadAd(app, new FunAdSlot("reward"), loadListener);

        assertEquals(List.of("load error interstitial Not Initialized", "load error nowhere no ad unit for sid",
                "load error reward NotActivity"), calls);
        assertFalse(FunAdSdk.showAd(activity, container, "reward", showListener));
    }
}
