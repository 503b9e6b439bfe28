/*
 * Test application that reads the "http" keys from the bundled coin config and starts the local
 * app server with them. It points the report SDK at that server before the real onCreate and the
 * HTTP client after it.
 */
package app;

import appserver.AppServer;

import com.hjq.http.EasyConfig;
import com.milavia.report.sdk.ReportTestSupport;
import com.milavia.report.sdk.RequestUrlBuilder;

import org.json.JSONObject;

/**
 * The app as a run or test starts it: the stand-in app server (which also stands in for the report
 * SDK's server) is started on this machine first, and the app's server settings point at it.
 */
public class StandInApplication extends RewardApplication {

    public static AppServer appServer;

    @Override
    public void onCreate() {
        try {
            // Any failure reading the config or starting the server aborts the application start.
            JSONObject http = new JSONObject(app.config.AssetConfigReader.readGameCoinConfig(this)).getJSONObject("http");
            appServer = new AppServer(http.getString("privateKey"), http.getString("publicKey"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Report statics are reset and redirected before super.onCreate, so the report SDK's
        // start-up already talks to the local server.
        ReportTestSupport.freshStatics(this);
        RequestUrlBuilder.server = appServer.reportUrl();
        super.onCreate();
        // Set after super.onCreate, so this address wins over any server set during the real
        // start-up.
        EasyConfig.getInstance().setServer(appServer.url());
    }
}
