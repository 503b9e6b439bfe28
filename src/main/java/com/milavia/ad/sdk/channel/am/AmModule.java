/*
 * Sets up the "am" ad channel by registering it with the module init manager, starting the Google
 * Mobile Ads SDK, and returning a loader creator for its placements.
 */
package com.milavia.ad.sdk.channel.am;

import com.milavia.ad.sdk.FunAdConfig;
import com.milavia.ad.sdk.FunModuleInitManager;
import com.milavia.ad.sdk.internal.api.Module;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.google.android.gms.ads.MobileAds;

public class AmModule implements Module {
    @Override
    public PidLoaderCreator init(FunAdConfig adConfig, String appId) {
        final FunModuleInitManager initManager = adConfig.moduleInitManager;
        // Registration comes before initialize, so the manager already knows "am" by the time the
        // SDK's completion callback reports its result.
        initManager.registerModule("am");

        MobileAds.initialize(adConfig.appContext.getApplicationContext(), initializationStatus -> {
            LogPrinter.d("Am initialized");
            initManager.notifyModuleInitResult("am");
        });

        return new AmPidLoaderCreator();
    }

}
