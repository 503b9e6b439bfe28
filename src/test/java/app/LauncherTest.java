package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config.RewardHelper;

import com.applovin.mediation.ads.MaxAdView;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.RecommendDialog;
import com.hjq.ui.dialog.TransFailDialog;
import com.milavia.ad.sdk.FunAdSdk;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app started as a device starts it (application, then launcher), with the game's part played
 * through RewardHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "in-rID")
public class LauncherTest {

    private LauncherActivity launcher;

    @Before
    public void freshBridge() {
        // The bridge starts ready (initDone and adAvailable true), with every pending count, flag,
        // dialog and text cleared. No test sees state left by another.
        RewardHelper.initDone = true;
        RewardHelper.adAvailable = true;
        RewardHelper.pendingReward = 0;
        RewardHelper.needRefresh = false;
        RewardHelper.pendingRefresh = false;
        RewardHelper.rewardDialog = null;
        RewardHelper.notifyMessage = "";
        RewardHelper.tipText = "";
        RewardHelper.informState = 0;
    }

    @After
    public void stopServer() {
        // Stops the server that the application's onCreate started for this test.
        StandInApplication.appServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 1000 rounds. Each round moves the main looper on by 50 ms of shadow time
        // and sleeps 10 ms of real time, so work off the main thread can progress. That caps the
        // wait at 50 s of looper time and at least 10 s of wall time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is checked again after the loop, so a timeout fails with a message instead
        // of passing quietly.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    static String screen(LauncherActivity activity) {
        // Relies on the content root's first child being a ScrollView whose first child is the
        // TextView logging the game's callbacks. Any other layout makes these casts fail.
        ScrollView scroll = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    private void start() throws InterruptedException {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Start-up counts as done only when login has printed the "Rp" prefix, the reward slot is
        // loaded, a refresh is pending and the currency callback has arrived.
        await(() -> screen(launcher).contains("loginCallback Rp") && FunAdSdk.isAdReady("reward")
                && RewardHelper.pendingRefresh && screen(launcher).contains("changeIbuCallback"));
    }

    /**
     * Plays the rewarded ad to its end, as the user closes it.
     */
    private void watchRewardedAd() throws InterruptedException {
        // Dismissing the latest dialog once it shows plays the part of the user closing the
        // finished ad.
        RewardHelper.showRewardAd(true);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void startUpLogsInLoadsItemsAndOrdersAndStartsAds() throws Exception {
        start();
        assertTrue(FunAdSdk.isSdkInitializeComplete());
        assertEquals("Gopay", WithdrawModel.INSTANCE.getFirstWithdrawCommodity().getChannelName());
        assertEquals(10000, RewardHelper.cashThreshold, 0);
        // the report server's first init, for the app's report token, on the launcher
        await(() -> ShadowLog.getLogsForTag("TenjinSDK").stream()
                .anyMatch(log -> log.msg.startsWith("connect, apiKey = rw-attribution-key")));
    }

    @Test
    public void aRewardedAdIsAwardedAfterTheBalance() throws Exception {
        start();
        watchRewardedAd();
        // Waits for the reward line first, because the balance and the reward are then asserted by
        // their order in the log.
        await(() -> screen(launcher).contains("onReward 200"));
        String screen = screen(launcher);
        assertTrue(screen.contains("AdsInform AppLovin max-reward"));
        // The figures match the ratio used in the old-user test: there 3000 of 20000 coins give
        // 0.15 and Rp8,500 left; here 200 coins give 0.01 and Rp9,900 left.
        int balance = screen.indexOf("updateBalance Rp9,900 / Rp10,000 0.01");
        assertTrue(balance > 0);
        // The balance line must come strictly before the reward line.
        assertTrue(balance < screen.indexOf("onReward 200 ecpm 0.002"));
    }

    @Test
    public void aFailedAwardIsMinusOne() throws Exception {
        start();
        // With the server stopped after start-up, the ad still plays but the award fails. The
        // bridge reports that failure as -1.0 coins with -2.0 in the eCPM place.
        StandInApplication.appServer.stop();
        watchRewardedAd();
        await(() -> screen(launcher).contains("onReward -1.0 ecpm -2.0"));
    }

    @Test
    public void theRewardDialogAddsUpAndDispatchesOnClose() throws Exception {
        start();
        RewardHelper.showRewardDialog(0);
        await(() -> RewardHelper.rewardDialog != null && RewardHelper.rewardDialog.isShowing());
        // Rewards are added straight to the open dialog, with no ad involved. The first arguments,
        // 100 and 50, are what the dialog adds up to the 150 sent on close. The container's child
        // count (the native view plus one per reward) is checked just below.
        RewardHelper.addReward(100, 200, 0.002);
        RewardHelper.addReward(50, 100, 0.002);
        // one native ad view from opening the dialog, one more per reward
        assertEquals(3, RewardHelper.rewardDialog.getAdContainer().getChildCount());
        // The total is only dispatched once the dialog closes, and the pending reward is back to
        // zero after that.
        RewardHelper.rewardDialog.dismiss();
        await(() -> screen(launcher).contains("onReward 150 cash 0"));
        assertEquals(0, RewardHelper.pendingReward, 0);
    }

    @Test
    public void anOldUserIsMovedOrOfferedARetry() throws Exception {
        // Seeds a cached old user in the CoinSDK prefs so start-up tries to move it. With uid 1234
        // the move is expected to fail and show TransFailDialog.
        SPUtils.getInstance("CoinSDK").put("user_cache", "{\"uid\":\"1234\",\"cc\":\"ID\",\"token\":\"t\"}");
        android.content.SharedPreferences share = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // Written with commit, so the value is stored before the launcher starts and reads it.
        share.edit().putInt("ibu_type", 2).commit();
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof TransFailDialog);

        // A second cached user, 9001, is expected to move: login completes and the cache is
        // emptied.
        SPUtils.getInstance("CoinSDK").put("user_cache", "{\"uid\":\"9001\",\"cc\":\"ID\",\"token\":\"t\"}");
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> screen(launcher).contains("loginCallback Rp") && RewardHelper.pendingRefresh);
        assertEquals("", SPUtils.getInstance("CoinSDK").getString("user_cache"));
        // The first launcher, whose move failed, never logged anyone in.
        assertFalse("the failed move logged nobody in", screen(first).contains("loginCallback"));
        RewardHelper.handleRefresh();
        assertTrue("the moved 3000 coins of 20000", screen(launcher).contains("updateBalance Rp8,500 / Rp10,000 0.15"));
        // Clears share_data so this ibu_type value does not carry into later tests.
        share.edit().clear().commit();
    }

