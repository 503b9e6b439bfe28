/*
 * Before each test, initializes the report SDK, gives Utils the app context, reads the "http"
 * section of the shipped config into EasyConfig, starts an AppServer with EasyConfig's key pair,
 * and points EasyConfig at that server's URL. After each test it stops the server. login runs the
 * app's own user fetch and blocks until it succeeds, so subclasses call it before any request that
 * needs a user.
 */
package com.hjq.http;

import android.app.Activity;
import android.content.Intent;

import app.common.ClientInfo;
import app.config.AssetConfigReader;

import appserver.AppServer;

import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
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
        com.blankj.utilcode.util.Utils.init(app);
        JSONObject http = new JSONObject(AssetConfigReader.readGameCoinConfig(app)).getJSONObject("http");
        EasyConfig config = EasyConfig.with(app, http);
        // The server is built from the same private and public keys as the client config, so both
        // ends work with one key pair.
        appServer = new AppServer(config.getPrivateKey(), config.getPublicKey());
        // The server URL is set after the server starts, because url() is read from the running
        // instance.
        config.setServer(appServer.url());
        // Per-process caches of device values: this test's device.
        ClientInfo.deviceJson = null;
        ClientInfo.querySuffix = null;
        ClientInfo.language = null;
    }

    /**
     * Logs the device's user in, as the app does at start.
     */
    protected void login() throws Exception {
        // A one-element array lets the anonymous listener set a flag that the await lambda can
        // read.
        boolean[] done = {false};
        MainFun.getInstance().getUserData(null, new Activity(), "", new Intent(), new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> result) {
                done[0] = true;
            }

            @Override
            public void onFail(Exception e) {
                throw new AssertionError(e);
            }
        });
        // This blocks until onSucceed has run, so code after login sees the logged-in user's data.
        await(10, () -> done[0]);
    }

    @After
    public void stopAppServer() {
        appServer.stop();
    }
}
