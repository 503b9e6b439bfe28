/*
 * Prepares the ironSource SDK for this channel. It installs a manual-load rewarded video listener,
 * sets logger and adapter debugging from the config's log flag, enables network-state tracking,
 * sets the user id, and returns an IsPidLoaderCreator carrying the "is" module config.
 * IronSource.init itself is not called here; IsBasePidLoader calls it on the first load.
 */
package com.milavia.ad.sdk.channel.is;

import com.milavia.ad.sdk.FunAdConfig;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.ModuleAdConfig;
import com.milavia.ad.sdk.internal.api.Module;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

public class IsModule implements Module {

    @Override
    public PidLoaderCreator init(FunAdConfig adConfig, String appId) {
        // Every callback of this rewarded video listener only writes a debug log and forwards
        // nothing to any loader.
        IronSource.setManualLoadRewardedVideo(new RewardedVideoManualListener() {

            @Override
            public void onRewardedVideoAdReady() {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdLoadFailed(IronSourceError ironSourceError) {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdStarted() {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdEnded() {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                LogPrinter.d();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                LogPrinter.d();
            }
        });


        // Both this logger level and the adapter debugging below follow adConfig.logEnabled:
        // enabled gives level 0, disabled gives 10.
        IronSourceLoggerManager.getLogger().setDebugLevel(adConfig.logEnabled ? 0 : 10);

        IronSource.setAdaptersDebug(adConfig.logEnabled);

        // ironSource可以告诉你所连接的网络是否可用并且状态是否发生了变化。
        IronSource.shouldTrackNetworkState(adConfig.appContext, true);


        // 设置用户唯一标识
        IronSource.setUserId(FunAdSdk.getFunAdConfig().userId);

        // The config passed on can be null, and IsBasePidLoader checks its module config for null
        // before each use.
        return new IsPidLoaderCreator(getIsConfig(adConfig));
    }

    /**
     * Returns the "is" entry of moduleConfigMap only when it is a ModuleConfigIs; a missing entry
     * (null fails instanceof) or an entry of another type gives null.
     */
    private ModuleConfigIs getIsConfig(FunAdConfig adConfig) {
        ModuleAdConfig moduleAdConfig = adConfig.moduleConfigMap.get("is");
        if (!(moduleAdConfig instanceof ModuleConfigIs)) {
            return null;
        }
        return (ModuleConfigIs) moduleAdConfig;
    }
}
