package app;

import app.config.RewardHelper;

import com.milavia.ad.sdk.FunAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the app under Robolectric (the host device) against the stand-in servers,
 * then the game's part, one RewardHelper.showRewardAd(true), closed by the user at its end. It
 * prints what the launcher screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "in-rID")
public class StartApp {

    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Unlike LauncherTest's start, this accepts any login line and does not wait for a pending
        // refresh.
        LauncherTest.await(() -> LauncherTest.screen(launcher).contains("loginCallback") && FunAdSdk.isAdReady("reward")
                && LauncherTest.screen(launcher).contains("changeIbuCallback"));
        System.out.println("=== Launcher screen after start-up ===\n" + LauncherTest.screen(launcher));

        RewardHelper.showRewardAd(true);
        LauncherTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        LauncherTest.await(() -> LauncherTest.screen(launcher).contains("onReward"));
        System.out.println("=== Launcher screen after one rewarded ad ===\n" + LauncherTest.screen(launcher));
        // Nothing else in this class stops the server, so it is stopped here at the end of the
        // run.
        StandInApplication.appServer.stop();
    }
}
