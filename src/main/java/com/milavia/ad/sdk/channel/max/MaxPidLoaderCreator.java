/*
 * Maps each MAX pid type to a loader and gives every loader the shared AppLovin SDK instance, the
 * module config and a FunAdType for its format.
 */
package com.milavia.ad.sdk.channel.max;

import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.max.loader.MaxBannerPidLoader;
import com.milavia.ad.sdk.channel.max.loader.MaxInterstitialPidLoader;
import com.milavia.ad.sdk.channel.max.loader.MaxNativePidLoader;
import com.milavia.ad.sdk.channel.max.loader.MaxRewardVideoPidLoader;
import com.milavia.ad.sdk.internal.api.PidLoader;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;

/**
 * Creates the MAX loader for an ad unit's type; any other type returns null.
 */
public class MaxPidLoaderCreator implements PidLoaderCreator {

    private final AppLovinSdk sdk;
    private final ModuleConfigMax config;

    public MaxPidLoaderCreator(AppLovinSdk sdk, ModuleConfigMax config) {
        this.sdk = sdk;
        this.config = config;
    }

    @Override
    public PidLoader create(Ssp.Pid pid) {
        // Matching uses exact strings, so "maxReward" gives a rewarded loader with format REWARD.
        switch (pid.type) {
            case "maxBanner":
                return new MaxBannerPidLoader(sdk, FunAdType.obtainType(pid, FunAdType.AdType.BANNER), pid, config);
            case "maxInterstitial":
                return new MaxInterstitialPidLoader(sdk, FunAdType.obtainType(pid, FunAdType.AdType.INTERSTITIAL), pid, config);
            case "maxReward":
                return new MaxRewardVideoPidLoader(sdk, FunAdType.obtainType(pid, FunAdType.AdType.REWARD), pid, config);
            case "maxNative":
                // Both native types use the same loader class, and the boolean is the only
                // difference between them in this switch: false here, true for
                // "maxNativeTemplate".
                return new MaxNativePidLoader(sdk, FunAdType.obtainType(pid, FunAdType.AdType.NATIVE), pid, false, config);
            case "maxNativeTemplate":
                return new MaxNativePidLoader(sdk, FunAdType.obtainType(pid, FunAdType.AdType.NATIVE), pid, true, config);
        }
        // Any other type, such as "maxSplash", gives null, which FunAdSdk reports as a missing ad
        // unit on load.
        return null;
    }
}
