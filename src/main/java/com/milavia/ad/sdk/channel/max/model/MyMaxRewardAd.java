/*
 * Pairs the MaxRewardedAd that holds the loaded ad with that ad's MaxAd description.
 */
package com.milavia.ad.sdk.channel.max.model;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;

public class MyMaxRewardAd extends MyMaxAd {

    public final MaxRewardedAd maxRewardedAd;

    public MyMaxRewardAd(MaxRewardedAd maxRewardedAd, MaxAd maxAd) {
        super(maxAd);
        this.maxRewardedAd = maxRewardedAd;
    }
}
