/*
 * STAND-IN for AppLovin MAX (not served by the registries here): the SDK object, one per application.
 * initializeSdk answers at once on the main thread; only then isInitialized() is true. Only the calls the app makes.
 */
package com.applovin.sdk;

import android.content.Context;

import standin.FullScreenAd;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    private final Context appContext;
    private boolean initialized;

    private AppLovinSdk(Context appContext) {
        this.appContext = appContext;
    }

    public interface SdkInitializationListener {

        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /**
     * The sdk key and settings are ignored here, while AppLovin sets itself up with the key.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Records nothing here, unlike AppLovin.
     */
    public void setMediationProvider(String provider) {
    }

    public void initializeSdk(SdkInitializationListener listener) {
        FullScreenAd.post(() -> {
            initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() {
        return initialized;
    }
}
