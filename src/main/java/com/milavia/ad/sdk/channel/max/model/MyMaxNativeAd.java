/*
 * Keeps the native ad loader, the loaded MaxAd and its template view together for one loaded MAX
 * native ad.
 */
package com.milavia.ad.sdk.channel.max.model;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class MyMaxNativeAd extends MyMaxAd {

    /**
     * The loader that produced this ad.
     */
    public final MaxNativeAdLoader loader;
    /**
     * The SDK's template view of the ad.
     */
    public final MaxNativeAdView maxNativeAdView;

    public MyMaxNativeAd(MaxNativeAdLoader loader, MaxAd maxAd, MaxNativeAdView maxNativeAdView) {
        super(maxAd);
        this.loader = loader;
        this.maxNativeAdView = maxNativeAdView;
    }
}
