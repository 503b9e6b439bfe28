/*
 * STAND-IN for AppLovin MAX (not served by the registries here): SDK settings.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    private boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
    }

    /**
     * The flag is stored but changes no logging here, unlike AppLovin.
     */
    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
