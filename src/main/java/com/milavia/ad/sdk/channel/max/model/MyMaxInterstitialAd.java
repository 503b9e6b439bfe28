/*
 * Pairs the MaxInterstitialAd that holds the loaded ad with that ad's MaxAd description.
 */
package com.milavia.ad.sdk.channel.max.model;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class MyMaxInterstitialAd extends MyMaxAd {

    public final MaxInterstitialAd maxInterstitialAd;

    public MyMaxInterstitialAd(MaxInterstitialAd maxInterstitialAd, MaxAd maxAd) {
        super(maxAd);
        this.maxInterstitialAd = maxInterstitialAd;
    }
}
