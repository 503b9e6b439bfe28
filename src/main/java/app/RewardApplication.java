/*
 * Runs once per process before any activity. Its order matters: EasyConfig is set up from the
 * "http" object first, because EasyHttp and MainFun call EasyConfig.getInstance() without checking
 * for null. The report SDK then gets the token from the "report" object, and the ad revenue
 * callback is registered last.
 */
package app;

import android.app.Application;

import app.config.AssetConfigReader;
import app.config.RewardHelper;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.report.sdk.FunReportConfig;
import com.milavia.report.sdk.FunReportSdk;
import com.milavia.report.sdk.RevenueReporter;
import com.nxtech.app.coin.manager.CoinManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up the app's parts from its settings (game_coin_config.json): utilities, the app server
 * client, the report SDK with the launcher as main activity, and ad revenue into the report SDK.
 */
public class RewardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        try {
            JSONObject settings = new JSONObject(AssetConfigReader.readGameCoinConfig(this));
            EasyConfig.with(this, settings.getJSONObject("http"));
            FunReportSdk.getInstance().init(this, new FunReportConfig.Builder()
                    .setToken(settings.getJSONObject("report").getString("token"))
                    .setMainActivity(LauncherActivity.class)
                    .setLogEnabled(CoinManager.getInstance().getPrintLog())
                    .setReportCallback(RewardHelper::resetInit)
                    .build());
        } catch (JSONException e) {
            // A malformed asset, a missing "http" or "report" object, or a missing token ends
            // here. It is rethrown unchecked, so startup fails instead of going on without
            // settings.
            throw new IllegalStateException("game_coin_config.json", e);
        }
        FunAdSdk.setRevenueCallback(new RevenueReporter());
    }
}
