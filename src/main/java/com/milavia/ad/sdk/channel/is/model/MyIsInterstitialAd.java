/*
 * Marks a loaded IronSource ad as an interstitial and adds no state.
 */
package com.milavia.ad.sdk.channel.is.model;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class MyIsInterstitialAd extends MyIsAd {

    public MyIsInterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }
}
