/*
 * Exercises RewardDialog, RecommendDialog and TransFailDialog inside a resumed AppCompatActivity,
 * with the main looper driven by hand. The shared callBack records every callback into calls, so
 * each test can check the exact order. RewardDialog adds its rewards together and counts the ads
 * it allows. Closing while an ad is being asked for cancels it first. RecommendDialog shows one
 * row per recommended package. TransFailDialog keeps itself open until a retried account move
 * succeeds.
 */
package com.hjq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;

import com.hjq.http.AppServerTestSupport;
import com.hjq.http.R;
import com.hjq.ui.dialog.RecommendDialog;
import com.hjq.ui.dialog.RewardDialog;
import com.hjq.ui.dialog.RewardDialogCallBack;
import com.hjq.ui.dialog.TransFailDialog;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "in-rID")
public class DialogsTest extends AppServerTestSupport {

    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;

    /**
     * Each callback appends its own label, and dismissals include the clicked-ads flag, so one
     * list captures both order and arguments.
     */
    private final RewardDialogCallBack callBack = new RewardDialogCallBack() {
        @Override
        public void onClickReward() {
            calls.add("click");
        }

        @Override
        public void onDialogDismiss(boolean isClickAds) {
            calls.add("dismiss " + isClickAds);
        }

        @Override
        public void onAdsCancel() {
            calls.add("cancel");
        }
    };

    @Before
    public void host() {
        // setup drives the activity to resumed, so its window can host the dialogs.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void rewardDialogAddsRewardsUpToItsCountAndReportsItsClose() {
        // The dialog is created with a count of 1, so once a single ad has played the get button
        // is hidden and the label changes to "Get more".
        RewardDialog dialog = new RewardDialog(activity, activity, 1, callBack);
        dialog.show();
        View get = dialog.findViewById(R.id.dialogGetBtn);
        get.performClick();
        dialog.adsPlaySuccess();
        dialog.setReward(200, 100);
        // Advancing the main looper two seconds lets the UI work posted by the first reward finish
        // before the second reward is added.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Rewards add up: 200 plus 50 coins shows 250, and 100 plus 25 cash shows 125.
        dialog.setReward(50, 25);

        assertEquals("250", ((TickerView) dialog.findViewById(R.id.rewardCoinNum)).getText());
        assertEquals("125", ((TickerView) dialog.findViewById(R.id.rewardMoneyNum)).getText());
        assertEquals("the one ad allowed has played", View.GONE, get.getVisibility());
        assertEquals("Get more", ((TextView) dialog.findViewById(R.id.dialogBtnText)).getText().toString());
        // Closing after an ad was clicked reports dismiss with true, and only after the earlier
        // click.
        dialog.findViewById(R.id.reward_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("click", "dismiss true"), calls);
    }

    @Test
    public void closingWhileAnAdIsAskedForCancelsIt() {
        // With a count of 3, dismissing right after the click, while the ad is still being asked
        // for, reports cancel before the dismissal.
        RewardDialog dialog = new RewardDialog(activity, activity, 3, callBack);
        dialog.show();
        dialog.findViewById(R.id.dialogGetBtn).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("click", "cancel", "dismiss true"), calls);
    }

    @Test
    public void recommendDialogListsTheRecommendedApps() {
        // The dialog builds its rows from AppConfig's recommend beans, so the JSON is set before
        // the dialog is created.
        AppConfig.getInstance().setRecommendJson("{\"url\":\"\",\"data\":[{\"packageName\":\"p.one\"},{\"packageName\":\"p.two\"}]}");
        RecommendDialog dialog = new RecommendDialog(activity);
        dialog.show();
        LinearLayout list = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        assertEquals("p.two", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void transFailRetriesTheMoveUntilItWorks() throws Exception {
        login();
        TransFailDialog failing = new TransFailDialog(activity, activity, "510", "1234", "ID", "tk");
        failing.setOnAskListener(result -> calls.add("moved"));
        failing.show();
        // The retry control is the second child of the dialog's root layout.
        View retry = ((ViewGroup) ((ViewGroup) failing.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        retry.performClick();
        // The button is disabled while the move request runs and enabled again when it fails,
        // while the dialog stays open.
        await(10, retry::isEnabled);
        assertTrue(failing.isShowing());

        // The server knows uid 9001, so this move succeeds: the listener runs once and the dialog
        // closes itself.
        TransFailDialog dialog = new TransFailDialog(activity, activity, "510", "9001", "ID", "tk");
        dialog.setOnAskListener(result -> calls.add("moved"));
        dialog.show();
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        await(10, () -> !calls.isEmpty());
        assertEquals(List.of("moved"), calls);
        assertFalse(dialog.isShowing());
    }
}
