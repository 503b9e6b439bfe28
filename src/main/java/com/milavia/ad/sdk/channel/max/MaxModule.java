/*
 * Starts the AppLovin MAX SDK for the host ad SDK and returns this channel's loader factory. init
 * registers the "max" module with the shared init manager, then starts initialization. When the
 * SDK's init callback fires, it reports the result under the same name. The creator is returned at
 * once, before initialization ends, so loads made sooner fail in MaxBasePidLoader.loadInternal
 * with "Not Initialized".
 */
package com.milavia.ad.sdk.channel.max;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.milavia.ad.sdk.FunAdConfig;
import com.milavia.ad.sdk.FunModuleInitManager;
import com.milavia.ad.sdk.ModuleAdConfig;
import com.milavia.ad.sdk.internal.api.Module;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

public class MaxModule implements Module {
    @Override
    public PidLoaderCreator init(FunAdConfig config, String appId) {
        LogPrinter.d("appId:" + appId);
        FunModuleInitManager moduleInitManager = config.moduleInitManager;
        moduleInitManager.registerModule("max");

        AppLovinSdkSettings settings = new AppLovinSdkSettings(config.appContext);
        settings.setVerboseLogging(config.logEnabled);
        final AppLovinSdk sdk = AppLovinSdk.getInstance(appId, settings, config.appContext);
        // The mediation provider is set before initializeSdk runs.
        sdk.setMediationProvider("max");
        sdk.initializeSdk(maxCfg -> {
            LogPrinter.d("max onSdkInitialized");
            moduleInitManager.notifyModuleInitResult("max");
        });
        return new MaxPidLoaderCreator(sdk, getMaxConfig(config));
    }

    /**
     * Returns null when no "max" entry exists or it has another type. Loaders treat a null config
     * as having no listener, placements or refresh interval.
     */
    private ModuleConfigMax getMaxConfig(FunAdConfig adConfig) {
        ModuleAdConfig config = adConfig.moduleConfigMap.get("max");
        if (!(config instanceof ModuleConfigMax)) {
            return null;
        }
        return (ModuleConfigMax) config;
    }
}