    @Test
    public void refreshSendsTheBalanceThenTheStoredMessage() throws Exception {
        start();
        // The message is only stored here. It appears on the screen after the next refresh, not at
        // once.
        RewardHelper.setNotifyMessage("hello");
        assertTrue(!screen(launcher).contains("notifyInform"));
        RewardHelper.handleRefresh();
        String screen = screen(launcher);
        // lastIndexOf picks this refresh's balance line rather than an earlier one printed during
        // start-up.
        int balance = screen.lastIndexOf("updateBalance Rp10,000 / Rp10,000 0.0");
        assertTrue(balance >= 0);
        assertTrue(balance < screen.indexOf("freshMoneyTxt"));
        assertTrue(screen.indexOf("freshMoneyTxt") < screen.indexOf("notifyInform hello"));
        RewardHelper.setNotifyMessage("again");
        assertTrue("waits for the next refresh", !screen(launcher).contains("notifyInform again"));
        RewardHelper.handleRefresh();
        assertTrue(screen(launcher).contains("notifyInform again"));
    }

    @Test
    public void bannerAndNativeShowAndGo() throws Exception {
        start();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The banner becomes a second child of the content root, as a FrameLayout holding the ad
        // view. The native ad then becomes a third child with exactly one view inside.
        RewardHelper.showBanner();
        await(() -> content.getChildCount() == 2 && ((FrameLayout) content.getChildAt(1)).getChildAt(0) instanceof MaxAdView);
        RewardHelper.showNative(120);
        await(() -> content.getChildCount() == 3 && ((FrameLayout) content.getChildAt(2)).getChildCount() == 1);
        RewardHelper.dismissBanner();
        RewardHelper.dismissNative();
        // Dismissing both removes their frames, leaving only the launcher's own screen.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void pagesOpenAndTheDeviceVibrates() throws Exception {
        start();
        // The looper is idled so that anything openPage posted has run before the dialog is
        // checked.
        RewardHelper.openPage(0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecommendDialog);
        RewardHelper.openPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 and launchCash each start an activity, checked through the next started intent.
        assertEquals(RewardActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        RewardHelper.launchCash();
        assertEquals(TestActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The duration is passed as a string. The shadow vibrator records it as 300 ms.
        RewardHelper.vibrate("300");
        Vibrator vibrator = (Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE);
        assertNotNull(vibrator);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }
}
