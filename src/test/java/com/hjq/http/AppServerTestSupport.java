package com.hjq.http;

import app.common.ClientInfo;
import app.config.AssetConfigReader;

import appserver.AppServer;

import com.milavia.report.sdk.ReportTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

/**
 * The app's data layer set up as the app sets it up (report SDK, EasyConfig from the shipped
 * settings) with its server setting pointed at the stand-in app server.
 */
public abstract class AppServerTestSupport extends ReportTestSupport {

    protected AppServer appServer;

    @Before
    public void startAppServer() throws Exception {
        init(config().build());
        JSONObject http = new JSONObject(AssetConfigReader.readGameCoinConfig(app)).getJSONObject("http");
        EasyConfig config = EasyConfig.with(app, http);
        appServer = new AppServer(config.getPrivateKey(), config.getPublicKey());
        config.setServer(appServer.url());
        // Per-process caches of device values: this test's device.
        ClientInfo.deviceJson = null;
        ClientInfo.querySuffix = null;
        ClientInfo.language = null;
    }

    @After
    public void stopAppServer() {
        appServer.stop();
    }
}
