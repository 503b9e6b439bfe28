/*
 * Holds the settings for the whole process. with builds them from a JSON object and replaces the
 * static instance, and getInstance returns the last one built, or null before with has ever been
 * called. It owns the single OkHttpClient, so all requests share its connection pool. It also owns
 * the listener that forwards events to EventReporter. Only the server can change after
 * construction, through setServer.
 */
package com.hjq.http;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.config.EventReporter;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Settings of the app server's client, from the "http" part of the app's settings: the server's
 * base URL, the request (private) and device-params (public) keys, the salt of the device check
 * ("publicSplicing") and the log tag.
 */
public class EasyConfig {

    /**
     * Reports an app event with its params (which may be null).
     */
    public interface ExceptionListener {
        void report(String event, HashMap<String, Object> params);
    }

    private static EasyConfig instance;

    private final Application application;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A method reference fixed at construction; there is no way to swap it.
     */
    private final ExceptionListener exceptionListener = EventReporter::logEventMap;
    /**
     * Not final, unlike the keys, because setServer may change it. EasyHttp.post reads it on every
     * request, so a change applies from the next request on.
     */
    private String server;
    private final String privateKey;
    private final String publicKey;
    private final String publicSplicing;
    private final String logTag;

    private EasyConfig(Application application, JSONObject settings) {
        this.application = application;
        // optString returns "" for a missing key, so a missing server gives an empty base URL
        // instead of an exception.
        server = settings.optString("server");
        privateKey = settings.optString("privateKey");
        publicKey = settings.optString("publicKey");
        publicSplicing = settings.optString("publicSplicing");
        // The only setting with a fallback: without "logTag", logs use the tag "EasyHttp".
        logTag = settings.optString("logTag", "EasyHttp");
    }

    public static EasyConfig with(Application application, JSONObject settings) {
        // Calling with again replaces the instance, so code still holding the previous one keeps
        // its old settings and client.
        instance = new EasyConfig(application, settings);
        return instance;
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getServer() {
        return server;
    }

    /**
     * Points the client at another server, such as a local one.
     */
    public void setServer(String server) {
        this.server = server;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicSplicing() {
        return publicSplicing;
    }

    public String getLogTag() {
        return logTag;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    /**
     * The install channel from the "app.build.channel" manifest metadata of the context (the
     * application when null), "unknown" without one.
     */
    public String getChannel(Context context) {
        Context source = context == null ? application : context;
        try {
            Bundle metaData = source.getPackageManager()
                    .getApplicationInfo(source.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A null metaData bundle means the manifest declares no metadata at all; getString's
            // default covers a bundle that lacks the key.
            return metaData == null ? "unknown" : metaData.getString("app.build.channel", "unknown");
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
