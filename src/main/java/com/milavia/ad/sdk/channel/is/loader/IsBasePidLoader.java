/*
 * Base class for ironSource loaders. loadInternal resolves an Activity, runs IronSource.init once
 * across all loaders that share the same AtomicBoolean, reports the load start, then hands off to
 * the subclass's isLoadInternal. The load, show, click and paid-event hooks call the base reporter
 * first. Then, when a module config with a listener exists, they forward the event with the
 * sub-network name to that listener.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.content.Context;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsAd;
import com.milavia.ad.sdk.internal.api.PidLoaderSession;
import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;
import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IsBasePidLoader<A extends MyIsAd> extends ReporterPidLoader<A> {
    /**
     * Currency code attached to revenue taken from ironSource AdInfo values, both on load and in
     * the interstitial's show handling.
     */
    protected final String MAX_CRY = "USD";

    /**
     * When the same instance is passed to several loaders, only the first load that flips it from
     * false to true runs IronSource.init.
     */
    private final AtomicBoolean initialized;
    protected final ModuleConfigIs mModuleAdConfig;

    public IsBasePidLoader(FunAdType adType, Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs moduleAdConfig) {
        super(adType, pid, true);
        this.initialized = initialized;
        mModuleAdConfig = moduleAdConfig;
    }

    @Override
    protected void loadInternal(Context context, FunAdSlot adSlot) {
        // If no Activity can be resolved from the context, the load stops here: no init, no load
        // start and no subclass load.
        Activity activity = checkOrLoadErr(this, context);
        if (activity == null) {
            return;
        }
        // compareAndSet is atomic, so two concurrent first loads cannot both call init.
        if (initialized.compareAndSet(false, true)) {
            // A single init call registers the interstitial, rewarded video and banner units,
            // using the SSP's sspId as the app key.
            IronSource.init(activity, mPid.ssp.sspId, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        }
        onLoadStart(adSlot);
        isLoadInternal(activity, adSlot);
    }

    protected abstract void isLoadInternal(Activity activity, FunAdSlot adSlot);

    @Override
    protected void onLoaded(A ad, PidLoaderSession<A> session) {
        super.onLoaded(ad, session);
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            String sid = session.getLoadSidSessionMeta().sid;
            // When the ad or its AdInfo is missing, the listener is still notified, with 0 revenue
            // and an empty sub-platform.
            double revenue = 0;
            String subPlat = "";
            if (ad != null && ad.getIsAd() != null) {
                subPlat = ad.getIsAd().getAdNetwork();
                revenue = ad.getIsAd().getRevenue();
            }
            mModuleAdConfig.listener.onAdLoaded(sid, mPid.pid, mPid.type, revenue, MAX_CRY, subPlat);
        }
    }

    @Override
    protected void onAdShow(A ad, boolean isDup, final Map<String, String> extendParams) {
        super.onAdShow(ad, isDup, extendParams);
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            String subPlat = "";
            if (ad != null && ad.getIsAd() != null) {
                subPlat = ad.getIsAd().getAdNetwork();
            }
            mModuleAdConfig.listener.onAdShow(mPid.pid, mPid.type, subPlat);
        }
    }

    @Override
    protected void onAdShow(A ad, boolean isDup, String... tid) {
        Map<String, String> extendParams = null;
        if (tid != null && tid.length != 0) {
            extendParams = new HashMap<>();
            extendParams.put("tid", tid[0]);
        }
        onAdShow(ad, isDup, extendParams);
    }

    @Override
    protected void onAdClicked(A ad, boolean isDup, final Map<String, String> extendParams) {
        super.onAdClicked(ad, isDup, extendParams);
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            String subPlat = "";
            if (ad != null && ad.getIsAd() != null) {
                subPlat = ad.getIsAd().getAdNetwork();
            }
            mModuleAdConfig.listener.onAdClick(mPid.pid, mPid.type, subPlat);
        }
    }

    @Override
    protected void onAdClicked(A ad, boolean isDup, String... tid) {
        Map<String, String> extendParams = null;
        if (tid != null && tid.length != 0) {
            extendParams = new HashMap<>();
            extendParams.put("tid", tid[0]);
        }
        onAdClicked(ad, isDup, extendParams);
    }

    @Override
    protected void onPaidEvent(A ad, double rvn, String cry, int pcs) {
        // rvn and cry pass straight through to the listener; unlike onLoaded, the currency here
        // comes from the caller.
        super.onPaidEvent(ad, rvn, cry, pcs);
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {

            mModuleAdConfig.listener.onAdRevenuePaid(mPid.pid, mPid.type, rvn, cry);
        }
    }

    @Override
    protected AdReporter<A> createAdReporter() {
        return new IsAdReporter<>(mPid.pid, mPid.type, mPid.ssp.type);
    }

    /**
     * Maps a show sid to an ironSource placement name through the module config, and returns null
     * when there is no config.
     */
    protected String getPlacementBySid(String sid) {
        if (mModuleAdConfig == null) {
            return null;
        }
        return mModuleAdConfig.getPlacementBySid(sid);
    }


    // 将 IronSource 的收益精度转换为内部精度类型
    protected int getRevenuePcsType(String adRevenuePrecision) {
        // The first switch yields an intermediate code and the second maps it to the returned
        // value: "BID" → 1 → 3, "CPM" → 2 → 1, "RATE" → 0 → 2, and "undefined" or any other string
        // → 0. A null precision throws NullPointerException at the first switch.
        int ret;
        switch (adRevenuePrecision) {
            case "undefined":
                ret = 4;
                break;
            case "BID":
                ret = 1;
                break;
            case "CPM":
                ret = 2;
                break;
            case "RATE":
                ret = 0;
                break;
            default:
                ret = -1;
                break;
        }
        switch (ret) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

}
