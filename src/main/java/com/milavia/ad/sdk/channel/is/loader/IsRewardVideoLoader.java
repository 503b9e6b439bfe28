/*
 * Loads and shows an ironSource LevelPlay rewarded video through the host SDK's pid-loader hooks.
 * isLoadInternal puts a manual listener on the static IronSource API and asks for a load. The
 * listener wraps the ready AdInfo in a MyIsRewardAd and passes open, click, reward, show-failure
 * and close callbacks to the base loader. Before each show, showInternal stamps IronSource server
 * parameters built from a fresh timestamp, a tid and the ad's AdInfo, and saves tid and ts on the
 * ad. Later callbacks report those values back through getExtendParams.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsRewardAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.HostAppInfo;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class IsRewardVideoLoader extends IsBasePidLoader<MyIsRewardAd> {

    /**
     * Volatile so that a value written by the background fetch thread is seen when
     * buildExtendExtra reads it on another thread.
     */
    private static volatile String sGaid;

    public IsRewardVideoLoader(Ssp.Pid pid, AtomicBoolean sdkInitialized, ModuleConfigIs moduleAdConfig) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.REWARD), pid, sdkInitialized, moduleAdConfig);
        // sGaid is static and shared by every instance; a construction overwrites it only with a
        // non-empty host GAID. AdvertisingIdClient blocks and may not run on the main thread, so
        // when neither has a GAID it is fetched on a background thread. Until that fetch finishes,
        // the gaid sent by buildExtendExtra can be empty.
        if (!TextUtils.isEmpty(HostAppInfo.getGaid())) {
            sGaid = HostAppInfo.getGaid();
        }
        if (TextUtils.isEmpty(sGaid)) {
            new Thread(() -> {
                try {
                    sGaid = AdvertisingIdClient.getAdvertisingIdInfo(FunAdSdk.getAppContext()).getId();
                } catch (Exception e) {
                    LogPrinter.e(e);
                }
            }).start();
        }
    }

    @Override
    protected void isLoadInternal(Activity activity, FunAdSlot adSlot) {
        // The listener is set on the static IronSource API rather than on an ad object, so
        // callbacks reach the listener of the latest load and the ad it holds.
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {

            // Assigned only in onAdReady. Every later callback reads it, so callbacks that arrive
            // before a ready ad see null and are dropped, or in onAdOpened are reported with a
            // null ad.
            private MyIsRewardAd ad;

            @Override
            public void onAdReady(AdInfo adInfo) {
                LogPrinter.d();
                if (adInfo == null) {
                    // A ready callback without AdInfo counts as a load failure, because the
                    // wrapper cannot be built without it.
                    onError("ad null");
                } else {
                    ad = new MyIsRewardAd(adInfo);
                    onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                LogPrinter.d(ironSourceError.getErrorMessage());
                onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                LogPrinter.d();
                double value;
                String pcsType;
                // The field is copied once so the checks and the reports all use the same value.
                // Revenue comes first from the callback's AdInfo, then from the AdInfo kept at
                // load time. If neither exists it is 0.0 with "undefined", which getRevenuePcsType
                // turns into 4 and then 0.
                MyIsRewardAd adCache = ad;
                if (adInfo != null) {
                    value = adInfo.getRevenue();
                    pcsType = adInfo.getPrecision();
                } else if (adCache != null && adCache.getIsAd() != null) {
                    value = adCache.getIsAd().getRevenue();
                    pcsType = adCache.getIsAd().getPrecision();
                } else {
                    LogPrinter.e("error, adInfo null");
                    value = 0.0;
                    pcsType = "undefined";          // 默认为undefined
                }
                // The show is reported before the revenue. Its tid and p_ts are the values
                // insertRewardParameters stored on the ad during showInternal.
                onAdShow(adCache, false, getExtendParams(adCache));
                onPaidEvent(adCache, value, MAX_CRY, getRevenuePcsType(pcsType));
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                LogPrinter.d();
                MyIsRewardAd adCache = ad;
                // Show failures, clicks, rewards and closes with no loaded ad are ignored, so the
                // base hooks never get a null ad from these four callbacks.
                if (adCache == null) {
                    return;
                }
                onAdError(adCache, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                LogPrinter.d();
                MyIsRewardAd adCache = ad;
                if (adCache == null) {
                    return;
                }
                IsRewardVideoLoader.this.onAdClicked(adCache, false, getExtendParams(adCache));
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                LogPrinter.d();
                MyIsRewardAd adCache = ad;
                if (adCache == null) {
                    return;
                }
                onRewardedVideo(adCache, getExtendParams(adCache));
                // Clearing after the reward keeps this show's data payload from being sent with a
                // later show. showInternal sets fresh parameters before every show.
                IronSource.clearRewardedVideoServerParameters();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                LogPrinter.d();
                MyIsRewardAd adCache = ad;
                if (adCache == null) {
                    return;
                }
                // The ad is released before the close is reported.
                adCache.tryRelease();
                onAdClose(adCache);
            }

        });
        IronSource.loadRewardedVideo();
    }

    /**
     * Always returns a new map. It is empty for a null ad; otherwise it holds tid and p_ts, read
     * from the ad's getTid and getTs.
     */
    private Map<String, String> getExtendParams(MyIsRewardAd adCache) {
        Map<String, String> extendParams = new HashMap<>();
        if (adCache == null) {
            return extendParams;
        }
        extendParams.put("tid", adCache.getTid());
        extendParams.put("p_ts", adCache.getTs());
        return extendParams;
    }


    @Override
    protected boolean showInternal(Activity activity, ViewGroup adContainer, String sid, MyIsRewardAd ad) {
        // Show start is reported before the availability check, so an unavailable video produces a
        // start, then an error, and a false result.
        onShowStart(ad);

        // Availability is asked of the global IronSource state, not of the ad object passed in.
        if (!IronSource.isRewardedVideoAvailable()) {
            onAdError(ad, "");
            return false;
        }
        if (activity != null) {
            ad.bindActivity(activity);
        }
        // The parameters must be set before showRewardedVideo so that they go with this show.
        insertRewardParameters(ad);
        IronSource.showRewardedVideo(getPlacementBySid(sid));
        return true;
    }

    /**
     * Returns an empty map for null AdInfo. Otherwise it gives revenue, country, instance name and
     * id, and ad unit of the loaded ad, plus the shared GAID, all for buildOsExtra.
     */
    protected Map<String, Object> buildExtendExtra(AdInfo rewardData) {
        Map<String, Object> ext = new HashMap<>();
        if (rewardData == null) {
            return ext;
        }
        ext.put("revenue", rewardData.getRevenue());
        ext.put("country", rewardData.getCountry());
        ext.put("instanceName", rewardData.getInstanceName());
        ext.put("instanceId", rewardData.getInstanceId());
        ext.put("adUnit", rewardData.getAdUnit());
        ext.put("gaid", sGaid);
        return ext;
    }

    private void insertRewardParameters(MyIsRewardAd ad) {
        // One timestamp feeds both the tid and the payload, so the data sent to the server matches
        // the tid and ts saved on the ad.
        String ts = String.valueOf(System.currentTimeMillis());
        String tid = getTid(ts);
        String data = buildOsExtra(tid, ts, buildExtendExtra(ad.adInfo));
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        // The whole payload goes under the single key "data".
        IronSource.setRewardedVideoServerParameters(params);
        ad.setExtraInfo(tid, ts); // 保存tid, ts而后在回调时上报
    }

    @Override
    protected void destroyInternal(MyIsRewardAd ad) {
        // A null ad makes destroy a no-op.
        if (ad != null) {
            LogPrinter.d();
            ad.tryRelease();
        }
    }

}
