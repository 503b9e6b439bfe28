/*
 * A loaded IronSource ad of the rewarded kind, adding no state.
 */
package com.milavia.ad.sdk.channel.is.model;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class MyIsRewardAd extends MyIsAd {

    public MyIsRewardAd(AdInfo adInfo) {
        super(adInfo);
    }
}
