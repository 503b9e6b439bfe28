/*
 * Loads and shows ironSource interstitials. isLoadInternal installs a LevelPlay interstitial
 * listener and requests a load. That listener's onAdReady wraps the AdInfo in a MyIsInterstitialAd
 * and passes it to onAdLoaded, and the same listener later turns show, click, failure and close
 * events into base hooks for that wrapper. showInternal checks readiness, then shows with the
 * placement mapped from the sid.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsInterstitialAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class IsInterstitialLoader extends IsBasePidLoader<MyIsInterstitialAd> {

    public IsInterstitialLoader(Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs moduleAdConfig) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.INTERSTITIAL), pid, initialized, moduleAdConfig);
    }

    @Override
    protected void isLoadInternal(Activity activity, FunAdSlot adSlot) {
        // The listener is installed before loadInterstitial, so the ready or failure callback for
        // this request arrives at this loader.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            // Holds the wrapper created in onAdReady; callbacks that arrive before onAdReady see
            // null.
            private MyIsInterstitialAd ad;
            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onAdReady(AdInfo adInfo) {
                LogPrinter.d();
                ad = new MyIsInterstitialAd(adInfo);
                IsInterstitialLoader.this.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                LogPrinter.d();
                IsInterstitialLoader.this.onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                LogPrinter.d();
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                LogPrinter.d();
                if (!isShown) { // 仅首次展示时上报收益
                    // Without a wrapped AdInfo, revenue 0 with precision "undefined" is reported,
                    // which getRevenuePcsType maps to 0.
                    double revenue = 0;
                    String precision = "undefined";
                    if (ad != null && ad.adInfo != null) {
                        revenue = ad.adInfo.getRevenue();
                        precision = ad.adInfo.getPrecision();
                    }
                    IsInterstitialLoader.this.onPaidEvent(ad, revenue, MAX_CRY, getRevenuePcsType(precision));
                }
                // isShown is false only on the first show, so later shows are reported as
                // duplicates.
                IsInterstitialLoader.this.onAdShow(ad, isShown);
                isShown = true;
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                LogPrinter.d();
                IsInterstitialLoader.this.onAdError(ad, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                LogPrinter.d();
                IsInterstitialLoader.this.onAdClicked(ad, isClicked);
                isClicked = true;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                LogPrinter.d();
                // The wrapper is released on close before onAdClose is reported, and
                // destroyInternal calls tryRelease again.
                if (ad != null) {
                    ad.tryRelease();
                }
                IsInterstitialLoader.this.onAdClose(ad);
            }
        });

        // 加载广告
        IronSource.loadInterstitial();
    }


    @Override
    protected boolean showInternal(Activity activity, ViewGroup viewGroup, String sid, MyIsInterstitialAd ad) {
        onShowStart(ad);

        // If no interstitial is ready, the show is reported as an error with an empty message and
        // false is returned without calling showInterstitial.
        if (!IronSource.isInterstitialReady()) {
            onAdError(ad, "");
            return false;
        }
        if (activity != null) {
            ad.bindActivity(activity);
        }
        // getPlacementBySid returns null when there is no module config, and that null is passed
        // on to showInterstitial.
        IronSource.showInterstitial(getPlacementBySid(sid));
        return true;
    }

    @Override
    protected void destroyInternal(MyIsInterstitialAd ad) {
        if (ad != null) {
            ad.tryRelease();
        }
    }

}
