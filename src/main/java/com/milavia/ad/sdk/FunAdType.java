/*
 * Wraps one ad format. obtainType builds a new wrapper on every call, so two results are never the
 * same object.
 */
package com.milavia.ad.sdk;

import com.milavia.ad.sdk.internal.api.config.Ssp;

/**
 * The ad format a pid is loaded as.
 */
public class FunAdType {

    public enum AdType {
        SPLASH, BANNER, INTERSTITIAL, REWARD, NATIVE
    }

    public final AdType adType;

    private FunAdType(AdType adType) {
        this.adType = adType;
    }

    public static FunAdType obtainType(Ssp.Pid pid, AdType adType) {
        return new FunAdType(adType);
    }
}
