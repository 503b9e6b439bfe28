/*
 * STAND-IN for AppLovin MAX (not served by the registries here): what its interstitial and rewarded
 * ads share. loadAd answers at once on the main thread (an empty ad unit id gets no fill).
 * showAd puts up the stand-in full-screen ad: displayed and revenue, a tap is a click, dismissing
 * it is the end of the ad. Not part of the vendor's API.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.FullScreenAd;

abstract class FullscreenAdStandIn {

    private final String adUnitId;
    Activity activity;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    FullscreenAdStandIn(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    abstract MaxAdListener listener();

    /**
     * Called when the shown ad is dismissed, before onAdHidden.
     */
    void onEnd(MaxAd ad) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        // No ad network is asked, as MAX would ask, so any non-empty id always fills.
        FullScreenAd.post(() -> {
            if (adUnitId.isEmpty()) {
                listener().onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            } else {
                loadedAd = new MaxAd(adUnitId);
                listener().onAdLoaded(loadedAd);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /**
     * This stub ignores placement and customData, while MAX attaches them to the impression for
     * reporting and for postbacks.
     */
    public void showAd(String placement, String customData) {
        MaxAd ad = loadedAd;
        if (ad == null) {
            listener().onAdDisplayFailed(null, new MaxError(-23, "Ad not ready"));
            return;
        }
        loadedAd = null;
        FullScreenAd.show(activity, "MAX ad " + adUnitId, () -> listener().onAdClicked(ad), () -> {
            onEnd(ad);
            listener().onAdHidden(ad);
        });
        listener().onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
