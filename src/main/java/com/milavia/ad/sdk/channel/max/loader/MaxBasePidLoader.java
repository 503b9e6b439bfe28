/*
 * Base for MAX loaders. It refuses to load before the AppLovin SDK is initialized. It sends load,
 * show, click and revenue events both to the base reporter and to the listener in ModuleConfigMax.
 * It also turns MAX revenue-precision strings into the host's precision codes. Each hook calls
 * super first, then returns early when no config or listener was given, so the app listener is
 * optional. Subclasses implement maxLoadInternal and can use getPlacementBySid and getCustomData,
 * which return null without a config.
 */
package com.milavia.ad.sdk.channel.max.loader;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.milavia.ad.sdk.channel.max.model.MyMaxAd;
import com.milavia.ad.sdk.internal.api.PidLoaderSession;
import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;

import java.util.HashMap;
import java.util.Map;

public abstract class MaxBasePidLoader<A extends MyMaxAd> extends ReporterPidLoader<A> {
    protected final AppLovinSdk mSdk;
    // 代码传入的模块配置值
    protected final ModuleConfigMax mModuleAdConfig;
    /**
     * All revenue is reported in this currency, and it is also passed to the app listener as the
     * currency code.
     */
    protected final String MAX_CRY = "USD";

    public MaxBasePidLoader(AppLovinSdk sdk, FunAdType adType, Ssp.Pid pid, boolean supportBidding, ModuleConfigMax moduleAdConfig) {
        super(adType, pid, supportBidding);
        mSdk = sdk;
        mModuleAdConfig = moduleAdConfig;
    }

    @Override
    protected final void loadInternal(Context context, FunAdSlot adSlot) {
        // Load start is reported before the init check, so a "Not Initialized" error always
        // follows a start.
        onLoadStart(adSlot);
        if (!mSdk.isInitialized()) {
            onError("Not Initialized");
            return;
        }
        maxLoadInternal(context, adSlot);
    }

    protected abstract void maxLoadInternal(Context context, FunAdSlot adSlot);

    @Override
    protected void onLoaded(A ad, PidLoaderSession<A> session) {
        super.onLoaded(ad, session);
        if (mModuleAdConfig == null || mModuleAdConfig.listener == null) {
            return;
        }
        // The sid comes from the session's load metadata. Without a MaxAd, revenue is 0 and the
        // network is an empty string.
        String sid = session.getLoadSidSessionMeta().sid;
        MaxAd maxAd = ad.getMaxAd();
        double value = 0;
        String network = "";
        if (maxAd != null) {
            value = maxAd.getRevenue();
            network = maxAd.getNetworkName();
        }
        // MAX_CRY goes into the parameter named pcsRevenueCrc.
        mModuleAdConfig.listener.onAdLoaded(sid, mPid.pid, mPid.type, value, MAX_CRY, network);
    }

    @Override
    protected void onAdShow(A ad, boolean bidding, final Map<String, String> extendParams) {
        super.onAdShow(ad, bidding, extendParams);
        if (mModuleAdConfig == null || mModuleAdConfig.listener == null) {
            return;
        }
        MaxAd maxAd = ad.getMaxAd();
        String network = "";
        if (maxAd != null) {
            network = maxAd.getNetworkName();
        }
        mModuleAdConfig.listener.onAdShow(mPid.pid, mPid.type, network);
    }

    @Override
    protected void onAdShow(A ad, boolean bidding, String... extendParams) {
        // Only the first string is kept, under "tid". With no strings the map stays null before
        // the Map overload is called.
        Map<String, String> extend = null;
        if (extendParams != null && extendParams.length != 0) {
            extend = new HashMap<>();
            extend.put("tid", extendParams[0]);
        }
        onAdShow(ad, bidding, extend);
    }

    @Override
    protected void onAdClicked(A ad, boolean bidding, final Map<String, String> extendParams) {
        super.onAdClicked(ad, bidding, extendParams);
        if (mModuleAdConfig == null || mModuleAdConfig.listener == null) {
            return;
        }
        MaxAd maxAd = ad.getMaxAd();
        String network = "";
        if (maxAd != null) {
            network = maxAd.getNetworkName();
        }

        mModuleAdConfig.listener.onAdClick(mPid.pid, mPid.type, network);
    }

    @Override
    protected void onAdClicked(A ad, boolean bidding, String... extendParams) {
        // Same rule as the show overload: only the first string is kept, under "tid", and with
        // none the map is null.
        Map<String, String> extend = null;
        if (extendParams != null && extendParams.length != 0) {
            extend = new HashMap<>();
            extend.put("tid", extendParams[0]);
        }
        onAdClicked(ad, bidding, extend);
    }

    @Override
    protected void onPaidEvent(A ad, double value, String crc, int pcs) {
        super.onPaidEvent(ad, value, crc, pcs);
        if (mModuleAdConfig == null || mModuleAdConfig.listener == null) {
            return;
        }
        mModuleAdConfig.listener.onAdRevenuePaid(mPid.pid, mPid.type, value, crc);
    }

    @Override
    protected AdReporter<A> createAdReporter() {
        return new MaxAdReporter<>(mPid.pid, mPid.type, mPid.ssp.type);
    }

    protected String getPlacementBySid(String sid) {
        if (mModuleAdConfig == null) {
            return null;
        }
        return mModuleAdConfig.getPlacementBySid(sid);
    }

    protected String getCustomData(String pid, String adType) {
        if (mModuleAdConfig == null || mModuleAdConfig.listener == null) {
            return null;
        }
        return mModuleAdConfig.listener.generateCustomData(pid, adType);
    }

    /**
     * adRevenuePrecision must not be null, since a switch on a null String throws
     * NullPointerException. The first switch gives an intermediate code and the second turns it
     * into the host code. "exact" goes 1 to 3, "estimated" 2 to 1, "publisher_defined" 0 to 2,
     * "undefined" 4 to 0, and any other string -1 to 0.
     */
    protected int getRevenuePcsType(String adRevenuePrecision) {
        int revenuePcsType = -1;
        switch (adRevenuePrecision) {

            case "undefined":
                revenuePcsType = 4;
                break;
            case "estimated":
                revenuePcsType = 2;
                break;
            case "exact":
                revenuePcsType = 1;
                break;
            case "publisher_defined":
                revenuePcsType = 0;
                break;
        }
        // Intermediate codes 4 and -1 both fall to the default and return 0.
        switch (revenuePcsType) {
            case 0:
                revenuePcsType = 2;
                break;
            case 1:
                revenuePcsType = 3;
                break;
            case 2:
                revenuePcsType = 1;
                break;
            default:
                revenuePcsType = 0;
                break;
        }
        return revenuePcsType;
    }

}
