/*
 * STAND-IN for AppLovin MAX (not served by the registries here): interstitial ad (see FullscreenAdStandIn).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd extends FullscreenAdStandIn {

    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, activity);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }

    /**
     * This does nothing here, while MAX frees the ad's resources.
     */
    public void destroy() {
    }
}
