/*
 * STAND-IN for AppLovin MAX (not served by the registries here): native ad loader. loadAd answers
 * at once on the main thread (an empty ad unit id gets no fill) with a served ad in the SDK's
 * template view; render() puts the ad into a host layout view instead.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import standin.FullScreenAd;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    /**
     * This is ignored here; MAX reports the ad's impressions under this placement.
     */
    public void setPlacement(String placement) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        FullScreenAd.post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            MaxNativeAdView template = new MaxNativeAdView(context);
            template.bind(this, ad);
            listener.onNativeAdLoaded(template, ad);
        });
    }

    public void render(MaxNativeAdView view, MaxAd ad) {
        view.bind(this, ad);
    }

    void shown(MaxAd ad) {
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    void clicked(MaxAd ad) {
        listener.onNativeAdClicked(ad);
    }

    /**
     * This does nothing here, while MAX destroys the loader.
     */
    public void destroy() {
    }
}
