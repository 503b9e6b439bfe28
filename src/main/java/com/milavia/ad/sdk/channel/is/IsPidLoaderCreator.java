/*
 * Builds IronSource loaders on demand for FunAdSdk.getLoader and gives each one this creator's
 * init flag and module config.
 */
package com.milavia.ad.sdk.channel.is;

import com.milavia.ad.sdk.channel.is.loader.IsInterstitialLoader;
import com.milavia.ad.sdk.channel.is.loader.IsRewardVideoLoader;
import com.milavia.ad.sdk.internal.api.PidLoader;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Creates the IronSource loader for an ad unit's type; any other type returns null. All its
 * loaders share one flag, so IronSource.init runs on the first load only.
 */
public class IsPidLoaderCreator implements PidLoaderCreator {

    /**
     * There is one flag per creator, shared by every loader it makes, so the first loader to start
     * IronSource marks it started for all the others.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final ModuleConfigIs config;

    public IsPidLoaderCreator(ModuleConfigIs config) {
        this.config = config;
    }

    @Override
    public PidLoader create(Ssp.Pid pid) {
        // Matching uses exact strings: "isReward" gives a reward loader, while a type such as
        // "isBanner" falls through to null.
        switch (pid.type) {
            case "isInterstitial":
                return new IsInterstitialLoader(pid, initialized, config);
            case "isReward":
                return new IsRewardVideoLoader(pid, initialized, config);
        }
        return null;
    }
}
