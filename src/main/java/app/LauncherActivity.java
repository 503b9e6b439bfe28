/*
 * Builds a scrolling text log in code and registers a listener on the CoinManager singleton whose
 * every callback appends one line, naming the callback and some of its arguments. It then calls
 * RewardHelper.init2 with the activity. All output goes through show, which writes to the single
 * TextView field set up in onCreate.
 */
package app;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.RewardHelper;

import com.nxtech.app.coin.manager.CoinManager;
import com.nxtech.app.coin.manager.OnGameListener;

/**
 * The game's part in one screen: it starts the reward bridge and shows each callback the bridge
 * sends to the game, one line each.
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the listener is registered, so show never finds it null when a
     * callback arrives.
     */
    private TextView screen;

    private void show(String line) {
        // Each line ends in a newline, so the TextView grows by one row per callback and the
        // ScrollView lets earlier rows scroll out of view.
        screen.append(line + "\n");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        // 16 dp converted to pixels: at density 2.0 this is 32 px, and at 1.5 it rounds to 24 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        screen.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(screen);
        setContentView(scroll);
        // Registered before init2 runs, so any callback raised during initialisation already finds
        // this listener.
        CoinManager.getInstance().setOnGameListener(new OnGameListener() {
            @Override
            public void notifyInform(String msg) {
                show("notifyInform " + msg);
            }

            @Override
            public void loginCallback(String monetaryUnit) {
                show("loginCallback " + monetaryUnit);
            }

            @Override
            public void onReward(String info, double ecpm) {
                show("onReward " + info + " ecpm " + ecpm);
            }

            @Override
            public void onReward(String info, String cash) {
                show("onReward " + info + " cash " + cash);
            }

            @Override
            public void haveCompletedTX(String completed) {
                show("haveCompletedTX " + completed);
            }

            @Override
            public void changeIbuCallback(String monetaryUnit) {
                show("changeIbuCallback " + monetaryUnit);
            }

            @Override
            public void AdsInform(String tk, String networkType, String adId, String placement) {
                // Only the network type and ad id are printed; tk and placement are left out of
                // the line.
                show("AdsInform " + networkType + " " + adId);
            }

            @Override
            public void hideProgress() {
                show("hideProgress");
            }

            @Override
            public void updateBalance(String remaining, String total, double progress) {
                // The double is printed by string concatenation, so a progress of 0.25 shows as
                // "0.25".
                show("updateBalance " + remaining + " / " + total + " " + progress);
            }

            @Override
            public void changeLogo(String path, String type, String color) {
                show("changeLogo " + type + " " + color);
            }

            @Override
            public void showTXTip(String tip) {
                show("showTXTip " + tip);
            }

            @Override
            public void freshMoneyTxt() {
                show("freshMoneyTxt");
            }
        });
        // Runs last, after the content view and the listener are both in place.
        RewardHelper.init2(this, this);
    }
}
